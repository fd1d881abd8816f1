/*
 * Shows resolved share activities in a RecyclerView, one row per ResolveInfo from the inherited
 * items list, each with the app's icon and label. The context and share intent are package-visible
 * so that ShareClickAction, attached to each row, can start the tapped activity with a copy of the
 * intent.
 */
package com.velvoto.bree.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.R;
import com.velvoto.bree.recycler.holder.ShareViewHolder;

public class ShareResolveInfoAdapter extends BaseRecyclerAdapter<ResolveInfo, RecyclerView.ViewHolder> {
    final Context context;
    final Intent shareIntent;

    private final PackageManager packageManager;

    public ShareResolveInfoAdapter(Context context, Intent shareIntent) {
        this.context = context;
        // The package manager is fetched once here and reused on every bind to load icons and
        // labels.
        packageManager = context.getPackageManager();
        this.shareIntent = shareIntent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
        ResolveInfo resolveInfo = items.get(position);

        // Icon and label are loaded on every bind, including for recycled rows.
        shareViewHolder.iconView.setImageDrawable(resolveInfo.loadIcon(packageManager));

        CharSequence labelText = resolveInfo.loadLabel(packageManager);
        shareViewHolder.labelView.setText(labelText);

        // A new listener on each bind ties the click to this row's current ResolveInfo.
        ShareClickAction action = new ShareClickAction(ShareResolveInfoAdapter.this, resolveInfo);
        shareViewHolder.itemView.setOnClickListener(action);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
