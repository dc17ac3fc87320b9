/*
 * Shows two DialogPlus dialogs over the held context. selectWebsite builds a list from two
 * parallel string arrays of ids and names and marks the entry that matches the stored active-news
 * id. Clicking a different entry stores the new id and name, moves the Firebase topic subscription
 * from the old id to the new one, and fades in a confirmation footer. showFullImage opens a dialog
 * with a loader and fetches and parses a page on a background task. It then loads the parsed
 * full-image address with Picasso, and if no address is found or the load fails, it dismisses the
 * dialog with a toast. selectWebsite casts the context to Activity for its adapter.
 */
package com.melvilio.ext;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.adapter.SingleSelectAdapter;
import com.melvilio.anizone.R;
import com.melvilio.helper.PrefHelper;
import com.melvilio.helper.ResourceHelper;
import com.melvilio.model.SingleSelectItem;
import com.melvilio.parser.image.PostImgParser;
import com.melvilio.request.image.PostImgRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public class Pop {

    private Context context;

    public Pop(Context context) {
        this.context = context;
    }

    public void selectWebsite(OnDismissListener dismissListener) {
        // Above API 21 the dialog gets a top margin of 50 through setOutMostMargin. Otherwise it
        // sits flush at the top.
        int mTop = 0;
        if (Build.VERSION.SDK_INT > 21) {
            mTop = 50;
        }

        final List<SingleSelectItem> mData = new ArrayList<>();

        final ResourceHelper helper = new ResourceHelper(context);

        // The arrays are parallel: index i of website_key is the numeric id for the name at index
        // i of website_value. The loop runs over the key count, so the name array must be at least
        // as long. Each key must parse as an int, or parseInt throws NumberFormatException.
        String[] webIds = helper.getArrayString(R.array.website_key);
        String[] webNames = helper.getArrayString(R.array.website_value);

        for (int i = 0; i < webIds.length; i++) {
            SingleSelectItem item = new SingleSelectItem();
            item.setKey(Integer.parseInt(webIds[i]));
            item.setValue(webNames[i]);
            item.setValueDisplay(webNames[i]);
            // Only the entry whose id equals the stored active id starts selected. With the stored
            // default of 0, none is selected unless some key is 0.
            item.setSelected(PrefHelper.getPrefActiveNews(context) == Integer.parseInt(webIds[i]));

            mData.add(item);
        }

        final SingleSelectAdapter adapter = new SingleSelectAdapter((Activity) context, mData);

        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setHeader(R.layout.dialog_header_select_web)
                .setFooter(R.layout.dialog_footer_select_web)
                .setAdapter(adapter)
                .setContentHolder(new ListHolder())
                .setContentBackgroundResource(R.color.colorPureWhite)
                .setGravity(Gravity.TOP)
                .setOutMostMargin(0, mTop, 0, 0)
                .setOnDismissListener(dismissListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(final DialogPlus dialog, Object item, View view, int position) {
                        ImageView img = (ImageView) view.findViewById(R.id.image);

                        // Tapping the already active entry, or a row without an image view, does
                        // nothing, so repeated taps do not resubscribe.
                        if (img != null && PrefHelper.getPrefActiveNews(context) != ((SingleSelectItem) item).getKey()) {
                            // The reset runs before this row's image is set to the star, so it
                            // cannot undo the new star.
                            adapter.resetAllIcon();

                            img.setTag(1);
                            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_black_24dp));

                            // This must read the stored id before setActiveNews overwrites it
                            // below. The topic name is the id as a decimal string, so id 3 gives
                            // topic "3".
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("" + PrefHelper.getPrefActiveNews(context));

                            SingleSelectItem it = (SingleSelectItem) item;
                            PrefHelper.setActiveNews(context, it.getKey());
                            PrefHelper.setActiveNewsName(context, it.getValue());

                            // After the swap, the device is subscribed only to the topic of the
                            // newly chosen id, as stored above.
                            FirebaseMessaging.getInstance().subscribeToTopic("" + it.getKey());

                            View footerView = dialog.getFooterView();
                            final LinearLayout footerArea = (LinearLayout) footerView.findViewById(R.id.footer_area);
                            IconTextView footerText = (IconTextView) footerView.findViewById(R.id.footer_title);
                            footerText.setText(helper.getString(R.string.news_select_web_success) + " " + it.getValue());
                            // Any fade still running from an earlier click is stopped before a new
                            // one starts.
                            footerArea.clearAnimation();

                            // The footer is made visible, fades from full to half opacity over
                            // 4000 ms, then is hidden. The message therefore shows for about four
                            // seconds per successful click.
                            Animation animation = new AlphaAnimation(1.0F, 0.5F);
                            animation.setDuration(4000);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    footerArea.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    footerArea.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            footerArea.startAnimation(animation);
                        }
                    }
                })
                .create();

        dialog.show();

        // The header view is looked up after show, and its close button simply dismisses the
        // dialog.
        IconButton btnClose = (IconButton) dialog.getHeaderView().findViewById(R.id.close_button);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * title fills the header. uri is the page fetched by PostImgRequest, and the image address
     * itself comes from PostImgParser.
     */
    public void showFullImage(final String title, final String uri) {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setHeader(R.layout.dialog_header_show_image)
                .setContentHolder(new ViewHolder(R.layout.dialog_content_show_image))
                .setContentBackgroundResource(android.R.color.transparent)
                .setOverlayBackgroundResource(R.color.colorOverlay)
                .setGravity(Gravity.CENTER)
                .create();

        // The holder and header views are taken from the created dialog before it is shown, so the
        // listeners and title are in place when it appears.
        View contentView = dialog.getHolderView();
        final ImageView image = (ImageView) contentView.findViewById(R.id.image);
        final LinearLayout loader = (LinearLayout) contentView.findViewById(R.id.loader);

        View headerView = dialog.getHeaderView();
        TextView headerTitle = (TextView) headerView.findViewById(R.id.title_show_image);
        IconButton btnClose = (IconButton) headerView.findViewById(R.id.close_button);

        headerTitle.setText(title);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog shows before the fetch starts, so its loader is visible while the background
        // work runs.
        dialog.show();

        // doInBackground runs off the main thread. onPostExecute runs on the main thread, where
        // touching the dialog views is allowed.
        new AsyncTask<Void, Void, Document>() {
            private PostImgRequest requester = new PostImgRequest();
            private PostImgParser parser = new PostImgParser();

            @Override
            protected Document doInBackground(Void... params) {
                Document result;

                try {
                    result = requester.getDetail(uri);
                    parser.setDocument(result);

                    // If the parser finds nothing in the first fetch, the page is requested and
                    // parsed once more. A second empty result is not retried.
                    if (!parser.any()) {
                        result = requester.getDetail(uri);
                        parser.setDocument(result);
                    }
                } catch (IOException ex) {
                    // On an IOException the returned Document is null, but the parser keeps
                    // whatever it last held.
                    ex.printStackTrace();
                    result = null;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Document result) {
                // The address is read from the parser filled in doInBackground, not from the
                // result parameter.
                String fullUri = parser.getFullImageUrl();
                // A failed fetch leaves no address; that fails like an image that cannot load.
                if (fullUri.isEmpty()) {
                    dialog.dismiss();
                    Toast.makeText(context, R.string.failed_show_image, Toast.LENGTH_LONG).show();
                    return;
                }

                // Picasso loads into the image view asynchronously and reports back through the
                // callback on the main thread.
                Picasso.with(context)
                        .load(fullUri)
                        .into(image, new Callback() {
                            @Override
                            public void onSuccess() {
                                image.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                // Both outcomes hide the loader and reveal the image view. On
                                // error, the dialog is also dismissed with the same toast used for
                                // an empty address.
                                image.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);

                                dialog.dismiss();
                                Toast.makeText(context, R.string.failed_show_image, Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
            }
        }.execute();
    }
}
