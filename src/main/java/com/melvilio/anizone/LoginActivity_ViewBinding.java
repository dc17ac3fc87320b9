/*
 * Connects a LoginActivity to its layout: the constructor finds the sign-in view, stores it in
 * btnSignIn and sets a click listener that calls signIn; unbind undoes each step and drops the
 * target, which is what its null check tests.
 */
package com.melvilio.anizone;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds LoginActivity's sign-in button and wires its click to signIn. Unbinding twice throws.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View signInButtonView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'btnSignIn' and method 'signIn'");
    target.btnSignIn = finder.castView(view, R.id.sign_in_button, "field 'btnSignIn'", Button.class);
    signInButtonView = view;
    // The debouncing listener ignores clicks that arrive before the main thread next runs its
    // queue, so a quick double tap calls signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSignIn = null;

    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    this.target = null;
  }
}
