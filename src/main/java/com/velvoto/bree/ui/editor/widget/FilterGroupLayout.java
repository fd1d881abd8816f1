/*
 * A horizontal filter-thumbnail strip with rotate, mirror, reset and commit buttons, holding two
 * copies of the edit state: the pending filterType, rotateDegrees and mirror that taps change, and
 * the final* copies that commit records and revert restores. Every pending change goes through
 * applyFilter, which starts background tasks on the serial executor with the full-size source
 * bitmap and, for rotate or mirror, the thumbnail bitmap. setBitmap supplies both bitmaps, which
 * stay null until it is called. The listener hears onFilterChanged after a commit that changed
 * something and after every revert.
 */
package com.velvoto.bree.ui.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.FilterBean;
import com.velvoto.bree.recycler.adapter.FilterAdapter;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.ViewUtil;

import li.etc.imagefilter.FilterManager;

public class FilterGroupLayout extends FrameLayout implements View.OnClickListener, FilterAdapter.FilterClickListener {
    private FilterManager.FilterType filterType;
    private FilterAdapter adapter;
    /**
     * Set through setFilterGroupListener; may be null, so every call site checks it first.
     */
    FilterGroupListener listener;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    /**
     * Pixel size read from an integer resource and used as both width and height of the square
     * thumbnail.
     */
    private int thumbSize;
    /**
     * Pending rotation. Each rotate tap adds 90, and getCurrentRotateDegrees wraps it back into
     * 0–270.
     */
    private float rotateDegrees;
    private boolean mirror;
    /**
     * Committed state: the values last accepted with commit, compared against and restored by
     * revert.
     */
    private FilterManager.FilterType finalFilterType;
    private float finalRotateDegrees;
    private boolean finalMirror;
    private LinearLayoutManager layoutManager;

    public FilterGroupLayout(Context context) {
        super(context);
        init(context);
    }

    public FilterGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        View topLayout = inflate(context, R.layout.filter_group_layout, this);

        thumbSize = ViewUtil.getPixelSize(context, R.integer.filter_thumbnail_height);
        // Both start at NORMAL, so a commit before any change matches and does nothing.
        finalFilterType = filterType = FilterManager.FilterType.NORMAL;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView filterList = (RecyclerView) topLayout.findViewById(R.id.filter_list);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(getAdapter());

        findViewById(R.id.button_rotate).setOnClickListener(this);
        findViewById(R.id.button_reset).setOnClickListener(this);
        findViewById(R.id.button_mirror).setOnClickListener(this);
        findViewById(R.id.button_commit).setOnClickListener(this);
    }

    /**
     * Created lazily because init needs the adapter before any field initialiser could depend on
     * it; later calls return the same instance.
     */
    final FilterAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FilterAdapter(this);
        }
        return adapter;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Scaled to a square, so the thumbnail does not keep the source aspect ratio.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);

        // Every entry first gets the plain thumbnail so the list can draw at once, before the task
        // below produces per-filter versions.
        for (FilterBean filterBean : getAdapter().getList()) {
            filterBean.setBitmap(scaledBitmap);
        }
        getAdapter().notifyDataSetChanged();

        // Built with the current mirror and rotation so thumbnails match any edits already
        // pending.
        CommonUtil.executeTask(new ThumbnailLoadTask(this, getAdapter().getList(), scaledBitmap, mirror, getCurrentRotateDegrees()));
    }

    @Override
    public final void onFilterClick(FilterBean filterBean) {
        // Tapping the already selected filter does nothing. A filter change skips the thumbnail
        // refresh because the thumbnail task takes mirror and rotation but no filter type.
        if (filterType != filterBean.getFilterType()) {
            filterType = filterBean.getFilterType();
            getAdapter().selectFilter(filterType);
            applyFilter(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 撤销未确认的修改
            case R.id.button_reset:
                revert();
                break;

            // 选中当前效果并确认
            case R.id.button_commit:
                // Nothing changed since the last commit: no scroll and no listener call.
                if (filterType == finalFilterType && rotateDegrees == finalRotateDegrees && mirror == finalMirror) {
                    break;
                }
                finalRotateDegrees = rotateDegrees;
                finalFilterType = filterType;
                finalMirror = mirror;

                // A negative position skips the scroll.
                int position = getAdapter().selectFilter(finalFilterType);
                if (position >= 0) {
                    layoutManager.scrollToPosition(position);
                }

                if (listener != null) {
                    listener.onFilterChanged();
                }
                break;
            // 镜像效果
            case R.id.button_mirror:
                mirror = !mirror;
                applyFilter(true);
                break;
            // 选择转动角度
            case R.id.button_rotate:
                // Wrapped inside applyFilter; for example 270 + 90 = 360 becomes 0.
                rotateDegrees += 90;
                applyFilter(true);
                break;
        }
    }

    public void setFilterGroupListener(FilterGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Also writes the wrapped value back to the field, so after any applyFilter the later
     * comparisons with finalRotateDegrees see a value in 0–270.
     */
    private float getCurrentRotateDegrees() {
        rotateDegrees %= 360;
        return rotateDegrees;
    }

    private void applyFilter(boolean refreshThumbnails) {
        // Only one preview task runs at a time. A request made while one is running is queued
        // behind it on the serial executor, with its thumbnail refresh, so the last change shows.
        new PreviewFilterTask(this, sourceBitmap, filterType, mirror, getCurrentRotateDegrees())
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // Only rotate and mirror change the thumbnails, so callers pass true just for those.
        if (refreshThumbnails) {
            new ThumbnailLoadTask(this, getAdapter().getList(), scaledBitmap, mirror, getCurrentRotateDegrees())
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }


    public final void revert() {
        // With no pending change the listener is still told, so the caller can react to reset the
        // same way in both cases.
        if (filterType == finalFilterType && rotateDegrees == finalRotateDegrees && mirror == finalMirror) {
            if (listener != null) {
                listener.onFilterChanged();
            }
            return;
        }
        // Computed before the fields are overwritten, since afterwards the pending and committed
        // values are equal.
        boolean refreshThumbnails = (rotateDegrees != finalRotateDegrees || mirror != finalMirror);

        rotateDegrees = finalRotateDegrees;
        filterType = finalFilterType;
        mirror = finalMirror;
        // Called after restoring the fields so the tasks render the committed state.
        applyFilter(refreshThumbnails);

        int position = getAdapter().selectFilter(finalFilterType);
        if (position >= 0) {
            layoutManager.scrollToPosition(position);
        }

        if (listener != null) {
            listener.onFilterChanged();
        }
    }

    public float getFinalRotateDegrees() {
        return finalRotateDegrees;
    }

    public boolean getFinalMirror() {
        return finalMirror;
    }

    public FilterManager.FilterType getFinalFilterType() {
        return finalFilterType;
    }

    public interface FilterGroupListener {
        void onImageFiltered(Bitmap filterBitmap);

        void onFilterChanged();

        void onFilterStart();
    }
}
