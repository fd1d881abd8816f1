/*
 * Colour helpers on packed ARGB ints: masking or forcing the alpha byte, picking a palette entry
 * keyed by a string's hash, and snapping any colour to one of six preset hues or black.
 */
package com.velvoto.bree.tools;

import android.graphics.Color;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class ColorUtil {
    public static int removeAlpha(int color) {
        return color & 0x00FFFFFF;
    }

    public static int addOpaqueAlpha(int color) {
        return color | 0xFF000000;
    }

    public static int pickPaletteColor(String colorKey) {
        int[] palette = App.getContext().getResources().getIntArray(R.array.palette);
        // The same key always maps to the same palette entry, because String.hashCode is stable
        // for equal strings.
        return palette[Math.abs(colorKey.hashCode()) % palette.length];
    }

    public static int pickPaletteColorOffset(final String colorKey) {
        int offset = 2;
        int[] palette = App.getContext().getResources().getIntArray(R.array.palette);
        // Adds 2 before the modulo. With a 10-entry palette, a key whose absolute hash is 7 picks
        // entry 9 instead of 7.
        return palette[(Math.abs(colorKey.hashCode()) + offset) % palette.length];
    }

    public static int snapToPresetColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int result;

        // Branches are tested in order and the first match wins. Most need a channel at exactly 0
        // or 255: (200, 200, 0) becomes yellow, but (200, 200, 10) falls through to black. Alpha
        // is ignored.
        if (red == 255 && green < 180 && blue == 0) {
            // red
            result = Color.parseColor("#ff5052");
        } else if (red > 180 && green >= 180 && blue == 0) {
            // yellow
            result = Color.parseColor("#e7c100");
        } else if (red <= 180 && green == 255 && blue == 0) {
            // green
            result = Color.parseColor("#00db04");
        } else if (red == 0 && green == 255 && blue < 180) {
            // cyan
            result = Color.parseColor("#00cd8d");
        } else if (red < 80 && green > 175 && blue >= 180) {
            // blue
            result = Color.parseColor("#2289ea");
        } else if (red >= 80 && green <= 175 && blue == 255) {
            // purple
            result = Color.parseColor("#e411fd");
        } else {
            result = Color.parseColor("#000000");
        }

        return result;
    }
}
