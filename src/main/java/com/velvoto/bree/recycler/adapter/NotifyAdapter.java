/*
 * Shows notifications as cards, with a loading footer while more may come. Each card is filled
 * from the sender in a user map and the related post in a post map; the caller sets both maps, and
 * they are read on every bind. Unread notifications show a marker. A click on the row goes to this
 * package's NotifyClickListener, which marks the notification read and asks for the sender's
 * profile.
 */
package com.velvoto.bree.recycler.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.NotifyBean;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.recycler.holder.EmptyViewHolder;
import com.velvoto.bree.recycler.holder.NotifyViewHolder;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.ViewUtil;

import java.util.Map;

public class NotifyAdapter extends HeaderWithFooterLoadingAdapter<NotifyBean, RecyclerView.ViewHolder> {
    private Map<String, UserBean> userMap;
    private Map<String, PostBean> postMap;

    public void setUserMap(Map<String, UserBean> userMap) {
        this.userMap = userMap;
    }

    public void setPostMap(Map<String, PostBean> postMap) {
        this.postMap = postMap;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, type 1 is a notification and type 2 is the footer at position
        // items.size() while hasMore is true.
        int viewType = 1;
        int size = items.size();
        int headerCount = getHeaderCount();

        if (hasMore && position >= (size + headerCount)){
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NotifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_notify, parent, false));
        }

        if (viewType == 2) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // The adapter position is used directly as the item index, which matches the zero
            // header count.
            NotifyBean notify = items.get(position);

            if (notify != null) {
                String from_user_uuid = notify.getFrom_user_uuid();
                String post_uuid = notify.getPost_uuid();

                UserBean user = userMap.get(from_user_uuid);
                PostBean post = postMap.get(post_uuid);
                NotifyViewHolder holder = (NotifyViewHolder) viewHolder;
                // 标记已读
                holder.unreadView.setVisibility(notify.isIs_read() ? View.GONE : View.VISIBLE);
                // 头像底色
                int bgColor = holder.avatarColors[position % holder.avatarColors.length];
                // The placeholder colour cycles through the holder's colours by position; with 4
                // colours, position 5 uses the second.
                holder.avatarView.getHierarchy().setPlaceholderImage(new ColorDrawable(bgColor));
                // 时间
                holder.timeView.setText(CommonUtil.getRelativeTime(notify.getCreate_time()));

                if (user != null) {
                    String name = user.getName();
                    holder.nameView.setText(TextUtils.isEmpty(name) ? "" : name);
                    // 头像
                    holder.avatarView.setImageURI(CommonUtil.getImageUri(user.getAvatar_uuid(), 200));
                    // This avatar click handler is the class of the same name in the holder
                    // package, not the row listener set below.
                    holder.avatarView.setOnClickListener(new com.velvoto.bree.recycler.holder.NotifyClickListener(holder, user));
                } else {
                    holder.nameView.setText("");
                    // Clearing the image keeps a recycled holder from showing the previous
                    // sender's avatar.
                    holder.avatarView.setImageURI(null);
                }

                // 图片
                holder.postImageView.setImageURI(post == null ? null : CommonUtil.getImageUri(post.getImage_uuid(), ViewUtil.getDimensionPixelSize(App.getContext(), R.dimen.card_notify_size)));

                // The row listener gets the sender, which may be null, and the adapter position
                // for refreshing the row.
                viewHolder.itemView.setOnClickListener(new NotifyClickListener(this, notify, position, user));
            }
        }
    }
}
