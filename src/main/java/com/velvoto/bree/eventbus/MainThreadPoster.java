/*
 * Runnable that reposts one event to its MainThreadBus; because it runs on the main looper, the
 * bus dispatches it directly.
 */
package com.velvoto.bree.eventbus;

final class MainThreadPoster implements Runnable {

    final MainThreadBus bus;
    final Object event;

    MainThreadPoster(MainThreadBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public final void run() {
        bus.post(event);
    }

}
