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
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.network.callback.FeedResponseCallback;
import com.velvoto.bree.network.request.FeedListRequest;
import com.velvoto.bree.recycler.adapter.FeedAdapter;
import com.velvoto.bree.tools.LoadMoreImpl;
import com.velvoto.bree.view.widget.swiperefresh.SwipeRefreshHelper;

/**
 * The feed of posts with pull-to-refresh and scroll paging; a long press opens a post. Its
 * request, callback and adapter are created lazily once and reused, like NotifyFragment's.
 */
public class FeedFragment extends Fragment implements SwipeRefreshHelper.OnRefreshListener {
    SwipeRefreshHelper swipeRefreshHelper;
    ProgressBar progressBar;
    View errorView;
    public View guideView;

    LoadMoreImpl loadMoreHelper;
    LinearLayoutManager layoutManager;
    Handler handler = new Handler();
    private FeedAdapter feedAdapter;
    private FeedListRequest listRequest;
    private FeedResponseCallback listCallback;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.feed_title);
        // The toolbar's camera button leads back to the camera, which lies left of the feed.
        view.findViewById(R.id.feed_camera_button).setOnClickListener(new FeedSwipeToCameraListener(this));

        // Kept with the adapter and the request across a recreated view, so paging goes on.
        if (loadMoreHelper == null) {
            loadMoreHelper = new LoadMoreImpl();
        }

        swipeRefreshHelper = new SwipeRefreshHelper((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));
        swipeRefreshHelper.setOnRefreshListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading_progress);
        errorView = view.findViewById(R.id.v_empty_view);
        guideView = view.findViewById(R.id.feed_guide_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new FeedScrollListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load replaces the list; progressBar shows until its response.
        loadFeeds(true);
    }

    @Override
    public final void onRefresh() {
        loadFeeds(true);
    }

    /**
     * With clear true the list is replaced, with false the next page is appended.
     */
    final void loadFeeds(boolean clear) {
        if (listCallback == null) {
            listCallback = new FeedLoadCallback(this);
        }

        if (listRequest == null) {
            listRequest = new FeedListRequest(getActivity(), listCallback, loadMoreHelper);
        }

        listRequest.setClearOrAdd(clear);
        listRequest.execute();
    }

    /**
     * Once the user scrolls the feed or opens a post the long-press guide is known: it is hidden
     * and not shown again.
     */
    static void updateFeedState(FeedFragment f) {
        if (f.guideView.getVisibility() == View.VISIBLE) {
            f.guideView.setVisibility(View.GONE);
            Preferences.getInstance().putTrue("guide_feed_long_press");
        }
    }

    public final FeedAdapter getAdapter() {
        if (feedAdapter == null) {
            feedAdapter = new FeedAdapter(new FeedReadListener(this));
        }
        return feedAdapter;
    }
}
