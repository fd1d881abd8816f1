package com.velvoto.bree.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvoto.bree.App;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.ui.landing.LandingActivity;

/**
 * This clears the session, closes the database, and then restarts at LandingActivity.
 */
final class LogoutReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    LogoutReceiver(final BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AuthStore.getInstance().clearSession();

        DaoHelper.getInstance();
        DaoHelper.closeDatabase();

        Intent it = new Intent(App.getContext(), LandingActivity.class);
        // CLEAR_TASK works only together with NEW_TASK and drops every activity in the task, so
        // Back cannot return to signed-in screens.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(it);
    }
}
