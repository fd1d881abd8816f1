package com.velvoto.bree.ui.camera.utils;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.List;

public class CameraHelper {
    private static final int FOCUS_AREA_SIZE = 300;

    /**
     * Maps a tap on the view to a focus/metering area in camera coordinates (-1000..1000). The
     * preview is shown turned by 90 degrees, so the view's y runs along the camera's x.
     */
    public static Rect calculateTapArea(View view, float x, float y, float coefficient) {
        int areaSize = (int) (FOCUS_AREA_SIZE * coefficient);
        int centerX = (int) (y / view.getHeight() * 2000 - 1000);
        int centerY = (int) (1000 - x / view.getWidth() * 2000);
        int left = Math.max(-1000, Math.min(1000 - areaSize, centerX - areaSize / 2));
        int top = Math.max(-1000, Math.min(1000 - areaSize, centerY - areaSize / 2));
        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    /**
     * The preview size with the picture's aspect ratio whose short side is closest to
     * targetWidth; any ratio when none matches. Null when the camera lists none.
     */
    public static Camera.Size getOptimalPreviewSize(Camera.Parameters params, Camera.Size pictureSize, int targetWidth) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes == null) {
            return null;
        }
        double targetRatio = (double) pictureSize.width / pictureSize.height;
        Camera.Size optimalSize = null;
        for (int pass = 0; pass < 2 && optimalSize == null; pass++) {
            for (Camera.Size size : sizes) {
                if (pass == 0 && Math.abs((double) size.width / size.height - targetRatio) > 0.1) {
                    continue;
                }
                if (optimalSize == null || Math.abs(size.height - targetWidth) < Math.abs(optimalSize.height - targetWidth)) {
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }
}
