/*
 * Collects a mobile number and a password through two text watchers, and sends a captcha request
 * through Register2CaptchaRequest when requestCaptcha passes the 60 s check against the host's
 * shared send time. The countdown is a self-reposting message 102: each tick recomputes the
 * seconds left from the send time, disables the button and relabels it, and once 60 s are up it
 * re-enables the button. Message 101 changes the button's label and color but is ignored while the
 * button is disabled. The host activity must implement LandingActivityListener, because onAttach
 * casts it.
 */
package com.velvoto.bree.ui.landing;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.ui.camera.utils.ListenerHandler;

/**
 * Registration step two holds the mobile number and the password. The captcha
 * button has the same 60-second countdown as the recovery screens.
 */
public class Register2MobileFragment extends Fragment implements CommonHandlerListener {
    EditText mobileEdit;
    EditText passwordEdit;
    TextView captchaButton;
    ImageView passwordToggle;
    String mobile;
    String password;
    ListenerHandler handler;
    LandingActivityListener listener;

    // a new captcha is only requested 60 s after the previous one
    void requestCaptcha(String mobile) {
        // A null listener yields 0, so the request goes ahead. Example: a send 20 s ago gives
        // 20000 < 60000, so it is skipped.
        long captchaSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
        if (System.currentTimeMillis() - captchaSendTime >= 60000L) {
            new Register2CaptchaRequest(this, getActivity(), new Register2CaptchaCallback(this)).requestCaptcha(mobile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968648, container, false);
        // Must exist before onActivityCreated posts 102 to it.
        handler = new ListenerHandler(this);
        mobileEdit = (EditText) view.findViewById(2131624020);
        passwordEdit = (EditText) view.findViewById(2131624019);
        passwordToggle = (ImageView) view.findViewById(2131624025);
        captchaButton = (TextView) view.findViewById(2131624018);

        mobileEdit.addTextChangedListener(new Register2MobileTextWatcher(this));
        passwordEdit.addTextChangedListener(new Register2PasswordTextWatcher(this));
        captchaButton.setOnClickListener(new Register2SubmitListener(this));

        // Sets the starting masked state of passwordEdit before the toggle listener is attached.
        setPasswordVisible(false);
        passwordToggle.setOnClickListener(new Register2PasswordToggleListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // LandingActivityListener.
        listener = (LandingActivityListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restarts the countdown each time the view is created, so returning to this step
        // mid-window shows the seconds left.
        handler.sendEmptyMessage(102);
    }

    /**
     * The tint and activated state follow visible, and the input type switches between
     * visible-password and masked text.
     */
    void setPasswordVisible(boolean visible) {
        Drawable d = DrawableCompat.wrap(getResources().getDrawable(2130837678));
        DrawableCompat.setTint(d, getResources().getColor(visible ? 2131558518 : 2131558511));
        passwordToggle.setImageDrawable(d);
        passwordToggle.setActivated(visible);
        passwordEdit.setInputType(visible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // A disabled button means a countdown is running, so its label is left alone.
                if (captchaButton.isEnabled()) {
                    showButtonText(msg.arg1, msg.arg2);
                }
                break;
            // Clearing pending messages first leaves at most one delayed 102 queued, so repeated
            // posts do not stack into parallel countdowns.
            case 102: {
                // reset
                handler.removeCallbacksAndMessages(null);

                long captchaSendTime;
                captchaSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
                long duration = System.currentTimeMillis() - captchaSendTime;
                // NOTE 以发送时间为参考点计算倒计时
                if (duration < 60000L) {
                    captchaButton.setEnabled(false);
                    captchaButton.setBackgroundColor(App.getContext().getResources().getColor(2131558468));
                    // Example: a send 12.3 s ago gives (60000 - 12300) / 1000 = 47 seconds shown,
                    // truncated.
                    captchaButton.setText(String.format(
                            App.getContext().getResources().getString(2131165287),
                            (60000L - duration) / 1000L
                    ));
                    // Re-posts the tick a second later until 60 s have passed.
                    handler.sendEmptyMessageDelayed(102, 1000L);
                } else {
                    // The bound matches requestCaptcha: at exactly 60000 ms elapsed, the button is
                    // enabled and a request is allowed.
                    captchaButton.setEnabled(true);
                    showButtonText(2131165277, 2131558467);
                }
                break;
            }
        }
    }

    private void showButtonText(@StringRes int text, @ColorRes int color) {
        captchaButton.setBackgroundColor(App.getContext().getResources().getColor(color));
        captchaButton.setText(App.getContext().getResources().getString(text));
    }

}
