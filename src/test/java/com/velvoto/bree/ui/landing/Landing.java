package com.velvoto.bree.ui.landing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.AuthStore;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The landing screen as its tests drive it: the fragment on show, its fields and its button. */
final class Landing {
    final LandingActivity activity;

    /** A fresh landing screen with no one signed in, as LogoutReceiver and SplashActivity leave it. */
    Landing() throws Exception {
        TestSupport.reset();
        AuthStore.getInstance().clearSession();
        activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    Landing click(int id) {
        (fragment() == null ? activity.findViewById(id) : fragment().getView().findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    Landing type(int id, String text) {
        ((EditText) fragment().getView().findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    TextView view(int id) {
        return (TextView) fragment().getView().findViewById(id);
    }

    String text(int id) {
        return view(id).getText().toString();
    }

    /** Lets the main looper and the clock run (50 ms a step, at most 60 s) until the condition holds. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.call();
    }

    /** Whether an AppMsg (or any view) of the activity shows the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
