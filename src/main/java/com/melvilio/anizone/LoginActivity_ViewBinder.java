/*
 * Hands ButterKnife a new LoginActivity_ViewBinding for the given activity, and returns it as the
 * Unbinder that undoes it.
 */
package com.melvilio.anizone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
