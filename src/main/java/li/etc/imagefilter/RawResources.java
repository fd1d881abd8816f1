/*
 * Re-exports the app's R.raw ids for the curve files so the filter package names them through its
 * own class; the numbers have gaps, with no 5 or 8, so the names are no contiguous range to loop
 * over.
 */
package li.etc.imagefilter;

import com.velvoto.bree.R;

/**
 * Tone-curve files (Photoshop .acv) in res/raw, one per filter that ResourceFilter reads.
 */
public final class RawResources {
    public static final int filter_1 = R.raw.filter_1;
    public static final int filter_2 = R.raw.filter_2;
    public static final int filter_3 = R.raw.filter_3;
    public static final int filter_4 = R.raw.filter_4;
    public static final int filter_6 = R.raw.filter_6;
    public static final int filter_7 = R.raw.filter_7;
    public static final int filter_9 = R.raw.filter_9;
    public static final int filter_10 = R.raw.filter_10;
    public static final int filter_11 = R.raw.filter_11;
}
