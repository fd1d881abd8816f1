/*
 * Holds a grid cell and keeps only its square image view, looked up once so binding code can set
 * the image without another search.
 */
package com.velvoto.bree.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvoto.bree.R;
import com.velvoto.bree.view.widget.square.SquareDraweeView;

public class PostGridViewHolder extends RecyclerView.ViewHolder {
    public SquareDraweeView imageView;

    public PostGridViewHolder(View itemView) {
        super(itemView);
        imageView = (SquareDraweeView) itemView.findViewById(R.id.item_post_grid_image);
    }
}
