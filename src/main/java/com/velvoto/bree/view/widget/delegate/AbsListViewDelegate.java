/*
 * Empty-delegate implementation holding a private location array and rectangle.
 */
package com.velvoto.bree.view.widget.delegate;

import android.graphics.Rect;

public class AbsListViewDelegate implements ViewDelegate {

    private final int[] location = new int[2];
    private final Rect rect = new Rect();
}
