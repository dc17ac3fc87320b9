/*
 * Sets a SplashActivity's desc field to the TextView with that id, and unbind clears the field and
 * then the target.
 */
package com.melvilio.anizone;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds SplashActivity's description text. Unbinding twice throws.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at binding time if the layout has no such TextView.
    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc = null;

    this.target = null;
  }
}
