package com.velvoto.bree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velvoto.bree.stub.ApiServer;
import com.velvoto.bree.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the stand-in API server on a free port, points the app at it, starts the app the way the
 * launcher does, with Robolectric as the phone, follows each screen it opens and prints where it
 * went. Not a test: run it with `mvn -B test -Dtest=StartApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("bree.api.scheme", "http");
        System.setProperty("bree.api.host", "127.0.0.1:" + server.port());
        System.out.println("[bree] API stand-in at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("[bree] started " + activity.getClass().getSimpleName());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("[bree] opened " + screen.getSimpleName());
        }
        System.out.println("[bree] screen reached: " + activity.getClass().getSimpleName());
        server.stop();
    }
}
