/*
 * Holds the int ids of mipmap resources, used like the drawable ids.
 */
package com.calvoro.wall;

public final class R$mipmap {
    public static final int bg_mask_detail_bottom = 2131558400;
    public static final int ic_launcher = 2131558413;
    public static final int ic_launcher_round = 2131558414;

    private R$mipmap() {
    }
}
