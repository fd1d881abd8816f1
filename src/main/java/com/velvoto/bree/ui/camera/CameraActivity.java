/*
 * Opens the camera screen. start() launches this activity with a fade-enter animation value in its
 * extras, and onCreate fills a fragment-only layout with a new CameraFragment and then runs an
 * update check.
 */
package com.velvoto.bree.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.base.BaseActivity.AnimationType;
import com.velvoto.bree.tools.CheckUpdateUtil;
import com.velvoto.bree.tools.FragmentUtil;

/**
 * 显示 CameraFragment
 */
public class CameraActivity extends BaseActivity{
    public static void start(Activity activity){
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", AnimationType.FadeEnter.getValue());
        // CLEAR_TOP with SINGLE_TOP brings back an existing camera activity and drops what sits
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_only);

        FragmentUtil.replaceFragment(this.getSupportFragmentManager(), CameraFragment.newInstance(), null);

        new CheckUpdateUtil().checkUpdate(this, false);
    }
}
