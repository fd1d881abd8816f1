package com.velvoto.bree.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有activity的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 全局注册一个广播 接受用户登出意图
     */
    protected BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
    /**
     * 进入和退出的过渡动画效果
     */
    public AnimationType animationType;

    /**
     * Activity切换动画类型
     */
    public enum AnimationType {
        /**
         * The ordinal travels in the intent extra and getValue equals it, so new types must be
         * appended at the end.
         */
        NoAnimation(0), SlideLeft(1), Static(2), FadeEnter(3), Fade(4), FadeEnterStaticExit(5), SlideUp(6);
        private int value;

        AnimationType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra must be an ordinal from 0 to 6; a missing extra gives 0, which is NoAnimation.
        final int aniType = getIntent().getIntExtra("BaseActivity.INTENT_ANIMATION_TYPE", 0);
        animationType = AnimationType.values()[aniType];

        if (animationType != null) {
            // Fade, FadeEnter and FadeEnterStaticExit enter the same way and differ only in
            // finish; NoAnimation keeps the default transition.
            switch (animationType) {
                case FadeEnter:
                    overridePendingTransition(2131034125, 2131034127);
                    break;
                case Fade:
                    overridePendingTransition(2131034125, 2131034127);
                    break;
                case SlideLeft:
                    overridePendingTransition(2131034141, 2131034140);
                    break;
                case SlideUp:
                    overridePendingTransition(2131034135, 2131034134);
                    break;
                case FadeEnterStaticExit:
                    overridePendingTransition(2131034125, 2131034127);
                    break;
                case Static:
                    overridePendingTransition(2131034127, 2131034127);
                    break;
                default:
                    break;
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The receiver is registered only while the activity is resumed, so only the foreground
     * activity handles a logout; onPause must stay its exact counterpart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("BaseActivity.INTENT_ACTION_LOGOUT"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        super.onPause();
    }

    @Override
    public void finish() {
        // The exit transition has to follow finish, since overridePendingTransition applies to the
        // transition just requested.
        super.finish();
        if (animationType != null) {
            switch (animationType) {
                case Fade:
                    overridePendingTransition(2131034125, 2131034126);
                    break;
                case Static:
                    overridePendingTransition(2131034127, 2131034127);
                    break;
                case SlideLeft:
                    overridePendingTransition(2131034139, 2131034142);
                    break;
                case SlideUp:
                    overridePendingTransition(2131034133, 2131034136);
                    break;
                case FadeEnterStaticExit:
                    overridePendingTransition(2131034127, 2131034126);
                    break;
                // FadeEnter has no exit animation of its own.
                case FadeEnter:
                    break;
                default:
                    break;
            }
        }
    }
}
