/*
 * Inflates the layout from getLayoutResource and passes it through three empty hooks for
 * subclasses: bindViews runs before recyclerView is assigned, while setupRecycler and setupData
 * run after it, so only those two may use recyclerView.
 */
package com.velvoto.bree.ui.grid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.R;

public class BaseRecyclerFragment<T> extends Fragment {
    public RecyclerView recyclerView;

    public int getLayoutResource() {
        return R.layout.fragment_common_grid_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);

        bindViews(view);

        // The layout needs a RecyclerView with id recycler_view, since the result is cast to
        // RecyclerView.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        setupRecycler();
        setupData();

        return view;
    }

    public void bindViews(View view) {
    }

    public void setupRecycler() {
    }

    public void setupData() {
    }
}
