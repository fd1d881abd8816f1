package com.velvoto.bree.ui;

import android.os.AsyncTask;

/**
 * Looks up the apps that take the share intent off the UI thread, then fills the share list.
 */
final class LoadShareTask extends AsyncTask<Void, Void, Void> {
    final ShareActivity activity;

    LoadShareTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        activity.shareActionProvider.setShareIntent(activity.shareIntent);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        activity.getAdapter().replaceItems(activity.shareActionProvider.getIntentActivities());
    }
}
