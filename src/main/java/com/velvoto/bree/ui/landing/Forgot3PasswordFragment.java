/*
 * Implements the last password-recovery step: a new password field, a confirm field and a submit
 * button, each wired in onCreateView to a watcher or click listener that receives this fragment.
 * The views are package-private fields, which lets classes in this package reach them, and
 * showButtonText lets those classes relabel the submit button.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.bree.App;

public class Forgot3PasswordFragment extends Fragment {
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    TextView submitButton;

    /**
     * text is a string resource id and color a color resource id, both resolved through the
     * application context.
     */
    void showButtonText(int text, int color) {
        submitButton.setBackgroundColor(App.getContext().getResources().getColor(color));
        submitButton.setText(App.getContext().getResources().getString(text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968639, container, false);
        passwordEdit = (EditText) view.findViewById(2131624019);
        confirmPasswordEdit = (EditText) view.findViewById(2131624024);
        submitButton = (TextView) view.findViewById(2131624018);

        passwordEdit.addTextChangedListener(new NewPasswordWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
        return view;
    }

}
