/*
 * Assigns BookmarkActivity's view fields by id when constructed and nulls them again on unbind,
 * and wires no click handlers. A missing view, or one of the wrong type, fails with the field name
 * given in its lookup.
 */
package com.melvilio.anizone;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.softw4re.views.InfiniteListView;

public class BookmarkActivity_ViewBinding<T extends BookmarkActivity> implements Unbinder {
  protected T target;

  public BookmarkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.noresult = finder.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.toolbarSetting = finder.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mainList, "field 'mListView'", InfiniteListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noresult = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.toolbarSetting = null;
    target.mListView = null;

    this.target = null;
  }
}
