/*
 * Shows one user's posts as a two-column grid under a profile header, with pull-to-refresh, paging
 * on scroll, an avatar viewer, a report menu and a post dialog. start puts the user in UserStore
 * and passes only the uuid, which onCreate reads back before choosing the user and loading the
 * first page. The package's helper classes keep a reference to this activity and read its
 * package-visible fields: the scroll listener and posts callback drive loadMore and
 * swipeRefreshHelper, the span lookup asks the adapter for view types, and the request reads
 * userUuid. The event bus is registered only from onResume to onPause.
 */
package com.velvoto.bree.ui.grid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowPostEvent;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.instances.UserStore;
import com.velvoto.bree.network.callback.ProfilePostListCallback;
import com.velvoto.bree.network.request.ProfilePostListRequest;
import com.velvoto.bree.network.request.ReportUserRequest;
import com.velvoto.bree.recycler.adapter.HeaderWithFooterLoadingAdapter;
import com.velvoto.bree.recycler.adapter.ProfileAdapter;
import com.velvoto.bree.recycler.holder.ProfileHeaderViewHolder;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.LoadMoreImpl;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.ui.post.PostDialogController;
import com.velvoto.bree.view.dialog.PhotoViewDialog;
import com.velvoto.bree.view.widget.swiperefresh.SwipeRefreshHelper;
import com.squareup.otto.Subscribe;

// 用户的照片墙
public class ProfileActivity extends BaseGridActivity<PostBean> implements Toolbar.OnMenuItemClickListener, View.OnClickListener, HeaderWithFooterLoadingAdapter.HeaderViewHolderListener, SwipeRefreshHelper.OnRefreshListener {
    /**
     * Uuid of the shown user, taken from the intent extra and read by getAdapter and
     * ProfileUserPostListRequest.
     */
    protected String userUuid;
    @Nullable
    protected UserBean user;
    protected ProfileAdapter adapter;
    protected ProfileHeaderViewHolder headerViewHolder;
    /**
     * Package-visible so ProfileScrollListener, ProfileSpanSizeLookup and ProfilePostsCallback can
     * use the layout manager, paging state and refresh helper directly.
     */
    GridLayoutManager layoutManager;
    LoadMoreImpl loadMore;
    SwipeRefreshHelper swipeRefreshHelper;
    /**
     * Created with the activity, so it posts to the thread that built it; ProfilePostsCallback
     * hands it to stopRefreshing.
     */
    Handler handler = new Handler();
    private ProfilePostListRequest postListRequest;
    private ProfilePostListCallback postListCallback;
    private PhotoViewDialog photoViewDialog;
    private Toolbar toolbar;
    private PostDialogController postDialogController;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only the uuid goes into the intent, so the bean is stored in UserStore under that uuid for
     * onCreate to read back; userBean must not be null.
     */
    public static void start(Activity context, UserBean userBean) {
        String userUuid = userBean.getUuid();
        UserStore.getInstance().put(userUuid, userBean);

        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("bundle_user_uuid", userUuid);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_grid_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userUuid is read before super.onCreate, so any getAdapter call made during base creation
        // builds the adapter with the right uuid.
        userUuid = getIntent().getStringExtra("bundle_user_uuid");

        super.onCreate(savedInstanceState);

        // Uses the signed-in user from AuthStore when the uuids match and otherwise the copy that
        // start stored; user is Nullable, which onHeaderBound and showImageWithAnimation check.
        user = StringUtil.isEqual(AuthStore.getInstance().getUuid(), userUuid) ? AuthStore.getInstance().getCurrentUser() : UserStore.getInstance().get(userUuid);
        getAdapter().setUser(user);
        // true means the first page replaces whatever the adapter holds.
        loadPosts(true);
    }

    @Override
    protected final void initSwipeRefresh() {
        loadMore = new LoadMoreImpl();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        swipeRefreshHelper.setOnRefreshListener(this);

        postDialogController = new PostDialogController(this);
    }

