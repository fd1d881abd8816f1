package com.velvoto.bree.ui.grid;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;

/**
 * Base activity for a grid of posts: sets getLayoutResource() as the content, finds the list
 * R.id.recycler_view, then calls the init hooks in a fixed order. Subclasses start loadPosts.
 */
public abstract class BaseGridActivity<T> extends BaseActivity {
    public RecyclerView recyclerView;

    protected abstract int getLayoutResource();

    protected abstract void initSwipeRefresh();

    protected abstract void initToolbar();

    protected abstract void initRecycler();

    protected abstract void initScrollListener();

    /**
     * With clear true the list is replaced, with false the next page is appended.
     */
    protected abstract void loadPosts(boolean clear);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        initSwipeRefresh();
        initToolbar();
        initRecycler();
        initScrollListener();
    }
}
