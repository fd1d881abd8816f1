/*
 * Shows posts as feed cards, followed by a loading footer while more posts may come. Each card is
 * coloured from the post's colour and read state, and named from a user map keyed by author uuid,
 * which the caller supplies through setUserMap before binding. A long press, handled by
 * FeedLongClickListener, marks the post read and asks for the post to be shown.
 */
package com.velvoto.bree.recycler.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.recycler.holder.EmptyViewHolder;
import com.velvoto.bree.recycler.holder.FeedViewHolder;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;

import java.util.Map;

public class FeedAdapter extends HeaderWithFooterLoadingAdapter<PostBean, RecyclerView.ViewHolder> {
    Map<String, UserBean> userMap;
    private int selectedIndex = RecyclerView.NO_POSITION;

    final FeedClickListener clickListener;

    public FeedAdapter(FeedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUserMap(Map<String, UserBean> userMap) {
        this.userMap = userMap;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // There are no header rows here, so type 1 is a post card and type 2 the loading footer;
        // with 10 items and hasMore, position 10 is the footer.
        int viewType = 1;
        int size = items.size();

        if (hasMore && position >= (size + getHeaderCount())){
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_feed, parent, false));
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
            int headerCount = getHeaderCount();
            // Subtracting the header rows turns the adapter position into an item index; with no
            // header the two are equal.
            int index = position - headerCount;
            PostBean post = items.get(index);

            if (post != null) {
                String author_uuid = post.getAuthor_uuid();
                UserBean user = userMap.get(author_uuid);

                FeedViewHolder holder = (FeedViewHolder) viewHolder;
                boolean isRead = post.is_read();
                int color = ColorUtil.addOpaqueAlpha(post.getColor());
                // Unread posts get a filled background in the snapped colour with white text; read
                // posts get a transparent background with text in that colour.
                int bgColor = isRead ? Color.TRANSPARENT : ColorUtil.snapToPresetColor(color);
                int textColor = isRead ? ColorUtil.snapToPresetColor(color) : Color.WHITE;
                // 时间
                holder.timeView.setText(CommonUtil.getRelativeTime(post.getCreate_time()));

                if (user != null) {
                    String name = user.getName();
                    holder.nameView.setText(TextUtils.isEmpty(name) ? "" : name);
                } else {
                    holder.nameView.setText("");
                }

                holder.nameView.setTextColor(textColor);
                holder.timeView.setTextColor(textColor);
                // The icon resource is chosen from the colour and from whether the post is still
                // unread.
                holder.iconView.setImageResource(FeedViewHolder.getBackgroundRes(color, !isRead));

                holder.containerView.setBackgroundColor(bgColor);

                // Gets the adapter position, used to refresh the row, and the item index, used to
                // open the post.
                viewHolder.itemView.setOnLongClickListener(new FeedLongClickListener(this, post, position, index));
            }
        }
    }

    /**
     * Called after a long press, with whether the post was already read before it.
     */
    public interface FeedClickListener {
        void onPostRead(boolean wasRead);
    }
}
