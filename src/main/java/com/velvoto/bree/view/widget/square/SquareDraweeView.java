/*
 * Displays a Fresco drawee view held to a one-to-one width-to-height ratio. Every constructor
 * passes its arguments straight to the parent and then sets that ratio, so the square shape holds
 * however the view is created.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SquareDraweeView extends SimpleDraweeView {
    public SquareDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        // A ratio of 1.0 makes the drawee derive one measured side from the other so that they
        // match.
        setAspectRatio(1.0f);
    }

    public SquareDraweeView(Context context) {
        super(context);
        setAspectRatio(1.0f);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(1.0f);
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAspectRatio(1.0f);
    }
}
