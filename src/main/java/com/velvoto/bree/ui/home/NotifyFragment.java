/*
 * NotifyFragment shows the notification list in a RecyclerView with pull-to-refresh, a toolbar
 * menu and a scroll listener. Pull-to-refresh and loadIfEmpty both call requestList with clear
 * set. requestList lazily builds one NotifyListLoadCallback and one NotifyListRequest sharing the
 * LoadMoreImpl paging state, then reuses them on every call. The adapter is created on the first
 * getAdapter call and is reattached whenever the view is recreated.
 */
package com.velvoto.bree.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.velvoto.bree.R;
import com.velvoto.bree.network.callback.NotifyListCallback;
import com.velvoto.bree.network.request.NotifyListRequest;
import com.velvoto.bree.recycler.adapter.NotifyAdapter;
import com.velvoto.bree.tools.LoadMoreImpl;
import com.velvoto.bree.view.widget.swiperefresh.SwipeRefreshHelper;

public class NotifyFragment extends Fragment implements SwipeRefreshHelper.OnRefreshListener {
    SwipeRefreshHelper swipeRefreshHelper;
    ProgressBar loadingProgress;
    View emptyView;

    LoadMoreImpl loadMore;
    LinearLayoutManager layoutManager;
    Handler handler = new Handler();
    private NotifyAdapter notifyAdapter;
    private NotifyListRequest listRequest;
    private NotifyListCallback listCallback;

    public static NotifyFragment newInstance() {
        return new NotifyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call builds fresh views, a new SwipeRefreshHelper and a new layout manager, but
        // reattaches the same adapter.
        View view = inflater.inflate(R.layout.fragment_notify, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.mine_tab_notifications_title);
        toolbar.inflateMenu(R.menu.menu_notify);
        toolbar.setOnMenuItemClickListener(new NotifyMenuClickListener(this));

        // Kept with the adapter and the request across a recreated view, so paging goes on.
        if (loadMore == null) {
            loadMore = new LoadMoreImpl();
        }

        swipeRefreshHelper = new SwipeRefreshHelper((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));
        swipeRefreshHelper.setOnRefreshListener(this);

        loadingProgress = (ProgressBar) view.findViewById(R.id.pb_loading_progress);
        emptyView = view.findViewById(R.id.v_empty_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new NotifyScrollListener(this));

        return view;
    }

    @Override
    public final void onRefresh() {
        requestList(true);
    }

    /**
     * clear goes to setClearOrAdd on every call. The request is built on first use with the
     * loadMore of that moment, so this should run only after onCreateView has created it.
     */
    protected final void requestList(boolean clear) {
        if (listCallback == null) {
            listCallback = new NotifyListLoadCallback(this);
        }

        if (listRequest == null) {
            listRequest = new NotifyListRequest(getActivity(), listCallback, loadMore);
        }

        listRequest.setClearOrAdd(clear);
        listRequest.execute();
    }

    /**
     * Fetches a fresh first page only when the adapter has no items; otherwise the existing items
     * stay.
     */
    public final void loadIfEmpty() {
        if (getAdapter().isEmpty()) {
            requestList(true);
        }
    }

    /**
     * Created lazily so that onCreateView and loadIfEmpty work on the same adapter.
     */
    final NotifyAdapter getAdapter() {
        if (notifyAdapter == null) {
            notifyAdapter = new NotifyAdapter();
        }
        return notifyAdapter;
    }
}
