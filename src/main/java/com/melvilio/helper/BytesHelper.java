package com.melvilio.helper;

import java.text.DecimalFormat;

/**
 * Byte counts for display.
 */
public class BytesHelper {

    /**
     * Scales by 1024 with at most one decimal, e.g. 1536 gives "1.5 KB"; 0 or less gives "0 B".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
