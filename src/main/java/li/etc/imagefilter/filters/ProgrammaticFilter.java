package li.etc.imagefilter.filters;

import android.content.Context;

/**
 * A filter computed in code rather than read from a curve file: black and white, by luminance
 * (0.299 R + 0.587 G + 0.114 B). Alpha is kept.
 */
public class ProgrammaticFilter extends BaseFilter {

    public ProgrammaticFilter(Context context) {
        super(context);
    }

    @Override
    public void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int gray = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
            pixels[i] = (c & 0xff000000) | (gray << 16) | (gray << 8) | gray;
        }
    }
}
