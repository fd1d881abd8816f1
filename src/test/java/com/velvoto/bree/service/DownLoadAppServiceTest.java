/*
 * Drives DownLoadAppService against the test server three times: a notification-type download that
 * succeeds, one that fails, and a background download that succeeds. Each download calls
 * startDownload, takes the service intent it queued from the shadow application, and runs it
 * synchronously with handleIntent. It then idles the main looper so posted work, such as
 * notifications or an activity start, is done before the assertions. The service is expected to
 * save version 101 at a fixed path under the app's external files directory, and each test checks
 * that file.
 */
package com.velvoto.bree.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velvoto.bree.TestSupport;
import com.velvoto.bree.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAppServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The name carries version 101, the same version download passes to startDownload.
     */
    private final File apk = new File(app.getExternalFilesDir(null), "update_app/hehe_101.apk");

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Downloads version 101 from a server that serves these bytes as /download/app.apk (none: 404). */
    private void download(byte[] served, String type) throws Exception {
        ApiServer server = TestSupport.server();
        // With null, the reset server is used as is; otherwise a second server serves a temp file
        // with these bytes, and it is stopped in finally so a failing download does not leave it
        // running.
        if (served != null) {
            File source = File.createTempFile("bree", ".apk");
            Files.write(source.toPath(), served);
            server = ApiServer.start("--port", "0", "--apk", source.getPath());
        }
        try {
            DownLoadAppService.startDownload(server.baseUrl() + "/download/app.apk", type, 101);
            // Robolectric records a started service instead of running it, so the intent queued by
            // startDownload is taken here and run by hand.
            Intent intent = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(DownLoadAppService.class, intent).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            if (served != null) {
                server.stop();
            }
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notificationDownloadSavesTheApkAndOpensIt() throws Exception {
        // 300 KiB of the pattern 0..255 repeated (the cast wraps i, so 256 gives 0), large enough
        // that a truncated or reordered copy fails assertArrayEquals.
        byte[] bytes = new byte[300 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        download(bytes, "type_notification_download");
        assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        // The view intent must carry the package-archive type and point at the saved file's
        // absolute path.
        assertEquals(apk.getAbsolutePath(), open.getData().getPath());
    }

    @Test
    public void failedDownloadSaysSoAndKeepsNoFile() throws Exception {
        download(null, "type_notification_download");
        assertFalse(apk.exists());
        // After a failure, no screen is started and the first notification carries the failure
        // text.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("下载失败，请稍后重试", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void backgroundDownloadNotifiesThatTheUpdateIsReady() throws Exception {
        download(new byte[]{1, 2, 3}, "type_background_download");
        // Three bytes served, so exactly three must be written.
        assertEquals(3, apk.length());
        Notification ready = notifications().get(0);
        assertEquals("新版本已下载完成，点击安装", ready.extras.getString(Notification.EXTRA_TEXT));
        // The ready notification's content intent wraps an ACTION_VIEW, so tapping it starts the
        // view intent instead of reopening the download.
        assertEquals(Intent.ACTION_VIEW, shadowOf(ready.contentIntent).getSavedIntent().getAction());
    }
}
