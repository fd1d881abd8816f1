/*
 * Builds a message dialog step by step on a FixableDialog that loads a fixed layout. The
 * constructor inflates the layout, sizes the window and looks up every section; the chained
 * setters then fill in and reveal the sections they touch. Buttons get a ButtonClickListener that
 * reaches back through the public dialog field.
 */
package com.velvoto.bree.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class DialogBuilder {
    private LinearLayout titleLayout;
    private TextView titleView;
    private ScrollView messageScrollView;
    private TextView messageView;
    private FrameLayout customContainer;
    private LinearLayout buttonLayout;
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Public so that callers can show it and ButtonClickListener can pass it to listeners and
     * dismiss it.
     */
    public final FixableDialog dialog;

    public DialogBuilder(Context context) {
        dialog = new FixableDialog(context, R.style.containerDialog);
        dialog.setContentView(R.layout.widget_dialog_content);

        //设置窗口宽度占屏幕的80%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 80% of the screen width, truncated; a 1080-pixel screen gives 864.
        params.width = (int) (App.getScreenWidth() * 0.8F);
        dialog.getWindow().setAttributes(params);

        // These lookups only work after setContentView has inflated the layout, so the order of
        // the constructor's steps matters.
        titleLayout = (LinearLayout) dialog.findViewById(R.id.dialog_title_layout);
        titleView = (TextView) dialog.findViewById(R.id.dialog_title_textview);
        messageScrollView = (ScrollView) dialog.findViewById(R.id.dialog_message_scroll_view);
        messageView = (TextView) dialog.findViewById(R.id.dialog_message_textview);
        customContainer = (FrameLayout) dialog.findViewById(R.id.dialog_custom_container);
        buttonLayout = (LinearLayout) dialog.findViewById(R.id.dialog_button_layout);
        positiveButton = (TextView) dialog.findViewById(R.id.dialog_button_positive);
        negativeButton = (TextView) dialog.findViewById(R.id.dialog_button_negative);
    }

    public final DialogBuilder setNotCancelable() {
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Loads the string through the application context, then reveals the title text and its
     * enclosing layout.
     */
    public final DialogBuilder setTitle(int titleRes) {
        String title = App.getContext().getString(titleRes);
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public final DialogBuilder setMessage(CharSequence message) {
        this.messageView.setText(message);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageScrollView.setVisibility(View.VISIBLE);
        // Showing a message also reveals titleLayout, so a message without a title still shows
        // that layout.
        this.titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public final DialogBuilder setPositiveButton(int textRid, DialogInterface.OnClickListener listener) {
        this.addButton(textRid, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public final DialogBuilder setNegativeButton(int textRid, DialogInterface.OnClickListener listener) {
        this.addButton(textRid, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    /**
     * Fills one of two fixed button views: BUTTON_NEGATIVE selects the negative view, and any
     * other value, including BUTTON_POSITIVE, selects the positive view. Calling it again for the
     * same button replaces its text and listener.
     */
    private void addButton(int textRid, DialogInterface.OnClickListener listener, int which) {
        String text = App.getContext().getString(textRid);
        // The button row is revealed as soon as one button is added.
        this.buttonLayout.setVisibility(View.VISIBLE);
        TextView buttonView;
        if (which == DialogInterface.BUTTON_NEGATIVE)
            buttonView = this.negativeButton;
        else
            buttonView = this.positiveButton;

        buttonView.setText(text);
        buttonView.setOnClickListener(new ButtonClickListener(this, listener, which));
        buttonView.setVisibility(View.VISIBLE);
    }
}
