/*
 * Fills SearchActivity's four view fields by looking up each id in source, and unbind sets them
 * back to null. Each lookup is required and typed, so a view that is missing from the layout or of
 * another class makes binding fail.
 */
package com.melvilio.anizone;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.softw4re.views.InfiniteListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.loader = finder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
    target.noresult = finder.findRequiredViewAsType(source, R.id.noresult, "field 'noresult'", LinearLayout.class);
    target.searchBar = finder.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.mainList, "field 'mListView'", InfiniteListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loader = null;
    target.noresult = null;
    target.searchBar = null;
    target.mListView = null;

    this.target = null;
  }
}
