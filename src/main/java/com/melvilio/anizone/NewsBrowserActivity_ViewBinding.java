/*
 * Fills NewsBrowserActivity's loader, toolbar and browser fields by id and routes the back button
 * to back, then clears them all in unbind. Every lookup is required, so a missing view or one of
 * another type fails while binding. The back view is held only so unbind can remove its listener.
 * unbind may run once; a second call throws because target is already null.
 */
package com.melvilio.anizone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;

public class NewsBrowserActivity_ViewBinding<T extends NewsBrowserActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  public NewsBrowserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.loader = finder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
    target.loaderText = finder.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.browser = finder.findRequiredViewAsType(source, R.id.browser, "field 'browser'", WebView.class);
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a quick double tap calls back only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loader = null;
    target.loaderText = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.browser = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
