/*
 * Assigns the title, tag, image and download-button fields of an ImageGalleryAdapter.ViewHolder by
 * id from source, and clears them on unbind. The download button is looked up as a Button to match
 * its field type. The binding keeps the holder until unbind, which nulls all four fields and then
 * the holder itself.
 */
package com.melvilio.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvilio.anizone.R;

public class ImageGalleryAdapter$ViewHolder_ViewBinding<T extends ImageGalleryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ImageGalleryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    target.mImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.btnDownload = finder.findRequiredViewAsType(source, R.id.download_button, "field 'btnDownload'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind ends by nulling target, so it works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTag = null;
    target.mImage = null;
    target.btnDownload = null;

    this.target = null;
  }
}
