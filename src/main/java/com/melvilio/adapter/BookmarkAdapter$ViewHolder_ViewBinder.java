/*
 * Supplies ButterKnife's binder for BookmarkAdapter.ViewHolder: bind creates a
 * BookmarkAdapter$ViewHolder_ViewBinding, which fills the holder's views and is returned as its
 * Unbinder.
 */
package com.melvilio.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarkAdapter$ViewHolder_ViewBinder implements ViewBinder<BookmarkAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookmarkAdapter.ViewHolder target, Object source) {
    return new BookmarkAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
