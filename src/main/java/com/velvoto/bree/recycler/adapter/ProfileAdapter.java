/*
 * Shows a profile as one header row, then a grid of post images, then a loading footer while more
 * posts may come. createHeaderViewHolder builds the header holder and hands it the click listener
 * and profile uuid; headerListener hears when the header is created and bound. setUser fills the
 * user map that a long press passes on, with the posts, through ProfileLongClickListener. Set the
 * click listener before the header is created, since it is handed over only then.
 */
package com.velvoto.bree.recycler.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.recycler.holder.EmptyViewHolder;
import com.velvoto.bree.recycler.holder.PostGridViewHolder;
import com.velvoto.bree.recycler.holder.ProfileHeaderViewHolder;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class ProfileAdapter extends HeaderWithFooterLoadingAdapter<PostBean, RecyclerView.ViewHolder> {
    protected final String uuid;
    protected View.OnClickListener clickListener;
    /**
     * Keyed by user uuid; it starts empty and grows only through setUser.
     */
    Map<String, UserBean> userMap = new HashMap<>();

    public ProfileAdapter(String uuid) {
        this.uuid = uuid;
    }

    public void setUser(UserBean user) {
        // A null user is ignored and the map is left as it was.
        if (user != null) {
            userMap.put(user.getUuid(), user);
        }
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; with 6 items and hasMore, positions 1 to 6 are posts and 7 is
        // the footer.
        if (position < getHeaderCount()) {
            return 0;
        }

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
        if (viewType == 0) {
            return createHeaderViewHolder(parent);
        }

        if (viewType == 2) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false));
        }

        if (viewType == 1) {
            return new PostGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_post, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            int headerCount = getHeaderCount();
            // One header row is subtracted, so position 3 reads items.get(2).
            int index = position - headerCount;
            PostBean post = items.get(index);

            PostGridViewHolder holder = (PostGridViewHolder) viewHolder;

            if (post != null) {
                int color = ColorUtil.addOpaqueAlpha(post.getColor());
                // The snapped post colour fills the placeholder until the image loads.
                int bgColor = ColorUtil.snapToPresetColor(color);
                holder.imageView.getHierarchy().setPlaceholderImage(new ColorDrawable(bgColor));
                // The image is requested at half the screen width.
                holder.imageView.setImageURI(CommonUtil.getImageUri(post.getImage_uuid(), App.getScreenWidth() / 2));
            }

            // Attached even when the post is null. It gets the item index, not the adapter
            // position.
            viewHolder.itemView.setOnLongClickListener(new ProfileLongClickListener(this, index));
        } else if (viewType == 0 && headerListener != null) {
            // Runs only when a header listener is set; the footer row binds nothing.
            headerListener.onHeaderBound();
        }
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        RecyclerView.ViewHolder headerViewHolder = new ProfileHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_profile_header, viewGroup, false), clickListener, uuid);

        if (headerListener != null) {
            headerListener.onHeaderCreated(headerViewHolder);
        }

        return headerViewHolder;
    }

    /**
     * Read when the header holder is created, so a later call does not reach an existing header.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
