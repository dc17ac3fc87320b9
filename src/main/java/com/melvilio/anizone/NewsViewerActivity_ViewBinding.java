/*
 * Fills NewsViewerActivity's loader, content WebView and ad view by id and routes the back,
 * open-in-browser and share buttons to back, browse and share. unbind clears all of it again.
 * Every lookup is required, so a missing view or one of the wrong type fails while binding. The
 * three button views are kept only so unbind can remove their listeners. unbind may run once and
 * throws on a second call.
 */
package com.melvilio.anizone;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.ads.AdView;

public class NewsViewerActivity_ViewBinding<T extends NewsViewerActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  private View toolbarBrowserView;

  private View toolbarShareView;

  public NewsViewerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.loader = finder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
    target.loaderText = finder.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    target.mAdView = finder.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // Each button gets its own debouncing listener, which drops a repeat click that arrives before
    // the previous one has been handled, so a double tap on share opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_browser, "method 'browse'");
    toolbarBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_share, "method 'share'");
    toolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loader = null;
    target.loaderText = null;
    target.content = null;
    target.mAdView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarBrowserView.setOnClickListener(null);
    toolbarBrowserView = null;
    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;

    this.target = null;
  }
}
