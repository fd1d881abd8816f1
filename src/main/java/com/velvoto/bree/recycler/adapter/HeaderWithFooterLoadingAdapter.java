/*
 * Adds header and footer rows around the item list. Subclasses override the counts, and a footer
 * is counted only while hasMore is true. Both list edits here redraw the whole list, because
 * header and footer positions shift with the items.
 */
package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import com.velvoto.bree.tools.CollectionUtil;

import java.util.Collection;

public abstract class HeaderWithFooterLoadingAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    protected boolean hasMore = true;
    protected HeaderViewHolderListener headerListener;

    public void setHasMore(boolean more) {
        this.hasMore = more;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // With no items only header rows are counted, so the footer is hidden; 5 items, 1 header,
        // 1 footer and hasMore give 7.
        return CollectionUtil.isEmpty(items) ? getHeaderCount() : items.size() + getHeaderCount() + (hasMore ? getFooterCount() : 0);
    }

    @Override
    public final boolean addItems(Collection<? extends T> collection) {
        synchronized (lock) {
            if (items.addAll(collection)) {
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    @Override
    public final void replaceItems(Collection<? extends T> collection) {
        synchronized (lock) {
            if (items.size() > 0) {
                items.clear();
            }

            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void setHeaderCreateViewHolderListener(HeaderViewHolderListener listener) {
        this.headerListener = listener;
    }

    /**
     * Lets the owner receive the header holder when it is created and hear each time the header
     * row is bound.
     */
    public interface HeaderViewHolderListener {
        void onHeaderCreated(RecyclerView.ViewHolder viewHolder);
        void onHeaderBound();
    }
}
