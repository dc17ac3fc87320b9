/*
 * Creates the NewsActivity binding, which looks up the views at once; the returned Unbinder is
 * what later releases them.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsActivity_ViewBinder implements ViewBinder<NewsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsActivity target, Object source) {
    return new NewsActivity_ViewBinding<>(target, finder, source);
  }
}
