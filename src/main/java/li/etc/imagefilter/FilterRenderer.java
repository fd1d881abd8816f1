package li.etc.imagefilter;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Draws the bitmap with the filter of filterType. filterType may be changed between renders; each
 * render creates the filter anew.
 */
public class FilterRenderer {
    public FilterManager.FilterType filterType;
    private final Context context;
    private Bitmap bitmap;

    public FilterRenderer(Context context, FilterManager.FilterType filterType) {
        this.context = context;
        this.filterType = filterType;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns a new mutable width x height bitmap: the source scaled to that size, then filtered.
     */
    final Bitmap draw(int width, int height) {
        Bitmap source = bitmap;
        if (source.getWidth() != width || source.getHeight() != height) {
            source = Bitmap.createScaledBitmap(source, width, height, true);
        }
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        FilterManager.createFilter(filterType, context).apply(pixels);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public void destroy() {
        bitmap = null;
    }
}
