/*
 * Implements the second password-recovery step: a captcha field whose text changes go to
 * CaptchaTextWatcher and a button wired to CaptchaSubmitListener. requestCaptcha asks for a new
 * captcha through Forgot2CaptchaRequest only once 60 s have passed since the send time held by the
 * host activity. Message 102 on handler relabels the button with the seconds left and re-posts
 * itself each second. Message 101 cancels any countdown and shows the given text and color. The
 * countdown only starts from onViewStateRestored, and only while the captcha field is empty.
 */
package com.velvoto.bree.ui.landing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.ui.camera.utils.ListenerHandler;

public class Forgot2CaptchaFragment extends Fragment implements CommonHandlerListener {
    EditText captchaEdit;
    private TextView captchaButton;
    /**
     * Created lazily by getCaptchaTextWatcher, so repeated calls return the same instance.
     */
    private TextWatcher captchaWatcher;
    ListenerHandler handler;
    String captchaText;
    LandingActivityListener listener;

    // a new captcha is only requested 60 s after the previous one
    void requestCaptcha(String mobile) {
        // A null listener yields 0, so the 60 s check passes and the request is sent.
        long captchaSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
        if (System.currentTimeMillis() - captchaSendTime >= 60000L) {
            new Forgot2CaptchaRequest(this, getActivity(), new CaptchaResendCallback(this)).requestCaptcha(mobile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968638, container, false);
        handler = new ListenerHandler(this);
        captchaEdit = (EditText) view.findViewById(2131624015);
        captchaButton = (TextView) view.findViewById(2131624018);

        captchaEdit.addTextChangedListener(getCaptchaTextWatcher());
        captchaButton.setOnClickListener(new CaptchaSubmitListener(this));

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
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // NOTE 如果验证码输入框中没有值，才需要恢复
        if (TextUtils.isEmpty(StringUtil.trim(captchaEdit.getText().toString()))) {
            // This callback also runs on first creation with a null bundle, so it is where the
            // countdown first starts; text already in the field skips it.
            handler.sendEmptyMessage(102);
        }
    }

    public TextWatcher getCaptchaTextWatcher() {
        if (captchaWatcher == null) {
            captchaWatcher = new CaptchaTextWatcher(this);
        }
        return captchaWatcher;
    }

    private void showButtonText(@StringRes int text, @ColorRes int color) {
        captchaButton.setBackgroundColor(App.getContext().getResources().getColor(color));
        captchaButton.setText(App.getContext().getResources().getString(text));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Cancels a running countdown before setting the new label, so a pending tick
                // cannot overwrite it.
                handler.removeCallbacksAndMessages(null);
                showButtonText(msg.arg1, msg.arg2);
                break;
            // Clearing pending messages first keeps a single chain of ticks even if 102 is posted
            // again mid-countdown.
            case 102: {
                // reset
                handler.removeCallbacksAndMessages(null);

                long captchaSendTime;
                captchaSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
                long duration = System.currentTimeMillis() - captchaSendTime;
                // NOTE 以发送时间为参考点计算倒计时
                if (duration < 60000L) {
                    captchaButton.setBackgroundColor(App.getContext().getResources().getColor(2131558468));
                    // Integer division truncates: 30999 ms left shows 30.
                    captchaButton.setText(String.format(App.getContext().getResources().getString(2131165287),
                            (60000L - duration) / 1000L
                    ));
                    // Re-posts the tick a second later until the elapsed time reaches 60 s.
                    handler.sendEmptyMessageDelayed(102, 1000L);
                } else {
                    // Window over: the button gets its normal label and color; its enabled state
                    // is not changed by this method.
                    showButtonText(2131165286, 2131558467);
                }
                break;
            }
        }
    }

}
