/*
 * Click listener for one share target. It copies the adapter's share intent, points the copy at
 * the tapped activity, and starts it with the adapter's context.
 */
package com.velvoto.bree.recycler.adapter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

public class ShareClickAction implements View.OnClickListener {
    private final ShareResolveInfoAdapter adapter;
    private final ResolveInfo info;

    public ShareClickAction(ShareResolveInfoAdapter adapter, ResolveInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The copy keeps the adapter's intent free of the component set below. If activityInfo is
        // null, the copy is started without a component.
        Intent intent = new Intent(adapter.shareIntent);
        if (info.activityInfo != null) {
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        adapter.context.startActivity(intent);
    }
}
