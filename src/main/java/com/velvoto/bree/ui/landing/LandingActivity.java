/*
 * Serves as the landing screen: a camera preview with login and register buttons. Tapping one
 * pushes LoginFragment or Register1ProfileFragment onto the back stack while the content panel
 * slides up, the buttons fade out and the toolbar fades in. When the back stack becomes empty,
 * onBackStackChanged runs the reverse animation. The activity also serves as
 * LandingActivityListener for its fragments, keeping the toolbar title and the captcha send time
 * that every countdown reads, so a countdown carries over when moving between fragments.
 */
package com.velvoto.bree.ui.landing;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velvoto.bree.App;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.tools.SmartBarUtils;
import com.velvoto.bree.tools.ViewUtil;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.SquareCameraView;

public class LandingActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, LandingActivityListener {
    /**
     * Starts at 0, which the fragments treat as long past, since the elapsed time then far exceeds
     * 60 s.
     */
    private long captchaSendTime;
    /**
     * Action bar height minus screen width: with a 1080 px wide screen and a 168 px bar, the panel
     * is translated to -912 px while a form is shown.
     */
    private int toolbarOffset;
    Toolbar toolbar;
    private View contentPanel;
    private View loginButton;
    private View registerButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LandingActivity.class);
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", AnimationType.FadeEnter.getValue());
        // With CLEAR_TOP, an instance already in the task has the activities above it closed
        // instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());

        // Resets the shared camera controller to camera id 0 before the preview starts.
        CameraController.getInstance().cameraId = 0;
        setContentView(2130968606);

        // init toolbar
        toolbarOffset = ViewUtil.getActionBarHeight(this) - App.getScreenWidth();
        toolbar = (Toolbar) findViewById(2131624216);
        toolbar.setOnClickListener(new BackClickListener(this));

        // init content viewer
        contentPanel = findViewById(2131624014);
        // Top padding equal to the screen width leaves a square-sized gap above this view's
        // content.
        findViewById(2131624013).setPadding(0, App.getScreenWidth(), 0, 0);
        ((SquareCameraView) findViewById(2131623966)).startPreview();

        // init login
        loginButton = findViewById(2131624017);
        loginButton.setOnClickListener(this);
        registerButton = findViewById(2131624021);
        registerButton.setOnClickListener(this);

        // init backstack
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131624021: {
                setToolbarTitle(getString(2131165358));
                animateContent(true);
                Bundle bundle = new Bundle();
                // The same four animation ids are passed for both forms, so login and register use
                // identical transitions.
                bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", new int[]{
                        2131034125,
                        2131034126,
                        2131034125,
                        2131034126,
                });

                FragmentUtil.replaceFragment(getSupportFragmentManager(), new Register1ProfileFragment(),
                        bundle, true, true
                );
                break;
            }
            case 2131624017: {
                setToolbarTitle(getString(2131165305));
                animateContent(true);
                Bundle bundle = new Bundle();
                bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", new int[]{
                        2131034125,
                        2131034126,
                        2131034125,
                        2131034126,
                });
                FragmentUtil.replaceFragment(getSupportFragmentManager(), new LoginFragment(),
                        bundle, true, true
                );
                break;
            }
        }
    }

    private void animateContent(boolean active) {
        // The panel and button animations share this duration; the toolbar uses it when appearing
        // and half of it when disappearing.
        long duration = getResources().getInteger(2131427331);

        // container
        ViewCompat.animate(contentPanel)
                .translationY(active ? toolbarOffset : 0)
                .setDuration(duration)
                .start();
        // login buttons
        ViewCompat.animate(loginButton)
                .alpha(active ? 0 : 1)
                .setDuration(duration)
                .start();
        ViewCompat.animate(registerButton)
                .alpha(active ? 0 : 1)
                .setDuration(duration)
                .start();

        // toolbar
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar is made visible just before this fade, so a fade-in is seen from the start.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                toolbar,
                View.ALPHA,
                active ? 1 : 0
        );
        objectAnimator.setDuration(active ? duration : duration / 2);
        // The listener receives the same active flag as this call.
        objectAnimator.addListener(new VisibilityAnimatorListener(this, active));
        objectAnimator.start();
    }

    @Override
    public void onBackStackChanged() {
        // Only a fully empty back stack restores the landing layout; popping from one form back to
        // an earlier one leaves the slid-up layout in place.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            animateContent(false);
        }
    }

    @Override
    public long getCaptchaSendTime() {
        return captchaSendTime;
    }

    @Override
    public void setCaptchaSendTime(long time) {
        captchaSendTime = time;
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }
}
