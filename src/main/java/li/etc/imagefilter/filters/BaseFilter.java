package li.etc.imagefilter.filters;

import android.content.Context;

import li.etc.imagefilter.ImageFilter;

/**
 * The NORMAL filter: pixels stay as they are.
 */
public class BaseFilter implements ImageFilter {

    public BaseFilter(Context context) {
    }

    @Override
    public void apply(int[] pixels) {
    }
}
