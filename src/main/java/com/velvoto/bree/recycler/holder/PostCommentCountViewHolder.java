/*
 * Wraps a comment-count row view; the protected constructor limits creation to this package and
 * subclasses.
 */
package com.velvoto.bree.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PostCommentCountViewHolder extends RecyclerView.ViewHolder {
    protected PostCommentCountViewHolder(View itemView) {
        super(itemView);
    }
}
