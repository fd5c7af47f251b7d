/*
 * Holds the int ids of views declared in layouts, which code passes to findViewById. VideoPlayView
 * looks up video_player_textureview, btn_play, view_mask_top and view_mask_bottom from here after
 * inflating its layout. An id finds a view only if the searched tree contains a view with that id;
 * otherwise findViewById returns null.
 */
package com.calvoro.wall;

/**
 * Final with a private constructor, so it is never subclassed or instantiated; every member is
 * read through the class name.
 */
public final class R$id {
    /**
     * Each value is a compile-time constant that javac inlines into the classes reading it, so
     * those classes must be recompiled when a value changes.
     */
    public static final int activity_video_recyclerview = 2131296337;
    public static final int btn_play = 2131296385;
    public static final int cb_background = 2131296393;
    public static final int cb_float_window = 2131296394;
    public static final int cb_lockscreen = 2131296395;
    public static final int center_horizontal_line = 2131296398;
    public static final int click_view = 2131296412;
    public static final int commonTitleBar = 2131296420;
    public static final int container = 2131296422;
    public static final int content = 2131296425;
    /**
     * controlView and control_view are two different ids, 2131296429 and 2131296430; findViewById
     * with one of them does not find a view declared with the other.
     */
    public static final int controlView = 2131296429;
    public static final int control_view = 2131296430;
    public static final int dialog = 2131296452;
    public static final int dynamicWallpaperView = 2131296478;
    public static final int fake_status_bar = 2131296495;
    public static final int fake_view1 = 2131296496;
    public static final int fl_control_btn = 2131296504;
    public static final int guideline2 = 2131296543;
    public static final int iv_back = 2131296568;
    public static final int iv_circle = 2131296569;
    public static final int iv_close = 2131296570;
    public static final int iv_cover_image = 2131296571;
    public static final int iv_desktop = 2131296572;
    public static final int iv_desktop_dynamic = 2131296573;
    public static final int iv_dialer1 = 2131296574;
    public static final int iv_dialer2 = 2131296575;
    public static final int iv_download = 2131296577;
    public static final int iv_favorite = 2131296578;
    public static final int iv_icon = 2131296579;
    public static final int iv_lockscreen = 2131296580;
    public static final int iv_set_all = 2131296585;
    public static final int iv_set_title = 2131296586;
    public static final int iv_set_wallpaper = 2131296587;
    public static final int iv_static = 2131296588;
    public static final int iv_wallpaper_info = 2131296590;
    public static final int ll_charge = 2131296611;
    public static final int ll_guide = 2131296613;
    public static final int ll_layout1 = 2131296614;
    public static final int ll_lock_screen = 2131296615;
    public static final int ll_set_call = 2131296616;
    public static final int loading_view = 2131296623;
    public static final int lottie_view = 2131296628;
    public static final int radio_charge = 2131296742;
    public static final int rv_charge = 2131296755;
    public static final int staticWallpaperView = 2131296838;
    /**
     * text, tv and tv2 are separate ids; one id may be reused across layouts, and findViewById
     * returns the first matching view in the tree it searches.
     */
    public static final int text = 2131296867;
    public static final int tv = 2131296904;
    public static final int tv2 = 2131296905;
    public static final int tv_alert = 2131296906;
    public static final int tv_cancel = 2131296908;
    public static final int tv_charge = 2131296909;
    public static final int tv_confirm = 2131296911;
    public static final int tv_content = 2131296912;
    public static final int tv_desktop = 2131296914;
    public static final int tv_desktop_dynamic = 2131296915;
    public static final int tv_download = 2131296917;
    public static final int tv_favorite = 2131296918;
    public static final int tv_msg = 2131296923;
    public static final int tv_set_all = 2131296936;
    public static final int tv_set_title = 2131296937;
    public static final int tv_set_wallpaper = 2131296938;
    public static final int tv_setting = 2131296939;
    public static final int tv_time = 2131296946;
    public static final int tv_title = 2131296950;
    public static final int tv_wallpaper_info = 2131296952;
    /**
     * Looked up by VideoPlayView.initView and used there as the video output, held as a
     * CallTextureView.
     */
    public static final int video_player_textureview = 2131296965;
    public static final int view_mask_bottom = 2131296968;
    public static final int view_mask_top = 2131296969;
    public static final int view_preview = 2131296971;
    public static final int view_video_item_video_parent = 2131296975;

    private R$id() {
    }
}
