/*
 * Fills NewsActivity's view fields by id and wires the settings button to openSetting, then undoes
 * both in unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * binding time rather than leaving a null field. The settings view is kept only so unbind can
 * detach its listener. unbind may run once; a second call throws.
 */
package com.melvilio.anizone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.softw4re.views.InfiniteListView;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  private View toolbarSettingView;

  public NewsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.noresult = finder.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mainList, "field 'mListView'", InfiniteListView.class);
    view = finder.findRequiredView(source, R.id.toolbar_setting, "method 'openSetting'");
    toolbarSettingView = view;
    // The debouncing listener drops a repeat click that lands before the previous one is handled,
    // so a double tap opens the website popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noresult = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.mListView = null;

    toolbarSettingView.setOnClickListener(null);
    toolbarSettingView = null;

    this.target = null;
  }
}
