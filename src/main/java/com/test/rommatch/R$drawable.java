/*
 * Holds a fixed table of int identifiers, one per named drawable entry, for code elsewhere to pass
 * where an Android resource id is expected. Each of the 201 fields is a static final int set from
 * a literal, so the class has no state, no behaviour and no required order of calls; callers only
 * read fields. All values share the upper half 0x7f07 and differ only in the low 16 bits, which
 * here run from 0x0006 to 0x0140. Because these are compile-time constants, javac copies each
 * value into every class that reads it, so editing a number here has no effect on already-built
 * callers until they are recompiled.
 */
package com.test.rommatch;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it is used purely through static field access such as R$drawable.toast_bg.
 */
public final class R$drawable {
    /**
     * Read in the usual 0xPPTTEEEE resource-id layout, 0x7f070006 splits into package byte 0x7f,
     * type byte 0x07 and entry index 0x0006; every field below shares the first two bytes, so only
     * the entry index tells two ids apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The index jumps from 0x0009 to 0x000b and no field here holds 0x7f07000a, so an id cannot be
     * found by adding 1 to a neighbour; always refer to the named field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    /**
     * Each field is a constant expression, so a value like this can serve as a case label in a
     * switch over an int id; that works because no two fields in this class share a value, as the
     * values rise strictly from top to bottom.
     */
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    /**
     * Another single skipped index, 0x0010, sits between abc_btn_radio_material at 0x000f and this
     * field at 0x0011.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * Values keep rising in step with the names' alphabetical order, here and across the whole
     * class, which shows where a new entry would fall; the step from 0x005b to 0x005d again shows
     * that indices are not dense.
     */
    public static final int avd_hide_password = 0x7f07005d;
    public static final int avd_show_password = 0x7f07005e;
    /**
     * The index leaps from 0x005e to 0x0069, leaving ten values in between with no field in this
     * class, so code that walks ids by stepping through integers would hit numbers nothing here
     * names.
     */
    public static final int bg_dialog_floating_window_permission_tips = 0x7f070069;
    public static final int bg_dialog_permissiontps = 0x7f07006c;
    public static final int bg_dialog_permissiontps_88000000 = 0x7f07006d;
    public static final int bg_dialog_permissiontps_repair = 0x7f07006e;
    public static final int bg_fragment_permission_list_repair = 0x7f070070;
    public static final int bg_fragment_permission_list_repair6 = 0x7f070071;
    public static final int bg_toast = 0x7f070074;
    public static final int bg_vivo_toast = 0x7f070077;
    public static final int brvah_sample_footer_loading = 0x7f07007a;
    public static final int brvah_sample_footer_loading_progress = 0x7f07007b;
    /**
     * A gap of eleven indices, 0x007c through 0x0086, separates this field from
     * brvah_sample_footer_loading_progress at 0x007b.
     */
    public static final int color_app_bg = 0x7f070087;
    public static final int complete = 0x7f070089;
    public static final int design_bottom_navigation_item_background = 0x7f07008c;
    public static final int design_fab_background = 0x7f07008d;
    public static final int design_ic_visibility = 0x7f07008e;
    public static final int design_ic_visibility_off = 0x7f07008f;
    public static final int design_password_eye = 0x7f070090;
    public static final int design_snackbar_background = 0x7f070091;
    public static final int guide_toast_bg = 0x7f070092;
    /**
     * Eleven unnamed indices, 0x0093 through 0x009d, lie between guide_toast_bg at 0x0092 and this
     * field at 0x009e.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f07009e;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07009f;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700a0;
    /**
     * The widest gap in the class: twenty-five indices, 0x00a1 through 0x00b9, pass between
     * ic_mtrl_chip_close_circle and this field at 0x00ba.
     */
    public static final int main_bg = 0x7f0700ba;
    public static final int mi_style_btn_bg = 0x7f0700bb;
    public static final int mtrl_tabs_default_indicator = 0x7f0700c4;
    public static final int nav_close_bg = 0x7f0700cb;
    public static final int nav_close_black = 0x7f0700cc;
    public static final int nav_close_white = 0x7f0700cd;
    public static final int navigation_empty_icon = 0x7f0700ce;
    /**
     * The eleven notification_ fields fill 0x00cf through 0x00d9 with no hole, and
     * notify_panel_notification_icon_bg continues at 0x00da.
     */
    public static final int notification_action_background = 0x7f0700cf;
    public static final int notification_bg = 0x7f0700d0;
    public static final int notification_bg_low = 0x7f0700d1;
    public static final int notification_bg_low_normal = 0x7f0700d2;
    public static final int notification_bg_low_pressed = 0x7f0700d3;
    public static final int notification_bg_normal = 0x7f0700d4;
    public static final int notification_bg_normal_pressed = 0x7f0700d5;
    public static final int notification_icon_background = 0x7f0700d6;
    public static final int notification_template_icon_bg = 0x7f0700d7;
    public static final int notification_template_icon_low_bg = 0x7f0700d8;
    public static final int notification_tile_bg = 0x7f0700d9;
    public static final int notify_panel_notification_icon_bg = 0x7f0700da;
    /**
     * After one skipped index, 0x00db, the qmui_ block begins; its 54 fields take exactly the 54
     * indices 0x00dc through 0x0111 with no gap.
     */
    public static final int qmui_dialog_bg = 0x7f0700dc;
    public static final int qmui_divider = 0x7f0700dd;
    public static final int qmui_divider_bottom_bitmap = 0x7f0700de;
    public static final int qmui_divider_top_bitmap = 0x7f0700df;
    public static final int qmui_edittext_bg_border_bottom = 0x7f0700e0;
    public static final int qmui_icon_checkbox_checked = 0x7f0700e1;
    public static final int qmui_icon_checkbox_normal = 0x7f0700e2;
    public static final int qmui_icon_checkmark = 0x7f0700e3;
    public static final int qmui_icon_chevron = 0x7f0700e4;
    public static final int qmui_icon_notify_done = 0x7f0700e5;
    public static final int qmui_icon_notify_error = 0x7f0700e6;
    public static final int qmui_icon_notify_info = 0x7f0700e7;
    public static final int qmui_icon_scroll_bar = 0x7f0700e8;
    public static final int qmui_icon_switch_checked = 0x7f0700e9;
    public static final int qmui_icon_switch_normal = 0x7f0700ea;
    public static final int qmui_icon_tip_new = 0x7f0700eb;
    public static final int qmui_icon_topbar_back = 0x7f0700ec;
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f0700ed;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f0700ee;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f0700ef;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f0700f0;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f0700f1;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f0700f2;
    public static final int qmui_list_item_bg_with_border_top = 0x7f0700f3;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f0700f4;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f0700f5;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f0700f6;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f0700f7;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f0700f8;
    public static final int qmui_list_item_bg_with_double_border = 0x7f0700f9;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f0700fa;
    public static final int qmui_popup_arrow_down = 0x7f0700fb;
    public static final int qmui_popup_arrow_up = 0x7f0700fc;
    public static final int qmui_popup_bg = 0x7f0700fd;
    /**
     * The qmui_s_ names sort before qmui_sign_ and qmui_switch_ because the underscore character
     * orders below letters, which is why this run of ids at 0x00fe to 0x010a precedes
     * qmui_sign_count_view_bg at 0x010b.
     */
    public static final int qmui_s_checkbox = 0x7f0700fe;
    public static final int qmui_s_dialog_check_mark = 0x7f0700ff;
    public static final int qmui_s_icon_switch = 0x7f070100;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070101;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070102;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070103;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f070104;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f070105;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f070106;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070107;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f070108;
    public static final int qmui_s_switch_thumb = 0x7f070109;
    public static final int qmui_s_switch_track = 0x7f07010a;
    public static final int qmui_sign_count_view_bg = 0x7f07010b;
    public static final int qmui_switch_thumb = 0x7f07010c;
    public static final int qmui_switch_thumb_checked = 0x7f07010d;
    public static final int qmui_switch_track = 0x7f07010e;
    public static final int qmui_switch_track_checked = 0x7f07010f;
    public static final int qmui_tip_dialog_bg = 0x7f070110;
    public static final int qmui_tips_point = 0x7f070111;
    /**
     * Continues straight on from 0x0111; the fifteen repair_ fields fill 0x0112 through 0x0120,
     * and each _done field sits one index above its base, for example repair_call at 0x0112 and
     * repair_call_done at 0x0113. That adjacency comes only from name ordering, so code should
     * name both fields rather than add 1.
     */
    public static final int repair_call = 0x7f070112;
    public static final int repair_call_done = 0x7f070113;
    public static final int repair_caution = 0x7f070114;
    public static final int repair_exchange = 0x7f070115;
    public static final int repair_exchange_done = 0x7f070116;
    public static final int repair_keep = 0x7f070117;
    public static final int repair_keep_done = 0x7f070118;
    public static final int repair_loading = 0x7f070119;
    public static final int repair_locking = 0x7f07011a;
    public static final int repair_locking_done = 0x7f07011b;
    public static final int repair_notice = 0x7f07011c;
    public static final int repair_notice_done = 0x7f07011d;
    public static final int repair_ring = 0x7f07011e;
    public static final int repair_ring_done = 0x7f07011f;
    public static final int repair_start_btn_bg = 0x7f070120;
    /**
     * Twenty-three indices, 0x0121 through 0x0137, are unnamed between repair_start_btn_bg and
     * this field at 0x0138.
     */
    public static final int tips_item_circle_bg = 0x7f070138;
    public static final int toast_bg = 0x7f070139;
    /**
     * Three indices, 0x013a through 0x013c, separate toast_bg from this field, and
     * tooltip_frame_light follows directly at 0x013e.
     */
    public static final int tooltip_frame_dark = 0x7f07013d;
    public static final int tooltip_frame_light = 0x7f07013e;
    /**
     * The last and highest id in the class, with entry index 0x0140, that is 320, reached after
     * skipping 0x013f.
     */
    public static final int vivo_guide_count_down_bg = 0x7f070140;

    /**
     * Private so that no instance can be created from outside; the class holds only static
     * constants and nothing in it needs an object.
     */
    private R$drawable() {
    }
}
