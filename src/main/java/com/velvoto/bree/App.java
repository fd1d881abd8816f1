package com.velvoto.bree;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velvoto.bree.instances.CrashHandler;

/**
 * The application: holds the process-wide context and sets up, once, what the rest of the app takes
 * for granted (the crash handler and the image pipeline).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        CrashHandler.getInstance();
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
