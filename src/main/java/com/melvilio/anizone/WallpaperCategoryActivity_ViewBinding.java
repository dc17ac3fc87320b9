/*
 * Fills the activity's five bound view fields with views found in the source by id when
 * constructed, and unbind sets them back to null. The target is held until unbind clears it, so
 * unbinding twice throws.
 */
package com.melvilio.anizone;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;

// Generated code from Butter Knife. Do not modify!
public class WallpaperCategoryActivity_ViewBinding<T extends WallpaperCategoryActivity> implements Unbinder {
  protected T target;

  public WallpaperCategoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws when the id is not found or the view is not of
    // the given class, naming the quoted field in the error.
    target.noresult = finder.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mainList, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noresult = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.mListView = null;

    this.target = null;
  }
}
