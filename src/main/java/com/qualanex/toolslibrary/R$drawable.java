/*
 * Maps named drawable resources to fixed int identifiers that other code reads as static constants
 * in place of raw numbers. The class holds only constant fields and has no behaviour, state or
 * required call order. In this file the names run in ascending character order and the values rise
 * with them, so no two names share a value. Every field is a primitive static final with a literal
 * initializer, which makes it a compile-time constant that Java copies into each class that reads
 * it; a changed value takes effect elsewhere only after those classes are recompiled.
 */
package com.qualanex.toolslibrary;

/**
 * Declared final, and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; callers reach each identifier through the class name.
 */
public final class R$drawable {
    /**
     * The abc_ entries run without a gap from this value through 2131230812 on abc_vector_test: 84
     * names with 84 consecutive values, one apart in the same order as the names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    /**
     * Pairs such as the _000 and _015 entries here sort by their digit suffix as text, so the
     * smaller suffix gets the smaller value, 2131230733 before 2131230734.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The numbering jumps from 2131230812 to 2131230816 here, so values outside this file's list
     * fall in between; new code should read the named field and not assume neighbouring names
     * differ by one.
     */
    public static final int add_pic = 2131230816;
    public static final int avd_hide_password = 2131230826;
    public static final int avd_show_password = 2131230827;
    public static final int bkground_5_bk = 2131230840;
    public static final int black_background = 2131230841;
    public static final int bottom_line_bg = 2131230843;
    public static final int brand_bg = 2131230845;
    public static final int common_update_bg = 2131230872;
    /**
     * The three default_image entries take the consecutive values 2131230884 to 2131230886, with
     * the suffixed names sorted after the bare one.
     */
    public static final int default_image = 2131230884;
    public static final int default_image_360_360 = 2131230885;
    public static final int default_image_circle = 2131230886;
    /**
     * The design_ group runs from 2131230887 to 2131230892 and dialog_bg takes the next value,
     * 2131230893, without a gap.
     */
    public static final int design_bottom_navigation_item_background = 2131230887;
    public static final int design_fab_background = 2131230888;
    public static final int design_ic_visibility = 2131230889;
    public static final int design_ic_visibility_off = 2131230890;
    public static final int design_password_eye = 2131230891;
    public static final int design_snackbar_background = 2131230892;
    public static final int dialog_bg = 2131230893;
    public static final int friend_area_msg = 2131230947;
    public static final int goods_attrs_tv_bg = 2131230956;
    /**
     * goods_product_properties_minus and its _gray variant sit next to each other, 2131230957 and
     * 2131230958, because the shorter name sorts first.
     */
    public static final int goods_product_properties_minus = 2131230957;
    public static final int goods_product_properties_minus_gray = 2131230958;
    public static final int goods_product_properties_number = 2131230959;
    public static final int goods_product_properties_plus = 2131230960;
    public static final int goods_properties_btn_select = 2131230961;
    public static final int gray_radius = 2131230965;
    public static final int home_video_user_item_tran_black_bk = 2131231006;
    public static final int ic_arrow_drop_down_white_24dp = 2131231008;
    public static final int ic_check_white_18dp = 2131231009;
    /**
     * Names are used exactly as written, including the spelling on the next entry; a caller must
     * match each one character for character or the field will not resolve.
     */
    public static final int ic_empty_dracula = 2131231016;
    public static final int ic_empty_zhihu = 2131231017;
    public static final int ic_emtpy_light = 2131231018;
    public static final int ic_gif = 2131231022;
    public static final int ic_mtrl_chip_checked_black = 2131231024;
    public static final int ic_mtrl_chip_checked_circle = 2131231025;
    public static final int ic_mtrl_chip_close_circle = 2131231026;
    public static final int ic_photo_camera_white_24dp = 2131231029;
    public static final int ic_play_circle_outline_white_48dp = 2131231032;
    public static final int layout_divider = 2131231047;
    public static final int layout_divider_left15 = 2131231048;
    public static final int mtrl_snackbar_background = 2131231070;
    public static final int mtrl_tabs_default_indicator = 2131231071;
    public static final int navigation_empty_icon = 2131231078;
    public static final int no_banner = 2131231080;
    /**
     * The notification_ and notify_ entries form one unbroken run from 2131231082 to 2131231093,
     * twelve names in all.
     */
    public static final int notification_action_background = 2131231082;
    public static final int notification_bg = 2131231083;
    public static final int notification_bg_low = 2131231084;
    public static final int notification_bg_low_normal = 2131231085;
    public static final int notification_bg_low_pressed = 2131231086;
    public static final int notification_bg_normal = 2131231087;
    public static final int notification_bg_normal_pressed = 2131231088;
    public static final int notification_icon_background = 2131231089;
    public static final int notification_template_icon_bg = 2131231090;
    public static final int notification_template_icon_low_bg = 2131231091;
    public static final int notification_tile_bg = 2131231092;
    public static final int notify_panel_notification_icon_bg = 2131231093;
    /**
     * Numeric parts sort as text here, not as numbers: primary_10 and primary_15 come before
     * primary_3, primary_5 and primary_8, and the values follow that order from 2131231105 to
     * 2131231114.
     */
    public static final int primary_10_bk = 2131231105;
    public static final int primary_10_line = 2131231106;
    public static final int primary_15_bk = 2131231107;
    public static final int primary_15_line = 2131231108;
    public static final int primary_3_bk = 2131231109;
    public static final int primary_3_line = 2131231110;
    public static final int primary_5_bk = 2131231111;
    public static final int primary_5_line = 2131231112;
    public static final int primary_8_bk = 2131231113;
    public static final int primary_line = 2131231114;
    public static final int progess_style = 2131231117;
    /**
     * The largest jump in the list sits between progess_style at 2131231117 and this entry at
     * 2131231528, so the values are not dense across the whole range.
     */
    public static final int rsb_default_thumb = 2131231528;
    public static final int shape_rect_btn_update = 2131231558;
    public static final int shape_rect_btn_update_cancel = 2131231559;
    public static final int shop_search_bg = 2131231569;
    /**
     * The spite_ entries are consecutive from 2131231579 to 2131231583; the 15 variant precedes
     * the 3 and 5 variants for the same textual ordering.
     */
    public static final int spite_15_line = 2131231579;
    public static final int spite_3_bk = 2131231580;
    public static final int spite_3_line = 2131231581;
    public static final int spite_5_bk = 2131231582;
    public static final int spite_5_line = 2131231583;
    public static final int tag_select_bg = 2131231589;
    public static final int tag_un_select_bg = 2131231590;
    /**
     * The toolslib_ entries take twelve consecutive values, 2131231594 to 2131231605, and
     * tooltip_frame_dark, tooltip_frame_light and top_back carry on the same run to 2131231608.
     */
    public static final int toolslib_dialog_spots_bk = 2131231594;
    public static final int toolslib_drop_down_drop_down = 2131231595;
    public static final int toolslib_drop_down_duigou = 2131231596;
    public static final int toolslib_empty = 2131231597;
    public static final int toolslib_ico_clean = 2131231598;
    public static final int toolslib_no_network = 2131231599;
    public static final int toolslib_shadow_bottom = 2131231600;
    public static final int toolslib_shadow_left = 2131231601;
    public static final int toolslib_shadow_right = 2131231602;
    public static final int toolslib_tab_message_notify_bk = 2131231603;
    public static final int toolslib_upload_image_delete_icon = 2131231604;
    public static final int toolslib_upload_image_icon = 2131231605;
    public static final int tooltip_frame_dark = 2131231606;
    public static final int tooltip_frame_light = 2131231607;
    public static final int top_back = 2131231608;
    public static final int tran_5_bk = 2131231612;
    /**
     * The ucrop_ entries form a closed run of twelve values, 2131231746 to 2131231757, with vector
     * entries last because "vector" sorts after "shadow".
     */
    public static final int ucrop_ic_angle = 2131231746;
    public static final int ucrop_ic_crop = 2131231747;
    public static final int ucrop_ic_cross = 2131231748;
    public static final int ucrop_ic_done = 2131231749;
    public static final int ucrop_ic_next = 2131231750;
    public static final int ucrop_ic_reset = 2131231751;
    public static final int ucrop_ic_rotate = 2131231752;
    public static final int ucrop_ic_scale = 2131231753;
    public static final int ucrop_shadow_upside = 2131231754;
    public static final int ucrop_vector_ic_crop = 2131231755;
    public static final int ucrop_vector_loader = 2131231756;
    public static final int ucrop_vector_loader_animated = 2131231757;
    /**
     * As with the primary_ and spite_ groups, white_10, white_13 and white_15 precede white_3 and
     * white_5; the highest value in the file, 2131231802, still fits well inside the positive int
     * range.
     */
    public static final int white_10_bk = 2131231793;
    public static final int white_13_bk = 2131231794;
    public static final int white_15_bk = 2131231795;
    public static final int white_3_bk = 2131231796;
    public static final int white_3_line = 2131231797;
    public static final int white_5_bk = 2131231798;
    public static final int white_5_line = 2131231799;
    public static final int white_drawable = 2131231801;
    public static final int white_radius = 2131231802;

    /**
     * Having no public constructor means no instance can be created from outside, so the fields
     * are only ever read statically.
     */
    private R$drawable() {
    }
}
