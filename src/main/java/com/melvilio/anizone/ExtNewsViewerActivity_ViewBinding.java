/*
 * Fills ExtNewsViewerActivity's view fields by id, wires clicks on the toolbar back view to its
 * back method, and clears both on unbind. Each lookup names the field or method it serves, so a
 * missing view or one of the wrong type fails with that name in the error.
 */
package com.melvilio.anizone;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;

public class ExtNewsViewerActivity_ViewBinding<T extends ExtNewsViewerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131558661;

  public ExtNewsViewerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.loader = finder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
    target.loaderText = finder.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.toolbarBrowser = finder.findRequiredViewAsType(source, R.id.toolbar_browser, "field 'toolbarBrowser'", ImageView.class);
    target.toolbarShare = finder.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toolbarShare'", ImageView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131558661 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so back is
    // not run a second time on a WebView it has already destroyed.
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

    target.loader = null;
    target.loaderText = null;
    target.toolbarBrowser = null;
    target.toolbarShare = null;
    target.content = null;
    target.mAdView = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    view2131558661.setOnClickListener(null);
    view2131558661 = null;

    this.target = null;
  }
}
