/*
 * Transforms ViewPager pages so that neighbouring pages shrink slightly and slide toward the
 * centre page, overlapping it by a fixed gap. Each call computes a scale and a horizontal shift
 * from the page's offset and the gap_medium dimension, then applies both at once.
 */
package com.velvoto.bree.view.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.ViewUtil;

public class ScaleInOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float horizontalOffset) {
        // The overlap distance in pixels; it drives both the shrink and the shift below.
        float overlapDx = ViewUtil.getDimension(App.getContext(), R.dimen.gap_medium);
        int width = view.getWidth();
        int height = view.getHeight();

        // Pages to the left (negative offset) shrink toward their left edge and pages to the right
        // toward their right edge, so the inner edge is what moves toward the centre page.
        view.setPivotX(horizontalOffset < 0 ? 0 : width);
        view.setPivotY(height / 2.0F);

        //缩放比例
        float scale;
        // Both branches equal 1 − |offset| × overlapDx / height; for example, with overlapDx 20
        // and height 400, an offset of ±0.5 gives a scale of 0.975, and the centre page (offset 0)
        // keeps a scale of 1.
        if (horizontalOffset < 0) {
            scale = 1.0F + horizontalOffset * (overlapDx / height);
        } else {
            scale = 1.0F - horizontalOffset * (overlapDx / height);
        }

        //缩放加位移动画
        ViewCompat.animate(view)
                .translationX(-horizontalOffset * overlapDx)  //位移动画，减去重叠的距离
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(0)
                .start();
    }
}
