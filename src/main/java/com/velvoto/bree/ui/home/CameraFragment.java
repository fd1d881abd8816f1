package com.velvoto.bree.ui.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.CleanCameraTopicEvent;
import com.velvoto.bree.eventbus.events.HomeSwipeEvent;
import com.velvoto.bree.eventbus.events.OpenGalleryEvent;
import com.velvoto.bree.eventbus.events.TakePictureEvent;
import com.velvoto.bree.network.request.FeedCountRequest;
import com.velvoto.bree.network.request.NotifyCountRequest;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.SquareCameraView;
import com.velvoto.bree.view.dialog.DialogBuilder;

/**
 * 首页相机: the square live preview with the shutter and the album button, the buttons to the
 * message and nearby pages with their unread badges, and the topic the next post goes to. The
 * picture itself is taken by HomeActivity (TakePictureEvent, OpenGalleryEvent).
 */
public class CameraFragment extends Fragment implements View.OnClickListener {
    TextView topicView;
    int notifyCount;
    TextView notifyBadge;
    View messageButton;
    int feedCount;
    View nearbyButton;
    View feedBadge;
    DialogBuilder errorDialogBuilder;
    boolean errorDialogShown;

    private SquareCameraView cameraView;
    private View shutterButton;
    private View albumButton;
    /**
     * False while a drawer covers the camera, so the preview is not started on resume.
     */
    private boolean needStartCameraPreview = true;
    private BroadcastReceiver cameraErrorReceiver = new CameraErrorReceiver(this);

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_camera, container, false);

        cameraView = (SquareCameraView) view.findViewById(R.id.home_camera_view);
        // The preview starts in onResume, and only when no drawer covers it.
        cameraView.paused = true;
        topicView = (TextView) view.findViewById(R.id.home_camera_topic_view);
        shutterButton = view.findViewById(R.id.home_camera_shutter_button);
        albumButton = view.findViewById(R.id.home_camera_album_button);
        messageButton = view.findViewById(R.id.home_camera_message_button);
        nearbyButton = view.findViewById(R.id.home_camera_nearby_button);
        notifyBadge = (TextView) view.findViewById(R.id.home_camera_notify_badge);
        feedBadge = view.findViewById(R.id.home_camera_feed_badge);

        topicView.setOnClickListener(this);
        shutterButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        nearbyButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cameraErrorReceiver,
                new IntentFilter("CameraController.ACTION_OPEN_CAMERA_ERROR"));
        if (needStartCameraPreview) {
            cameraView.startPreview();
        }
        loadCounts();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cameraErrorReceiver);
        stopPreview();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The camera thread belongs to this view; anything still queued on it is dropped.
        cameraView.handler.removeCallbacksAndMessages(null);
        cameraView.handlerThread.quit();
        super.onDestroyView();
    }

    /**
     * Applied at once while resumed (a drawer closing brings the preview and fresh badges back);
     * otherwise the next onResume applies it.
     */
    public void setNeedStartCameraPreview(boolean needStartCameraPreview) {
        this.needStartCameraPreview = needStartCameraPreview;
        if (isResumed()) {
            if (needStartCameraPreview) {
                cameraView.startPreview();
                loadCounts();
            } else {
                stopPreview();
            }
        }
    }

    public void setShutterVisible(boolean visible) {
        shutterButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The album, message and nearby buttons; a badge shows only beside a visible button.
     */
    public void setHomeButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        albumButton.setVisibility(visibility);
        messageButton.setVisibility(visibility);
        nearbyButton.setVisibility(visibility);
        notifyBadge.setVisibility(visible && notifyCount > 0 ? View.VISIBLE : View.GONE);
        feedBadge.setVisibility(visible && feedCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_camera_shutter_button:
                BusProvider.getBus().post(new TakePictureEvent());
                break;
            case R.id.home_camera_album_button:
                BusProvider.getBus().post(new OpenGalleryEvent());
                break;
            case R.id.home_camera_message_button:
                BusProvider.getBus().post(new HomeSwipeEvent("swipe_to_message"));
                break;
            case R.id.home_camera_nearby_button:
                BusProvider.getBus().post(new HomeSwipeEvent("swipe_to_nearby"));
                break;
            case R.id.home_camera_topic_view:
                // 取消话题: the label goes, and HomeActivity forgets the topic.
                topicView.setVisibility(View.GONE);
                BusProvider.getBus().post(new CleanCameraTopicEvent());
                break;
        }
    }

    private void stopPreview() {
        cameraView.paused = true;
        cameraView.handler.removeCallbacksAndMessages(null);
        CameraController.getInstance().releaseCamera();
    }

    private void loadCounts() {
        new FeedCountRequest(getActivity(), new CameraCountCallback(this)).execute();
        new NotifyCountRequest(getActivity(), new CameraBadgeCountCallback(this)).execute();
    }
}
