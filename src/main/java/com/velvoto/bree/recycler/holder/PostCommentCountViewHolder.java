package com.velvoto.bree.recycler.holder;

import android.support.v7.widget.RecyclerView;

public class PostCommentCountViewHolder extends RecyclerView.ViewHolder {
    protected PostCommentCountViewHolder() {
        super(null);
    }
}
