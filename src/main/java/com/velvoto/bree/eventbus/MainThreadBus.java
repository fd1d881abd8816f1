/*
 * Otto bus that delivers every post on the main thread; posts made elsewhere are handed to a
 * Handler bound to the main looper.
 */
package com.velvoto.bree.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

final class MainThreadBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final void post(Object event) {
        // On the main thread the event is dispatched at once; otherwise a MainThreadPoster
        // re-enters post on the main thread and takes this branch, so off-thread callers return
        // before any subscriber runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new MainThreadPoster(this, event));
        }
	}

}
