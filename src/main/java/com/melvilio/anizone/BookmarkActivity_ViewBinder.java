/*
 * Hands ButterKnife a new BookmarkActivity_ViewBinding for the given activity and view source, and
 * returns it as the Unbinder that undoes it.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarkActivity_ViewBinder implements ViewBinder<BookmarkActivity> {
  @Override public Unbinder bind(Finder finder, BookmarkActivity target, Object source) {
    return new BookmarkActivity_ViewBinding<>(target, finder, source);
  }
}
