/*
 * Creates the NewsBrowserActivity binding, whose constructor does every view lookup; the returned
 * Unbinder releases them later.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsBrowserActivity_ViewBinder implements ViewBinder<NewsBrowserActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsBrowserActivity target, Object source) {
    return new NewsBrowserActivity_ViewBinding<>(target, finder, source);
  }
}