    @Override
    protected final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ProfileBackClickListener(this));

        toolbar.inflateMenu(R.menu.menu_profile);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected final void initRecycler() {
        recyclerView.setBackgroundResource(R.color.bg_main);

        // Two columns; ProfileSpanSizeLookup decides, by view type, whether an item takes one
        // column or the whole row.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        getAdapter().setOnClickListener(this);
        getAdapter().setHeaderCreateViewHolderListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    protected final void initScrollListener() {
        recyclerView.addOnScrollListener(new ProfileScrollListener(this));
    }

    @Override
    public final void onHeaderCreated(RecyclerView.ViewHolder holder) {
        headerViewHolder = (ProfileHeaderViewHolder) holder;
    }

    @Override
    public final void onHeaderBound() {
        // With no user, the header fields are left as they are; an empty background uuid or name
        // keeps the old content, while the avatar is requested at 200.
        if (user != null) {
            UserBean thisUser = user;
            ProfileHeaderViewHolder viewHolder = headerViewHolder;
            String uri;

            if (!TextUtils.isEmpty(uri = thisUser.getBackground_uuid())) {
                viewHolder.backgroundView.setImageURI(CommonUtil.getImageUri(uri, App.getScreenWidth()));
            }

            String name;
            if (!TextUtils.isEmpty(name = thisUser.getName())) {
                viewHolder.nameView.setText(name);
            }

            viewHolder.avatarView.setImageURI(CommonUtil.getImageUri(thisUser.getAvatar_uuid(), 200));

            toolbar.setTitle(thisUser.getName());
        }

        // This line also runs when user is null and uses headerViewHolder, so onHeaderCreated must
        // come first; bottomView is shown only while the adapter has no items.
        headerViewHolder.bottomView.setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the adapter lazily, once, with the userUuid of that moment; a later change to
     * userUuid does not reach it.
     */
    protected final ProfileAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ProfileAdapter(userUuid);
        }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_view:
                showImageWithAnimation();
                break;
        }
    }

    private void showImageWithAnimation() {
        // Does nothing while the dialog is already showing or no user is known; otherwise it
        // passes avatar URLs at sizes 200 and 640 to loadImage.
        if (!getPhotoViewDialog().isShowing()) {
            if (user != null) {
                getPhotoViewDialog().loadImage(CommonUtil.getImageUrl(user.getAvatar_uuid(), 200), CommonUtil.getImageUrl(user.getAvatar_uuid(), 640));
            }
        }
    }

    public PhotoViewDialog getPhotoViewDialog() {
        if (photoViewDialog == null) {
            photoViewDialog = new PhotoViewDialog(this);
        }
        return photoViewDialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_report:
                new ReportUserRequest(this, new ReportUserCallback(this)).reportUser(userUuid);
                break;
        }
        // Returns true for every item, including ids other than menu_report.
        return true;
    }

    @Override
    protected final void loadPosts(boolean clear) {
        // The callback and request are created once and then reused, so every load shares the same
        // loadMore cursor and flags.
        if (postListCallback == null) {
            postListCallback = new ProfilePostsCallback(this);
        }

        if (postListRequest == null) {
            postListRequest = new ProfileUserPostListRequest(this, this, postListCallback, loadMore);
        }

        // true marks a refresh that replaces the list, false a page that is appended.
        postListRequest.setClearOrAdd(clear);
        postListRequest.execute();
    }

    @Override
    public final void onRefresh() {
        loadPosts(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The post dialog controller sees each touch first; if it returns true, the event does not
        // reach the activity's views.
        return postDialogController.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While registered, Otto delivers ShowPostEvent to showPostEvent, so posts open only while
        // the activity is in the foreground.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }

    @Subscribe
    public void showPostEvent(ShowPostEvent event) {
        // Opens the post dialog at the event's position, passing its post list and user map.
        postDialogController.showPosts(event.getPostList(), event.getUserMap(), event.getPosition());
    }
}
