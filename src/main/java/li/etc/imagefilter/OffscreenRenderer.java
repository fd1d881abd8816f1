package li.etc.imagefilter;

import android.graphics.Bitmap;

/**
 * A width x height target that the renderer draws into on render(); getBitmap() gives the last
 * result.
 */
public class OffscreenRenderer {
    private final int width;
    private final int height;
    private FilterRenderer renderer;
    private Bitmap bitmap;

    public OffscreenRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    public void render() {
        bitmap = renderer.draw(width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void destroy() {
        renderer = null;
        bitmap = null;
    }
}
