/*
 * Checks the landing screen's camera preview. The square view is laid out with equal sides. Once
 * it is handed a surface, the shared CameraController opens a camera, starts the preview with
 * display orientation 90 and sets a picture size on the camera's parameters that matches the size
 * it keeps in pictureSize.
 */
package com.velvoto.bree.ui.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.velvoto.bree.R;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.SquareCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandingPreviewTest {

    @Test
    public void squarePreviewRunsBehindTheButtons() throws Exception {
        LandingActivity activity = new Landing().activity;
        SquareCameraView preview = activity.findViewById(R.id.square_camera_view);
        // After setup, layout has given the square view the same width and height.
        assertEquals(preview.getWidth(), preview.getHeight());

        // the device hands the view its surface; the camera opens on the view's thread
        preview.onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        // The controller is a singleton, so the test reads the camera it opened.
        CameraController controller = CameraController.getInstance();
        // The camera field stays null until the camera is opened off this thread, so both
        // conditions are polled.
        assertTrue(Landing.await(() -> controller.camera != null && shadowOf(controller.camera).isPreviewing()));
        assertEquals(90, shadowOf(controller.camera).getDisplayOrientation());
        Camera.Size size = controller.camera.getParameters().getPictureSize();
        // The size read back from the camera's parameters must equal the size the controller
        // chose.
        assertEquals(controller.pictureSize, size);
    }
}
