/*
 * Fills the activity's bound view fields with views found in the source by id when constructed,
 * and unbind sets them all back to null. The instance holds the activity as target until unbind
 * clears it, so a second unbind finds no target and throws.
 */
package com.melvilio.anizone;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.joanzapata.iconify.widget.IconTextView;
import com.softw4re.views.InfiniteListView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

// Generated code from Butter Knife. Do not modify!
public class WallpaperActivity_ViewBinding<T extends WallpaperActivity> implements Unbinder {
  protected T target;

  public WallpaperActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws when the id is not found or the view is not of
    // the given class, and the quoted field name goes into that error message.
    target.noresult = finder.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", IconTextView.class);
    target.toolbarDesc = finder.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", IconTextView.class);
    target.toolbarSetting = finder.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarFolder = finder.findRequiredViewAsType(source, R.id.toolbar_folder, "field 'toolbarFolder'", ImageView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mainList, "field 'mListView'", InfiniteListView.class);
    target.mImageCategory = finder.findRequiredViewAsType(source, R.id.spinner_image_category, "field 'mImageCategory'", SearchableSpinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views while the activity object
    // itself lives on.
    target.noresult = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarDesc = null;
    target.toolbarSetting = null;
    target.toolbarFolder = null;
    target.mListView = null;
    target.mImageCategory = null;

    this.target = null;
  }
}
