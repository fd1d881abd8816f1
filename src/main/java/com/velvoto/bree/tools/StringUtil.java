package com.velvoto.bree.tools;

import android.text.TextUtils;

public class StringUtil {
    /**
     * Null gives "", so callers can test the result with TextUtils.isEmpty.
     */
    public static String trim(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /**
     * Trims and folds each run of white space (line breaks too) into one space.
     */
    public static String normalize(CharSequence s) {
        return trim(s).replaceAll("\\s+", " ");
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a == null ? null : a.toString(), b == null ? null : b.toString());
    }
}
