// Stand-in for the unserved LovelyDialog library: a confirmation AlertDialog with icon, title,
// message and two buttons in the buttons colour. Either button closes it, then runs its listener.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

public class LovelyStandardDialog {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int buttonsColorRes;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public LovelyStandardDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    /** The plain dialog has no coloured top bar. */
    public LovelyStandardDialog setTopColorRes(int colorRes) {
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColorRes = colorRes;
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public LovelyStandardDialog setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public LovelyStandardDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        builder.setPositiveButton(textRes, null);
        positiveListener = listener;
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        builder.setNegativeButton(textRes, null);
        negativeListener = listener;
        return this;
    }

    /**
     * The library shows a Dialog with its own coloured layout; this stub shows a plain
     * AlertDialog, so icon, title and message take the system look.
     */
    public AlertDialog show() {
        AlertDialog dialog = builder.show();
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
        return dialog;
    }

    private void bind(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        if (buttonsColorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, buttonsColorRes));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
