package com.velvoto.bree.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class ViewUtil {
    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimension(Context context, int dimenRes) {
        return (int) context.getResources().getDimension(dimenRes);
    }

    /**
     * An R.integer value taken as dp, in pixels.
     */
    public static int getPixelSize(Context context, int integerRes) {
        return dpToPx(context.getResources().getInteger(integerRes));
    }

    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getContext().getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(App.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getActionBarHeight(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /**
     * A layout that shrinks by more than this is taken to be covered by the soft keyboard.
     */
    public static int getKeyboardThreshold(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        recyclerView.post(new ScrollToTopRunnable(recyclerView));
    }

    public static void clearWebView(WebView webView) {
        webView.stopLoading();
        webView.clearHistory();
        webView.loadUrl("about:blank");
    }

    public static int generateId() {
        return View.generateViewId();
    }
}
