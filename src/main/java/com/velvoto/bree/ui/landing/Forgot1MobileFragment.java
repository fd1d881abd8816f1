/*
 * Implements the first password-recovery step: a mobile number field and a captcha button, each
 * wired in onCreateView to a helper that receives this fragment. requestCaptcha sends a request
 * through Forgot1CaptchaRequest only when 60 s have passed since the send time held by the host
 * activity. Message 102 on handler drives the button countdown, and message 101 swaps the button's
 * label and color. The host activity must implement LandingActivityListener, because onAttach
 * casts it.
 */
package com.velvoto.bree.ui.landing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.ui.camera.utils.ListenerHandler;

public class Forgot1MobileFragment extends Fragment implements CommonHandlerListener {
    EditText mobileEdit;
    TextView captchaButton;
    String mobile;
    ListenerHandler handler;
    LandingActivityListener listener;

    // a new captcha is only requested 60 s after the previous one
    void requestCaptcha(String mobile) {
        // With no attached activity the send time is 0, so the elapsed time is the whole clock
        // value and the request goes ahead. Example: a send at t and a call at t + 45000 ms gives
        // 45000 < 60000, so nothing is sent.
        long captchaSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
        if (System.currentTimeMillis() - captchaSendTime >= 60000L) {
            new Forgot1CaptchaRequest(this, getActivity(), new CaptchaSendCallback(this)).requestCaptcha(mobile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968637, container, false);
        // Must exist before onActivityCreated posts 102 to it.
        handler = new ListenerHandler(this);
        mobileEdit = (EditText) view.findViewById(2131624020);
        captchaButton = (TextView) view.findViewById(2131624018);

        mobileEdit.addTextChangedListener(new Forgot1MobileTextWatcher(this));
        captchaButton.setOnClickListener(new Forgot1NextClickListener(this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // LandingActivityListener; onDetach clears the field again.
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
        // Starts the countdown each time the view is created, so coming back to this screen within
        // 60 s of a send shows the remaining time instead of an enabled button.
        handler.sendEmptyMessage(102);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // While a countdown holds the button disabled, this message is ignored so the
                // seconds label is not overwritten; arg1 and arg2 are used as string and color
                // resource ids.
                if (captchaButton.isEnabled()) {
                    showButtonText(msg.arg1, msg.arg2);
                }
                break;
            // Clearing pending messages first leaves at most one delayed 102 queued, so repeated
            // posts do not start parallel countdowns.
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
                    // Whole seconds left, truncated: 45500 ms elapsed gives 14500 / 1000 = 14.
                    captchaButton.setText(String.format(
                            App.getContext().getResources().getString(2131165287),
                            (60000L - duration) / 1000L
                    ));
                    // The tick re-posts itself a second later; the loop ends only through the else
                    // branch or when the handler is cleared.
                    handler.sendEmptyMessageDelayed(102, 1000L);
                } else {
                    // Re-enabled once 60 s have elapsed, the same bound requestCaptcha uses.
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
