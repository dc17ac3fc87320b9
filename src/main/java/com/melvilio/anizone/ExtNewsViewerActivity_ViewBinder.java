/*
 * Hands ButterKnife a new ExtNewsViewerActivity_ViewBinding for the given activity and view
 * source, and returns it as the Unbinder that undoes it.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExtNewsViewerActivity_ViewBinder implements ViewBinder<ExtNewsViewerActivity> {
  @Override public Unbinder bind(Finder finder, ExtNewsViewerActivity target, Object source) {
    return new ExtNewsViewerActivity_ViewBinding<>(target, finder, source);
  }
}
