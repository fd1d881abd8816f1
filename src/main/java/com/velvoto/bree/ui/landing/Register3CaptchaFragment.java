/*
 * Hosts the captcha entry step of registration and runs the send button as a 60 second countdown.
 * handleMessage takes two codes from the ListenerHandler. Code 101 clears pending messages and
 * shows a status text and colour taken from arg1 and arg2. Code 102 clears them and then either
 * shows the ready state or shows the seconds left and schedules itself one second later. The last
 * send time is kept by the activity, which onAttach casts to LandingActivityListener.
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
import com.velvoto.bree.R;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.ui.camera.utils.ListenerHandler;

public class Register3CaptchaFragment extends Fragment implements CommonHandlerListener {
    /**
     * Both fields start at 0, so if DatabaseVersionListener never sets them,
     * Register3NavigateRunnable sees equal versions and goes home.
     */
    public int oldVersion;
    public int newVersion;
    /**
     * Register3CaptchaTextWatcher compares new input with this last formatted text, so unchanged
     * text is not reformatted.
     */
    String captchaText;
    ListenerHandler handler;
    LandingActivityListener listener;
    EditText captchaInput;
    private TextView sendCaptchaButton;
    private TextWatcher captchaWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968649, container, false);
        // The handler exists only once the view is created, and the watcher and click listener
        // wired below post to it.
        handler = new ListenerHandler(this);

        captchaInput = (EditText) rootView.findViewById(R.id.captcha_input);
        sendCaptchaButton = (TextView) rootView.findViewById(R.id.captcha_button);
        captchaInput.addTextChangedListener(getCaptchaTextWatcher());
        sendCaptchaButton.setOnClickListener(new Register3SubmitListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // LandingActivityListener.
        listener = (LandingActivityListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the 102 branch uses 0 as the send time, so elapsed exceeds 60000 and the
        // ready state shows.
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty field at start begins the countdown. Arriving right after the mobile step sent
        // a captcha, the button counts down from about 60.
        if (TextUtils.isEmpty(StringUtil.trim(captchaInput.getText().toString()))) {
            handler.sendEmptyMessage(102);
        }
    }

    public TextWatcher getCaptchaTextWatcher() {
        // Creates the watcher once and then returns the same instance, so the watcher's
        // removeTextChangedListener removes exactly the one that was added.
        if (captchaWatcher == null) {
            captchaWatcher = new Register3CaptchaTextWatcher(this);
        }

        return captchaWatcher;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                // Clearing pending messages stops a running countdown, so the status stays until
                // another 102 arrives.
                handler.removeCallbacksAndMessages(null);
                showStatus(message.arg1, message.arg2);
                break;
            case 102:
                // Counts down the 60 second resend cooldown once per second
                handler.removeCallbacksAndMessages(null);
                long lastSendTime = listener != null ? listener.getCaptchaSendTime() : 0;
                // elapsed holds milliseconds. Example: sent 12400 ms ago shows (60000 -
                // 12400) / 1000 = 47, because integer division truncates.
                long elapsed = System.currentTimeMillis() - lastSendTime;
                // The chain stops here once 60000 ms have passed, because no further 102 is
                // scheduled.
                if (elapsed >= 60000) {
                    showStatus(2131165286, 2131558467);
                } else {
                    sendCaptchaButton.setBackgroundColor(App.getContext().getResources().getColor(2131558468));
                    sendCaptchaButton.setText(String.format(App.getContext().getResources().getString(2131165287), (60000 - elapsed) / 1000));
                    handler.sendEmptyMessageDelayed(102, 1000);
                }
                break;
        }
    }

    /**
     * Sets the button background colour and text from the given resource ids.
     */
    private void showStatus(@StringRes int stringId, @ColorRes int colorId) {
        sendCaptchaButton.setBackgroundColor(App.getContext().getResources().getColor(colorId));
        sendCaptchaButton.setText(App.getContext().getResources().getString(stringId));
    }
}
