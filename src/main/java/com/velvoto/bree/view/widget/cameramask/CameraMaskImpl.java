/*
 * Shared drawing state for the camera mask layouts: colours, paint, preview height and the cached
 * gradient.
 */
package com.velvoto.bree.view.widget.cameramask;

import android.graphics.LinearGradient;
import android.graphics.Paint;

public class CameraMaskImpl {
    LinearGradient gradient;
    Paint paint;
    int previewHeight;
    int startColor;
    int endColor;
}
