/*
 * Shows a list of ImageItem rows, each with a title, a category tag, a Picasso-loaded thumbnail
 * and a download button. getView binds each row and stores the item's values as view tags. Two
 * shared click listeners read those tags back, so neither depends on the list position. Tapping
 * the image hands the title and uri to Pop. Tapping download builds a target file in the saved
 * folder and checks that it stays inside that folder. It then streams the file with Ion while a
 * progress dialog shows the bytes received and the percentage.
 */
package com.melvilio.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.melvilio.anizone.R;
import com.melvilio.ext.Pop;
import com.melvilio.helper.BytesHelper;
import com.melvilio.helper.PrefHelper;
import com.melvilio.helper.ResourceHelper;
import com.melvilio.model.ImageItem;
import com.softw4re.views.InfiniteListAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImageGalleryAdapter extends InfiniteListAdapter<ImageItem>{
    /**
     * Host activity; getView gets the inflater from it, and showListener builds Pop with it.
     */
    Activity act;
    private ArrayList<ImageItem> mDataset;
    int layout;

   public ImageGalleryAdapter(Activity act, int layout, ArrayList<ImageItem> myDataset) {
        super(act, layout, myDataset);
        this.act = act;
        this.mDataset = myDataset;
        this.layout = layout;
    }

    /**
     * Return the size of the dataset
     */
    @Override
    public int getCount() {
        return mDataset.size();
    }

    /**
     * Return the data item at the specified position.
     */
    @Override
    public ImageItem getItem(int pos) {
        // This is an ArrayList lookup, so a pos outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        return mDataset.get(pos);
    }

    /**
     * Will get called to provide the ID that
     * is passed to the OnItemClickListener::onItemClick(int)
     */
    @Override
    public long getItemId(int pos) {
        // indexOf matches by equals and returns the first hit. Distinct items get their own
        // position, while equal items share the lowest index.
        return mDataset.indexOf(getItem(pos));
    }

    @Override
    public void clear(){
        mDataset.clear();
    }

    /**
     * Describe an item view and the data within.
     * This method is called by the hosting
     * ListView. It can be called 1..n times to
     * display the list each time have different
     * content.
     *
     * This method returns a view, which may either
     * be created or recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder wrapper;
        // With no row to recycle, inflate one and cache its ViewHolder under wrapper_tag_key. A
        // recycled row hands back the holder cached on it earlier.
        if(row == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflater.inflate(layout, null);
            // Cache the list-item's subviews:
            wrapper = new ViewHolder(row);
            row.setTag(R.string.wrapper_tag_key, wrapper);
        }
        else {
            wrapper = (ViewHolder)row.getTag(R.string.wrapper_tag_key);
        }
        // BEGIN: SET THE DATA
        ImageItem item = mDataset.get(position);
        // The texts, tags and listeners below are all rewritten on each call, so a recycled row
        // keeps nothing from the item it showed before.
        wrapper.mTitle.setText(item.getTitle());
        wrapper.mTag.setText(item.getCategory());
        Picasso.with(getContext()).load(item.getImageUri()).into(wrapper.mImage);

        // The download button carries the title, download uri and extension as tags.
        // downloadListener reads them back with toString, which is how the one shared listener
        // knows which item was tapped.
        wrapper.btnDownload.setTag(R.string.wrapper_tag_title, item.getTitle());
        wrapper.btnDownload.setTag(R.string.wrapper_tag_uri, item.getDownloadUri());
        wrapper.btnDownload.setTag(R.string.wrapper_tag_ext, item.getImageExt());
        wrapper.btnDownload.setOnClickListener(downloadListener);

        wrapper.mImage.setTag(R.string.wrapper_tag_title, item.getTitle());
        wrapper.mImage.setTag(R.string.wrapper_tag_uri, item.getUri());
        wrapper.mImage.setOnClickListener(showListener);

        // Return the view:
        return (row);
    }

    View.OnClickListener downloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final  Button btnDownload = (Button)v;
            String downloadUri = v.getTag(R.string.wrapper_tag_uri).toString();
            String title = v.getTag(R.string.wrapper_tag_title).toString();
            String ext = v.getTag(R.string.wrapper_tag_ext).toString();
            final ResourceHelper helper = new ResourceHelper(getContext());

            // The file goes under the saved image path plus a slash. When the saved path is empty,
            // it goes under /sdcard/ instead.
            String basePath = "/sdcard/";
            if (!PrefHelper.getSavedImagePath(getContext()).equals("")) {
                basePath = PrefHelper.getSavedImagePath(getContext()) + "/";
            }

            // A copy of the folder is kept for the success toast, which shows the folder rather
            // than the file name.
            final String finalPath = basePath;
            // Example: base /sdcard/, title cat and ext png give /sdcard/cat.png.
            final File targetFile = new File(basePath + title + "." + ext);
            // The download is refused before any network work if the title or extension leads the
            // path out of the folder. For example, a title of ../x resolves above basePath.
            if (!isInsideFolder(new File(basePath), targetFile)) {
                Toast.makeText(getContext(), R.string.failed_download_file, Toast.LENGTH_LONG).show();
                return;
            }
            // The button stays disabled until onCompleted, so a second tap cannot start a second
            // download from this row.
            btnDownload.setEnabled(false);
            final ProgressDialog progress = ProgressDialog.show(getContext(), helper.getString(R.string.download_progress),
                    helper.getString(R.string.download_starting), true);
            Ion.with(getContext())
                    .load(downloadUri)
                    .progressDialog(progress)
                    .progress(new ProgressCallback() {
                        // The message update is posted with runOnUiThread so the dialog is only
                        // touched on the main thread. The cast requires getContext() to be an
                        // Activity.
                        @Override
                        public void onProgress(final long downloaded, final long total) {

                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DecimalFormat dec = new DecimalFormat("0");
                                    // Example: 512 of 2048 bytes gives 25.0. The pattern 0 formats
                                    // that as 25, so the text ends in " - 25 %".
                                    String percentage = " - " + dec.format(downloaded * 100.0 / total).concat(" %");
                                    progress.setMessage(BytesHelper.formatFileSize(downloaded) + " " + helper.getString(R.string.of_download) + " " + BytesHelper.formatFileSize(total) + percentage);
                                }
                            });

                        }
                    })
                    .write(targetFile)
                    .setCallback(new FutureCallback<File>() {

                        @Override
                        public void onCompleted(Exception e, File file) {
                            // This runs on success and on failure alike. It re-enables the button
                            // and closes the dialog before reporting the result.
                            btnDownload.setEnabled(true);
                            progress.dismiss();
                            if(e != null) {
                                Toast.makeText(getContext(), R.string.failed_download_file, Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getContext(), helper.getString(R.string.success_download_file) + " " + finalPath, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    };

    /**
     * Opens the tapped image through Pop.showFullImage, using the title and getUri tags that
     * getView set on the image.
     */
    View.OnClickListener showListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String downloadUri = v.getTag(R.string.wrapper_tag_uri).toString();
            final String title = v.getTag(R.string.wrapper_tag_title).toString();
            new Pop(act).showFullImage(title, downloadUri);
        }
    };

    /**
     * Compares canonical paths, which resolve . and .. segments. The separator is appended so that
     * a base of /sdcard/pics does not match /sdcard/pics2/a.png; without it, the prefix test would
     * pass.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * A placeholder for the views
     * associated with each list-item.
     * This technique is used to avoid the need
     * to call findViewById() repeatedly.
     */
    public class ViewHolder{
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.tag) TextView mTag;
        @BindView(R.id.image) ImageView mImage;
        @BindView(R.id.download_button) Button btnDownload;
        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }

    }

    /**
     * Gets called when the List displayed by the
     * AdapterView has been scrolled to the
     * bottom.
     */
    @Override
    public void onNewLoadRequired() {
        // Do nothing:
    }

    /**
     * Refresh and scroll-to-bottom requests do nothing in this adapter.
     */
    @Override
    public void onRefresh() {
        // Do nothing:
    }

    //***** EVENTS *****//
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(int position) {
    }
}
