package com.melvilio.model;

import android.graphics.drawable.Drawable;

/**
 * An app that can take a shared text: its label and icon.
 */
public class ShareItem {

    private String name;
    private Drawable icon;

    public ShareItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
