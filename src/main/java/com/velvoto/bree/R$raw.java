/*
 * Holds the IDs of three raw files, with type byte 0x06; Resources.openRawResource returns each
 * file's bytes as a stream.
 */
package com.velvoto.bree;

public final class R$raw {
    public static final int imagefilter = 0x7f060000;
    public static final int share_logo = 0x7f060001;
    public static final int share_logo_with_timeline = 0x7f060002;

    public R$raw() {
    }
}
