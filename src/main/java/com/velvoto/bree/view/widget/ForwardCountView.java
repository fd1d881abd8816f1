package com.velvoto.bree.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.bree.R;

/**
 * A vertically stacked, centred pair of texts from layout_forward_count: a count and a caption.
 */
public class ForwardCountView extends LinearLayout {
    private TextView countView;
    private TextView textView;

    public ForwardCountView(Context context) {
        super(context);

        initView(context);
    }

    public ForwardCountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ForwardCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as root, the inflated children are attached here and the returned view is
        // this layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_forward_count, this);

        countView = (TextView) rootView.findViewById(R.id.count);
        textView = (TextView) rootView.findViewById(R.id.content);

        // Set after inflation and after super, so these override any gravity or orientation given
        // in XML.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setForwardCount(int count) {
        // String.valueOf keeps the int from being read as a string resource id by setText.
        countView.setText(String.valueOf(count));
    }

    public void setForwardText(String text) {
        textView.setText(text);
    }
}
