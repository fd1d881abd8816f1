/*
 * Holds the single mipmap ID, type 0x03 and entry 0, for ic_launcher.
 */
package com.velvoto.bree;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f030000;

    public R$mipmap() {
    }
}
