/*
 * Holds the app's single MainThreadBus and hands it out, so every caller posts to and registers on
 * one shared bus.
 */
package com.velvoto.bree.eventbus;

import com.squareup.otto.Bus;

/**
 * otto事件总线，默认为主线程执行
 */
public final class BusProvider {

    private static final Bus bus = new MainThreadBus();

    public static Bus getBus() {
        return bus;
    }

    private BusProvider() {
    }
}
