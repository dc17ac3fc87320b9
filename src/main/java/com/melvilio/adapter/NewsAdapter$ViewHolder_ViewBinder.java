/*
 * Supplies ButterKnife's binder for NewsAdapter.ViewHolder: bind builds a
 * NewsAdapter$ViewHolder_ViewBinding, which fills the holder's views and acts as its Unbinder.
 */
package com.melvilio.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdapter$ViewHolder_ViewBinder implements ViewBinder<NewsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsAdapter.ViewHolder target, Object source) {
    return new NewsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
