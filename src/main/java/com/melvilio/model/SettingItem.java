package com.melvilio.model;

/**
 * One row of the settings list: an Iconify icon name, a title and the screen it opens.
 */
public class SettingItem {

    private String icon;
    private String title;
    private Class toClass;

    public SettingItem(String icon, String title, Class toClass) {
        this.icon = icon;
        this.title = title;
        this.toClass = toClass;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Class getToClass() {
        return toClass;
    }
}
