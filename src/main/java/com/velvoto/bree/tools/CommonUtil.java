/*
 * Static helpers that read the app's package info, format relative times, build image URLs from
 * the server pattern, and do small device and bitmap tasks. Most reach the system through
 * App.getContext(). The image URL builders take their regex and pattern from Constants, and
 * Constants in turn calls getDeviceUuid to choose that pattern.
 */
package com.velvoto.bree.tools;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

import java.util.List;
import java.util.regex.Matcher;

public class CommonUtil {
    public static String getVersionName() {
        String versionName = null;
        PackageInfo pi;
        try {
            // The package name is fixed here. Any lookup failure is printed and yields null.
            pi = App.getContext().getPackageManager().getPackageInfo("com.velvoto.bree", 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取app的version code
     *
     * @return version code
     */
    public static int getVersionCode() {
        // Returns 0 on failure, and CheckUpdateUtil treats 0 as an unknown version.
        int versionCode = 0;
        PackageInfo pi;
        try {
            pi = App.getContext().getPackageManager().getPackageInfo("com.velvoto.bree", 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取app的渠道名称
     *
     * @return channel name
     */
    public static String getChannelName() {
        // Stays empty when there is no channel meta-data entry or any part of the lookup throws.
        String channelName = "";
        try {
            Context context = App.getContext();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData.get("channel");
            if (value != null) {
                channelName = value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    @SuppressLint("NewApi")
    public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        // From Honeycomb on, the thread pool executor is named explicitly so tasks run in parallel
        // rather than on the default serial executor.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    public static boolean isTranslucentStatus() {
        // Translucent status bars are supported from KitKat.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * @param time 13位数整数，单位：毫秒
     * @return 返回时间的相对时间
     */
    public static String getRelativeTime(long time) {
        // 让时间以秒的单位显示
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        // The input is in milliseconds, so it is divided by 1000 to compare with the current time
        // in seconds.
        int ago = (int) (currentTime - time / 1000);
        int timeFlagResId = R.plurals.plurals_daytime_second;

        // A future or same-second time shows as 1 second, and 1 to 60 seconds stay in seconds. For
        // example, 7,200 s is over 3,600, so it shows 7200 / 3600 = 2 hours. A month counts as 30
        // days (2,592,000 s) and a year as 365 days (31,536,000 s).
        if (ago <= 0) {
            ago = 1;
        } else if (ago > 60 && ago <= 3600) {
            timeFlagResId = R.plurals.plurals_daytime_minute;
            ago = ago / 60;
        } else if (ago > 3600 && ago <= 86400) {
            timeFlagResId = R.plurals.plurals_daytime_hour;
            ago = ago / 3600;
        } else if (ago > 86400 && ago <= 2592000) {
            timeFlagResId = R.plurals.plurals_daytime_day;
            ago = ago / 86400;
        } else if (ago > 2592000 && ago <= 31536000) {
            timeFlagResId = R.plurals.plurals_daytime_month;
            ago = ago / 2592000;
        } else if (ago > 31536000) {
            timeFlagResId = R.plurals.plurals_daytime_year;
            ago = ago / 31536000;
        }

        // ago is passed twice: once as the quantity that selects the plural form, and once as the
        // format argument.
        return App.getContext().getResources().getQuantityString(timeFlagResId, ago, ago);
    }

    /**
     * 获取当前最顶端的Activity的活动名字
     *
     * @return activity name
     */
    public static String getTopActivityName() {
        ActivityManager activityManager = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the top task and returns the class name of its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null) {
            return (runningTaskInfo.get(0).topActivity).getClassName();
        } else {
            return null;
        }
    }

    public static String getImageUrl(final String imageUuid, int width) {
        String imageUrl = null;
        if (!TextUtils.isEmpty(imageUuid)) {
            Matcher matcher = Constants.placeholderPattern.matcher(Constants.getImageUrlPattern());
            StringBuffer stringBuffer = new StringBuffer();

            int i = 0;
            while (matcher.find()) {
                if (i == 0) {
                    matcher.appendReplacement(stringBuffer, imageUuid);
                } else if (i == 1) {
                    matcher.appendReplacement(stringBuffer, String.valueOf(width));
                }
                i += 1;
            }
            matcher.appendTail(stringBuffer);
            imageUrl = stringBuffer.toString();
        }
        return imageUrl;
    }

    /**
     * Does the same substitution as getImageUrl and parses the result into a Uri. Returns null for
     * an empty uuid.
     */
    public static Uri getImageUri(final String imageUuid, int width) {
        Uri imageUri = null;
        if (!TextUtils.isEmpty(imageUuid)) {
            Matcher matcher = Constants.placeholderPattern.matcher(Constants.getImageUrlPattern());
            StringBuffer stringBuffer = new StringBuffer();

            int i = 0;
            while (matcher.find()) {
                if (i == 0) {
                    matcher.appendReplacement(stringBuffer, imageUuid);
                } else if (i == 1) {
                    matcher.appendReplacement(stringBuffer, String.valueOf(width));
                }
                i += 1;
            }
            matcher.appendTail(stringBuffer);
            imageUri = Uri.parse(stringBuffer.toString());
        }
        return imageUri;
    }

    public static String getDeviceUuid() {
        String result = "";
        try {
            // The device id and ANDROID_ID are concatenated. If either call throws, such as
            // getDeviceId without phone permission, the empty string is returned.
            String android_id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            final TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice = tm.getDeviceId();
            result = tmDevice + android_id;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the power-of-two sample size that keeps half of the source height and width
     * above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // The size comes from options.outWidth and outHeight, so these must already be filled, for
        // example by a decode with inJustDecodeBounds.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles while both halved sides stay above the request. For 4000x3000 to 500x500,
            // the halves are 2000x1500. At 1 and 2 both halves are still above 500, so the size
            // doubles to 4. At 4, 1500 / 4 = 375 is not above 500, so the result is 4.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) App.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public static boolean isSupportedPhonePrefix(String text) {
        String[] phonePrefixes = Constants.phonePrefixes;
        boolean supported = false;

        // Exact string match, so text must be the bare two-digit prefix: "13" matches and "138"
        // does not.
        for (String prefix : phonePrefixes) {
            if (prefix.equals(text)) {
                supported = true;
                break;
            }
        }

        return supported;
    }

    /**
     * Draws the view onto the given bitmap in place and returns the same instance. The view needs
     * a size from layout to draw anything.
     */
    public static Bitmap drawViewOnBitmap(Bitmap orignalBitmap, View view) {
        Canvas canvas = new Canvas(orignalBitmap);
        // Adds anti-aliasing and bitmap filtering to every draw on this canvas, and clears no
        // flags.
        PaintFlagsDrawFilter paintFlags = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(paintFlags);
        view.draw(canvas);

        return orignalBitmap;
    }
}
