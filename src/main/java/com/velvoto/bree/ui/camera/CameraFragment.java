/*
 * Runs the camera screen: a texture view shows the preview, the shutter takes a photo through the
 * shared CameraController, and a rounded thumbnail filled by a loader opens a gallery picker. A
 * result from either pick request goes to CropImageActivity, and a successful crop opens
 * EditorActivity on the fragment's cache file. CropUtil carries the pending pick and crop file
 * paths, and they are saved and restored across recreation. The lifecycle methods pair up with the
 * texture view's camera thread: onPause drops queued work and releases the camera, onResume asks
 * for setup again, and onDestroy quits the thread.
 */
package com.velvoto.bree.ui.camera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.loader.CameraFirstImageLoader;
import com.velvoto.bree.ui.AboutActivity;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.CameraTextureView;
import com.velvoto.bree.ui.camera.widget.SwitchCameraRunnable;
import com.velvoto.bree.ui.crop.CropImageActivity;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.ui.editor.EditorActivity;
import com.velvoto.bree.view.animation.AnimationUtils;

import java.io.File;

/**
 * Acts as its own listener for clicks, autofocus, picture results and the thumbnail loader, so
 * camera and picker events all arrive in the methods below.
 */
public class CameraFragment extends Fragment implements Camera.AutoFocusCallback,
        LoaderCallbacks<Bitmap>, View.OnClickListener, CameraController.PictureCallback {
    View shutterButton;

    private RoundedImageView previewImageView;
    private CameraTextureView textureView;
    /**
     * Bound to the looper of the thread that constructs the fragment; picture results are
     * re-posted through it.
     */
    private Handler handler;
    /**
     * Cache file named temp_gallery_file. It becomes the crop destination when the thumbnail is
     * tapped, and it is the file EditorActivity opens after a crop succeeds.
     */
    private File tempFile;
    private CropUtil cropUtil;
    /**
     * Read once in onCreate; it decides the starting camera and whether the switch button shows.
     */
    private boolean hasFrontCamera;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    public CameraFragment(){
        super();
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which hides the switch button based on this flag. When a
        // front camera exists, it is chosen as the starting camera.
        hasFrontCamera = CameraController.getInstance().hasFrontCamera();
        if(hasFrontCamera){
            CameraController.getInstance().cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        CameraController.getInstance().setDesirePictureWidth(960);
    }

    @SuppressWarnings("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera, container, false);

        textureView = (CameraTextureView)rootView.findViewById(R.id.camera_texture_view);

        previewImageView = (RoundedImageView)rootView.findViewById(R.id.preview_image_view);

        shutterButton = rootView.findViewById(R.id.shutter_button);

        View switchButton = rootView.findViewById(R.id.switch_button);
        switchButton.setVisibility(hasFrontCamera ? View.VISIBLE : View.GONE);

        previewImageView.setOnClickListener(this);
        shutterButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        rootView.findViewById(R.id.about_button).setOnClickListener(this);

        // CropUtil is built from the saved bundle here. restoreState runs again in
        // onViewStateRestored once the view exists.
        cropUtil = new CropUtil(savedInstanceState);
        tempFile = CropUtil.getCacheFile("temp_gallery_file");

        // restartLoader, unlike initLoader, reloads the gallery thumbnail every time the view is
        // created; the bitmap comes back to onLoadFinished.
        this.getLoaderManager().restartLoader(R.id.action_first_all_image, null, this);

        // The flag is stored before the guide is inflated, so the front-camera guide appears on
        // the first run only, even if the user leaves without tapping it.
        if(!Preferences.getInstance().getBoolean("guide_camera_front")){
            Preferences.getInstance().putTrue("guide_camera_front");
            ((ViewStub)rootView.findViewById(R.id.viewStub)).inflate().setOnClickListener(new CameraGuideClickListener(this));
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These key strings must match the ones CropUtil.restoreState reads. That lets a pending
        // pick or crop continue after the fragment is recreated.
        if(cropUtil.tempFile != null){
            outState.putString("CropUtil.BUNDLE_TEMP_FILE_PATH", cropUtil.tempFile.getPath());
        }
        if(cropUtil.cropFile != null){
            outState.putString("CropUtil.BUNDLE_CROP_FILE_PATH", cropUtil.cropFile.getPath());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Puts back the pick and crop file paths written in onSaveInstanceState.
        cropUtil.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent cropIntent = null;
        // Only successful results build a crop intent; a cancelled pick leaves cropIntent null, so
        // nothing is started.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // 选取图片返回后, 跳转到裁剪页面
                case CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_CAMERA:
                case CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_GALLERY:
                    Uri imageUri = data != null ? data.getData() : null;
                    // cropFile is set when the thumbnail is tapped; without it there is nowhere
                    // for the crop to go, and the result is dropped.
                    if(cropUtil.cropFile != null){
                        Intent intent = new Intent(App.getContext(), CropImageActivity.class);
                        // && binds tighter than ||. The file fallback is taken when no URI came
                        // back but a temp file exists, or when the URI came back as an empty
                        // string; for example, a null data intent with tempFile set gives a file
                        // URI for tempFile.
                        if(cropUtil.tempFile != null && imageUri == null || imageUri != null && imageUri.toString().length() == 0){
                            imageUri = Uri.fromFile(cropUtil.tempFile);
                        }
                        if(imageUri != null){
                            Bundle bundle = new Bundle();
                            // The crop destination path travels in the extras under the
                            // BUNDLE_TEMP_FILE_PATH key, while the image to crop goes in the
                            // intent data.
                            bundle.putString(CropUtil.BUNDLE_TEMP_FILE_PATH, cropUtil.cropFile.getPath());
                            intent.setData(imageUri);
                            intent.putExtras(bundle);
                            cropIntent = intent;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if(cropIntent != null){
            // The crop's own result comes back through this method with REQUEST_CODE_CROP_IMAGE;
            // the switch above ignores it and the check below handles it.
            startActivityForResult(cropIntent, CropUtil.REQUEST_CODE_CROP_IMAGE);
        }
        if (requestCode == CropUtil.REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            // The editor opens the fragment's cache file, which onClick set as cropFile, so this
            // relies on the crop having written there.
            EditorActivity.start(getActivity(), Uri.fromFile(tempFile));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup is requested again only after onPause has set paused and while the view is not
        // destroyed; the flag is cleared afterwards in either case.
        if(!textureView.destroyed && textureView.paused){
            textureView.setupCameraAsync();
        }
        textureView.paused = false;
    }

    @Override
    public void onPause() {
        // Queued camera work is dropped before the camera is released, so none of it runs against
        // a released camera.
        textureView.handler.removeCallbacksAndMessages(null);
        textureView.paused = true;
        CameraController.getInstance().releaseCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed before the thread quits.
        textureView.handler.removeCallbacksAndMessages(null);
        // The camera thread is quit here. Anything posted to handler after this point will
        // not run.
        textureView.handlerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.preview_image_view:
                // Order matters: the crop target becomes the cache file and a fresh temp file is
                // made for the picker to write to, both before the picker starts.
                cropUtil.cropFile = tempFile;
                cropUtil.tempFile = CropUtil.createTempFile();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // If no temp file could be made, the picker runs without EXTRA_OUTPUT and the
                // result must then carry a URI.
                if(cropUtil.tempFile != null){
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropUtil.tempFile));
                }
                // A failure to start the picker, such as no app handling ACTION_GET_CONTENT, is
                // printed and swallowed; the file fields stay as set above.
                try {
                    startActivityForResult(intent, CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shutter_button:
                // The shutter turns 45 degrees and back over 300 ms as click feedback.
                ObjectAnimator.ofFloat(v, View.ROTATION, 0.0F, 45.0F, 0.0F).setDuration(300).start();
                // When autoFocus returns false, the picture is taken at once; otherwise
                // onAutoFocus takes it after focusing.
                if(!CameraController.getInstance().autoFocus(this)){
                    CameraController.getInstance().setPictureCallback(this);
                    CameraController.getInstance().takePicture();
                }
                break;
            case R.id.switch_button:
                AnimationUtils.animateClick(v);
                // 切换摄像头时忽略重复点击
                if(!textureView.switchingCamera){
                    textureView.switchingCamera = true;
                    // The switch runs through the texture view's handler, the same handler that
                    // onPause and onDestroy clear.
                    textureView.handler.post(new SwitchCameraRunnable(textureView));
                }
                break;
            case R.id.about_button:
                AboutActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Takes the picture whether or not focus succeeded; the success flag is not checked.
        CameraController.getInstance().setPictureCallback(this);
        CameraController.getInstance().takePicture();
    }

    @Override
    public final void onPictureTaken(final byte[] data, final boolean mirrored) {
        // Posting through handler makes PictureTakenRunnable run on the looper handler was built
        // with, not inside the camera callback.
        handler.post(new PictureTakenRunnable(this, data, mirrored));
    }

    @Override
    public Loader<Bitmap> onCreateLoader(int id, Bundle args) {
        // One loader serves the thumbnail id and yields a bitmap for the preview image view.
        return new CameraFirstImageLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Bitmap> loader, Bitmap data) {
        // A null bitmap leaves the thumbnail unchanged.
        if(data != null){
            previewImageView.setImageBitmap(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Bitmap> loader) {

    }
}
