/*
 * Creates the NewsViewerActivity binding, whose constructor performs every lookup; the returned
 * Unbinder releases them again.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsViewerActivity_ViewBinder implements ViewBinder<NewsViewerActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsViewerActivity target, Object source) {
    return new NewsViewerActivity_ViewBinding<>(target, finder, source);
  }
}
