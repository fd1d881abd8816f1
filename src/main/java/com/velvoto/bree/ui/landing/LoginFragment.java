/*
 * Implements a login form with phone and password fields, a show/hide toggle and a forgot-password
 * link, each wired in onCreateView to a helper that receives this fragment. setLoginButton lets
 * those helpers switch the button between an enabled and a disabled look with a new label.
 * setPasswordVisible keeps the toggle's tint, its activated state and the field's input type in
 * step. The host activity must implement LandingActivityListener, because onAttach casts it.
 */
package com.velvoto.bree.ui.landing;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

public class LoginFragment extends Fragment {
    public int oldVersion;
    public int newVersion;
    EditText phoneEdit;
    EditText passwordEdit;
    TextView loginButton;
    ImageView passwordToggle;
    LandingActivityListener listener;
    private TextView forgotButton;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    void setLoginButton(boolean disabled, @StringRes int resId) {
        // A disabled button gets one background color and ignores clicks; an enabled one gets the
        // other color.
        loginButton.setBackgroundColor(App.getContext().getResources().getColor(disabled ? 2131558520 : 2131558467));
        loginButton.setEnabled(!disabled);
        loginButton.setText(App.getContext().getResources().getString(resId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968641, container, false);
        phoneEdit = (EditText) view.findViewById(2131624020);
        passwordEdit = (EditText) view.findViewById(2131624019);
        passwordToggle = (ImageView) view.findViewById(2131624025);
        loginButton = (TextView) view.findViewById(2131624017);
        forgotButton = (TextView) view.findViewById(2131624016);

        phoneEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));

        // Runs before the toggle listener is attached, so the field starts masked with the
        // matching icon tint.
        setPasswordVisible(false);
        passwordToggle.setOnClickListener(new ToggleClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Runs each time the view is recreated, including when the back stack returns to this
        // fragment, so the title is set again.
        if (listener != null) {
            listener.setToolbarTitle(App.getContext().getResources().getString(2131165305));
        }
    }

    final void setPasswordVisible(boolean visible) {
        // The icon is reloaded and tinted on each call: one color while the password is shown,
        // another while it is hidden.
        Drawable d = DrawableCompat.wrap(getResources().getDrawable(2130837678));
        DrawableCompat.setTint(d, getResources().getColor(visible ? 2131558518 : 2131558511));
        passwordToggle.setImageDrawable(d);
        passwordToggle.setActivated(visible);
        // VISIBLE_PASSWORD shows the characters and PASSWORD masks them; both keep
        // TYPE_CLASS_TEXT.
        passwordEdit.setInputType(visible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }
}
