/*
 * Finds five views of a SettingActivity by id in the constructor, casting each to its field's
 * type, and unbind nulls the same five fields and then the target.
 */
package com.melvilio.anizone;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Binds SettingActivity's list and toolbar views, with no click handlers. Unbinding twice throws.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field, so a layout mismatch fails as soon as the binding is made.
    target.settingList = finder.findRequiredViewAsType(source, R.id.setting_recycle_view, "field 'settingList'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSetting = finder.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingList = null;
    target.toolbar = null;
    target.toolbarSetting = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;

    // Cleared last, since it is what the null check at the top of unbind reads.
    this.target = null;
  }
}
