/*
 * Holds the IDs of seven quantity-string resources, with type byte 0x0f.
 * Resources.getQuantityString takes such an ID and a count and picks the matching plural form.
 */
package com.velvoto.bree;

public final class R$plurals {
    public static final int x_days_ago = 0x7f0f0000;
    public static final int x_hours_ago = 0x7f0f0001;
    public static final int x_minutes_ago = 0x7f0f0002;
    public static final int x_months_ago = 0x7f0f0003;
    public static final int x_seconds_ago = 0x7f0f0004;
    public static final int x_weeks_ago = 0x7f0f0005;
    public static final int x_years_ago = 0x7f0f0006;

    public R$plurals() {
    }
}
