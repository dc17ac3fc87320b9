/*
 * Fills AboutActivity's view fields by id, wires clicks on the toolbar back view to its back
 * method, and clears both on unbind. Each lookup names the field or method it serves, so a missing
 * view or one of the wrong type fails with that name in the error.
 */
package com.melvilio.anizone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131558661;

  public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.tvAppName = finder.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvAppVersion = finder.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.tvContact = finder.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131558661 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.tvAppName = null;
    target.tvAppVersion = null;
    target.tvContact = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    view2131558661.setOnClickListener(null);
    view2131558661 = null;

    this.target = null;
  }
}
