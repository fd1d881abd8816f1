/*
 * Hides the system navigation bar on devices found to have a smart bar. It calls
 * View.setSystemUiVisibility and reads SYSTEM_UI_FLAG_HIDE_NAVIGATION through reflection.
 * Detection first tries a static hasSmartBar method on Build and falls back to device names.
 */
package com.velvoto.bree.tools;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SmartBarUtils {
    public static void hideNavigationBar(View v) {
        if (isSmartBarDevice()) {
            try {
                Method m = View.class.getMethod("setSystemUiVisibility", int.class);

                Field flagField = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                Object[] args = new Object[1];

                try {
                    // If reading the field fails, args[0] stays null, invoke then throws for the
                    // int parameter, and the outer catch prints it.
                    args[0] = flagField.get(null);
                } catch (Exception e) {
                }

                m.invoke(v, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isSmartBarDevice() {
        boolean isSmartbarShow = false;
        try {
            // When Build has no such method, getMethod throws and the catch below decides by
            // device name.
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            isSmartbarShow = (boolean) method.invoke(null);
        } catch (Exception e) {
            // Fall back to known device names
            if (Build.DEVICE.equals("mx2")) {
                isSmartbarShow = true;
            } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
                isSmartbarShow = false;
            }
        }
        return isSmartbarShow;
    }
}
