/*
 * Shows a toast using the application context, from either a string resource or plain text. All
 * three public methods pass through show, using a short or a long duration.
 */
package com.velvoto.bree.tools;

import android.widget.Toast;

import com.velvoto.bree.App;

public class Toaster {

    public static void showShortRes(int resId) {
        show(App.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(int resId) {
        show(App.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        Toast.makeText(App.getContext(), text, duration).show();
    }
}
