/*
 * Builds a profile header. It caches the background, avatar, name, forward-count and bottom-spacer
 * views, and routes avatar clicks to the caller's listener. It also gives both images color
 * placeholders derived from the given uuid, using the offset color for the avatar and the plain
 * color for the background.
 */
package com.velvoto.bree.recycler.holder;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.view.widget.ForwardCountView;

public class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView backgroundView;
    public final SimpleDraweeView avatarView;
    public final TextView nameView;
    private final ForwardCountView forwardCountView;
    public final View bottomView;

    public ProfileHeaderViewHolder(View itemView, View.OnClickListener clickListener, String uuid) {
        super(itemView);
        backgroundView = (SimpleDraweeView) itemView.findViewById(R.id.background_view);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar_view);
        // The listener is attached here, so it is in place before any data is bound.
        avatarView.setOnClickListener(clickListener);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        forwardCountView = (ForwardCountView) itemView.findViewById(R.id.item_profile_header_forward_count_view);
        bottomView = itemView.findViewById(R.id.bottom_space);

        // The placeholders are set in the constructor, so the colors show until an image URI is
        // bound and loaded.
        avatarView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtil.pickPaletteColorOffset(uuid)));
        backgroundView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtil.pickPaletteColor(uuid)));
    }


}
