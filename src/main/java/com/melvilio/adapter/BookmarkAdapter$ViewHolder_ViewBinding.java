/*
 * Assigns each view field of a BookmarkAdapter.ViewHolder by id from source, and can clear those
 * fields again. The constructor does all six lookups through the Finder at once and keeps the
 * holder. unbind nulls the same six fields and then drops the holder, which leaves the holder with
 * no view references.
 */
package com.melvilio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvilio.anizone.R;

public class BookmarkAdapter$ViewHolder_ViewBinding<T extends BookmarkAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookmarkAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEditor = finder.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", TextView.class);
    target.mDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSummary = finder.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.btnBookmark = finder.findRequiredViewAsType(source, R.id.bookmark_button, "field 'btnBookmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mEditor = null;
    target.mDate = null;
    target.mSummary = null;
    target.mImage = null;
    target.btnBookmark = null;

    this.target = null;
  }
}
