/*
 * Shows the signed-in user's profile as a header followed by a two-column grid of their posts,
 * with pull-to-refresh and paging. getAdapter builds SelfAdapter with the userUuid known at its
 * first call, so bindViews has to set userUuid from AuthStore before the adapter is first
 * requested. onViewCreated and onRefresh both call loadPosts(true). loadPosts reuses one request
 * and one callback and only changes the clear flag before each run.
 */
package com.velvoto.bree.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.callback.ProfilePostListCallback;
import com.velvoto.bree.network.request.ProfilePostListRequest;
import com.velvoto.bree.recycler.adapter.HeaderWithFooterLoadingAdapter;
import com.velvoto.bree.recycler.adapter.SelfAdapter;
import com.velvoto.bree.recycler.holder.SelfHeaderViewHolder;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.LoadMoreImpl;
import com.velvoto.bree.ui.SettingActivity;
import com.velvoto.bree.ui.grid.BaseRecyclerFragment;
import com.velvoto.bree.view.dialog.GuideSelfDialog;
import com.velvoto.bree.view.dialog.PhotoViewDialog;
import com.velvoto.bree.view.widget.swiperefresh.SwipeRefreshHelper;

public class SelfFragment extends BaseRecyclerFragment<PostBean> implements View.OnClickListener, HeaderWithFooterLoadingAdapter.HeaderViewHolderListener, SwipeRefreshHelper.OnRefreshListener {
    Handler handler = new Handler();

    public String userUuid;
    public UserBean user;

    SwipeRefreshHelper swipeRefreshHelper;
    public SelfHeaderViewHolder userHeader;
    GridLayoutManager gridLayoutManager;
    private SelfAdapter adapter;
    public int internalScrollY;
    public boolean needReload;

    public GuideSelfDialog guideSelfDialog;
    private ProfilePostListRequest postListRequest;
    private ProfilePostListCallback postListCallback;
    private PhotoViewDialog photoViewDialog;
    /**
     * Remembered so that a header bound again later gets the same avatar state back in
     * onHeaderBound.
     */
    private boolean headerLoading;
    LoadMoreImpl loadMoreImpl;

    public static SelfFragment newInstance() {
        return new SelfFragment();
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.fragment_self;
    }

    @Override
    public final void bindViews(View view) {
        // Without a current user, user and userUuid keep their earlier values, which are null on
        // the first bind.
        UserBean userBean = AuthStore.getInstance().getCurrentUser();
        if (userBean != null) {
            user = userBean;
            userUuid = user.getUuid();
        }

        // Kept with the adapter and the request across a recreated view, so paging goes on.
        if (loadMoreImpl == null) {
            loadMoreImpl = new LoadMoreImpl();
        }

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // A new helper for each created view, wired to onRefresh.
        swipeRefreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        swipeRefreshHelper.setOnRefreshListener(this);
    }

    final SelfAdapter getAdapter() {
        if (adapter == null) {
            // Created once with the userUuid known at that moment; a later change of user does not
            // rebuild it.
            adapter = new SelfAdapter(userUuid);
        }
        return adapter;
    }

    @Override
    public final void setupRecycler() {
        recyclerView.setBackgroundResource(R.color.recyclerview_background);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two spans; SelfSpanSizeLookup decides how many of them each item takes.
        gridLayoutManager.setSpanSizeLookup(new SelfSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        getAdapter().setUser(user);
        getAdapter().setOnClickListener(this);
        getAdapter().setHeaderCreateViewHolderListener(this);
        // Item animations are off, so a reload replaces the cells without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public final void setupData() {
        recyclerView.addOnScrollListener(new SelfScrollListener(this));
    }

    @Override
    public final void onHeaderCreated(RecyclerView.ViewHolder headerViewHolder) {
        // The adapter reports the header holder here; onHeaderBound and setHeaderLoading both need
        // it.
        this.userHeader = (SelfHeaderViewHolder) headerViewHolder;
    }

    @Override
    public final void onHeaderBound() {
        userHeader.bindUser(user);
        // bottomView is shown only while the adapter is empty.
        userHeader.bottomView.setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        userHeader.setAvatarVisible(headerLoading);
    }

    public final void setHeaderLoading(boolean loading) {
        // Before the header exists, the call is dropped entirely, including the stored flag, so
        // onHeaderBound uses the earlier value.
        if (userHeader != null) {
            this.headerLoading = loading;
            userHeader.setAvatarVisible(loading);
        }
    }

    public int getInternalScrollY() {
        return internalScrollY;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each creation of the view starts a load with clear set to true.
        loadPosts(true);
    }

    public PhotoViewDialog getPhotoViewDialog() {
        if (photoViewDialog == null) {
            photoViewDialog = new PhotoViewDialog(getActivity());
        }
        return photoViewDialog;
    }

    public final void loadPosts(boolean clear) {
        // The callback and the request are built on first use and then reused; the request is
        // given loadMoreImpl, the same object that bindViews keeps across views.
        if (postListCallback == null) {
            postListCallback = new SelfPostListCallback(this);
        }
        if (postListRequest == null) {
            postListRequest = new SelfPostListRequest(this, getActivity(), postListCallback, loadMoreImpl);
        }
        postListRequest.setClearOrAdd(clear);
        postListRequest.execute();
    }

    @Override
    public final void onRefresh() {
        loadPosts(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_self_header_menu_view:
                SettingActivity.start(getActivity());
                break;
            case R.id.avatar_view:
                // Opens the avatar viewer only when it is not already showing and a user is known,
                // passing two URLs for the same avatar built with 200 and 640.
                if (!getPhotoViewDialog().isShowing() && user != null) {
                    getPhotoViewDialog().loadImage(CommonUtil.getImageUrl(user.getAvatar_uuid(), 200), CommonUtil.getImageUrl(user.getAvatar_uuid(), 640));
                }
                break;
        }
    }
}
