/*
 * Supplies ButterKnife's binder for ImageGalleryAdapter.ViewHolder: bind creates an
 * ImageGalleryAdapter$ViewHolder_ViewBinding, which fills the holder's views and serves as its
 * Unbinder.
 */
package com.melvilio.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageGalleryAdapter$ViewHolder_ViewBinder implements ViewBinder<ImageGalleryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ImageGalleryAdapter.ViewHolder target, Object source) {
    return new ImageGalleryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
