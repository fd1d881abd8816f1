/*
 * Builds a profile header with a description line and a menu button. The constructor caches the
 * views, routes avatar and menu clicks to one listener and sets uuid-based color placeholders;
 * bindUser then fills the images and text from a user bean. An empty bean field leaves its view as
 * it was, except the description, which is hidden.
 */
package com.velvoto.bree.recycler.holder;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;

public class SelfHeaderViewHolder extends RecyclerView.ViewHolder {
    private final SimpleDraweeView backgroundView;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final TextView descView;
    public final View bottomView;

    public SelfHeaderViewHolder(View itemView, View.OnClickListener clickListener, String uuid) {
        super(itemView);
        backgroundView = (SimpleDraweeView) itemView.findViewById(R.id.background_view);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(clickListener);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        descView = (TextView) itemView.findViewById(R.id.item_self_header_desc_view);
        bottomView = itemView.findViewById(R.id.bottom_space);

        View menuView = itemView.findViewById(R.id.item_self_header_menu_view);
        // The avatar and the menu share one listener, so it must tell the clicks apart by the view
        // passed to onClick.
        menuView.setOnClickListener(clickListener);

        avatarView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtil.pickPaletteColorOffset(uuid)));
        backgroundView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtil.pickPaletteColor(uuid)));
    }

    public final void bindUser(UserBean bean) {
        // A null bean changes nothing, so earlier text and the placeholders stay.
        if (bean == null) {
            return;
        }

        String backgroundUrl = bean.getBackground_uuid();
        // The background is requested at screen width; an empty uuid keeps the color placeholder
        // or the earlier image.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            backgroundView.setImageURI(CommonUtil.getImageUri(backgroundUrl, App.getScreenWidth()));
        }

        String name = bean.getName();
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }

        // The avatar is set without an empty check, with 200 as the size argument.
        avatarView.setImageURI(CommonUtil.getImageUri(bean.getAvatar_uuid(), 200));

        String desc = bean.getDescription();
        // An empty description uses GONE so it takes no layout space, while empty name or
        // background just keep their old content.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    public final void setAvatarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the avatar's space, so the rest of the header does not
        // move.
        avatarView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
