/*
 * Tracks paging state for a list: whether a page load is running, the cursor for the next page,
 * and whether more pages exist. canLoadMore allows a request only when no load is running and more
 * pages remain.
 */
package com.velvoto.bree.tools;

/**
 * List loadMore impl
 *
 */
public class LoadMoreImpl {
    private boolean listLoading;
    /**
     * Null until a page result sets it.
     */
    private String cursorId;
    private boolean hasMore;

    public boolean isListLoading() {
        return listLoading;
    }

    public void setListLoading(boolean listLoading) {
        this.listLoading = listLoading;
    }

    public String getCursorId() {
        return cursorId;
    }

    public void setCursorId(String cursorId) {
        this.cursorId = cursorId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final boolean canLoadMore() {
        return !this.isListLoading() && this.isHasMore();
    }
}
