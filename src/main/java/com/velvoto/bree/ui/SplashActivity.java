/*
 * Startup screen. onCreate makes the status bar translucent when CommonUtil allows it, hides the
 * navigation bar, and records whether a login ticket is stored. It then starts a SplashLoadTask
 * bound to this activity and asks the config service to fetch constants.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.velvoto.bree.R;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.service.ConfigService;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.SmartBarUtils;

public class SplashActivity extends Activity {
    public int screenWidth;
    public int screenHeight;
    private SplashLoadTask loadTask;
    boolean hasLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Forces the AsyncTask class to initialise on the main thread before any background
            // use of it.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        if (CommonUtil.isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 隐藏虚拟按键
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());

        setContentView(R.layout.activity_splash);
        // hasLogin is true when a non-empty ticket is stored; it is set before the load task
        // starts.
        hasLogin = !TextUtils.isEmpty(AuthStore.getInstance().getTicket());
        loadTask = new SplashLoadTask(this);
        loadTask.start();

        ConfigService.startAction("ConfigService.ACTION_FETCH_CONSTANT");
    }
}
