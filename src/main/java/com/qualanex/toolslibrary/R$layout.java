/*
 * Maps layout names to int resource ids, so code can name a layout to inflate without writing its
 * number. Every field is a compile-time constant that the compiler copies into its callers, and
 * the class keeps no state and runs no code.
 */
package com.qualanex.toolslibrary;

/**
 * Being final and having only a private constructor, the class serves only as a holder of
 * constants. Values rise with the name order from 2131492877 to 2131493285. That span lies above
 * the view-id and integer classes' values and below the single mipmap value, so numbers from the
 * four classes never coincide.
 */
public final class R$layout {
    public static final int abc_action_bar_title_item = 2131492877;
    public static final int abc_action_bar_up_container = 2131492878;
    public static final int abc_action_menu_item_layout = 2131492879;
    public static final int abc_action_menu_layout = 2131492880;
    public static final int abc_action_mode_bar = 2131492881;
    public static final int abc_action_mode_close_item_material = 2131492882;
    public static final int abc_activity_chooser_view = 2131492883;
    public static final int abc_activity_chooser_view_list_item = 2131492884;
    public static final int abc_alert_dialog_button_bar_material = 2131492885;
    public static final int abc_alert_dialog_material = 2131492886;
    public static final int abc_alert_dialog_title_material = 2131492887;
    public static final int abc_cascading_menu_item_layout = 2131492888;
    public static final int abc_dialog_title_material = 2131492889;
    public static final int abc_expanded_menu_layout = 2131492890;
    public static final int abc_list_menu_item_checkbox = 2131492891;
    public static final int abc_list_menu_item_icon = 2131492892;
    public static final int abc_list_menu_item_layout = 2131492893;
    public static final int abc_list_menu_item_radio = 2131492894;
    public static final int abc_popup_menu_header_item_layout = 2131492895;
    public static final int abc_popup_menu_item_layout = 2131492896;
    public static final int abc_screen_content_include = 2131492897;
    public static final int abc_screen_simple = 2131492898;
    public static final int abc_screen_simple_overlay_action_mode = 2131492899;
    public static final int abc_screen_toolbar = 2131492900;
    public static final int abc_search_dropdown_item_icons_2line = 2131492901;
    public static final int abc_search_view = 2131492902;
    public static final int abc_select_dialog_material = 2131492903;
    public static final int abc_tooltip = 2131492904;
    /**
     * activity_capture (2131492907) follows abc_tooltip (2131492904), leaving 2131492905 and
     * 2131492906 to no field here. As elsewhere, the numbers are opaque and must not be computed
     * from one another.
     */
    public static final int activity_capture = 2131492907;
    public static final int activity_container = 2131492908;
    public static final int activity_imagebrowser = 2131492910;
    public static final int activity_matisse = 2131492911;
    public static final int activity_media_preview = 2131492912;
    public static final int album_list_item = 2131492917;
    public static final int banner = 2131492919;
    public static final int bottom_native_tab_button = 2131492922;
    /**
     * The five common_ activity and fragment layouts run from 2131492929 to 2131492935 with
     * 2131492931 and 2131492933 missing, so even names that sort side by side need not hold
     * adjacent numbers.
     */
    public static final int common_activity_ptr_recyclelist = 2131492929;
    public static final int common_activity_recyclelist = 2131492930;
    public static final int common_activity_update = 2131492932;
    public static final int common_fragment_ptr_recyclelist = 2131492934;
    public static final int common_fragment_recyclelist = 2131492935;
    public static final int common_list_item_weight_imagegride = 2131492936;
    public static final int common_weight_imagegride = 2131492940;
    public static final int cube_ptr_classic_default_header = 2131492943;
    public static final int design_bottom_navigation_item = 2131492946;
    public static final int design_bottom_sheet_dialog = 2131492947;
    public static final int design_layout_snackbar = 2131492948;
    public static final int design_layout_snackbar_include = 2131492949;
    public static final int design_layout_tab_icon = 2131492950;
    public static final int design_layout_tab_text = 2131492951;
    public static final int design_menu_item_action_area = 2131492952;
    public static final int design_navigation_item = 2131492953;
    public static final int design_navigation_item_header = 2131492954;
    public static final int design_navigation_item_separator = 2131492955;
    public static final int design_navigation_item_subheader = 2131492956;
    public static final int design_navigation_menu = 2131492957;
    public static final int design_navigation_menu_item = 2131492958;
    public static final int design_text_input_password_icon = 2131492959;
    public static final int dialog_list_item = 2131492961;
    public static final int dialog_loading_layout = 2131492962;
    public static final int fragment_media_selection = 2131492985;
    public static final int fragment_preview_item = 2131492986;
    public static final int image_brose_item = 2131493007;
    public static final int list_dialog_layout = 2131493033;
    public static final int loadmore_default_footer = 2131493034;
    public static final int media_grid_content = 2131493037;
    public static final int media_grid_item = 2131493038;
    public static final int mtrl_layout_snackbar = 2131493049;
    public static final int mtrl_layout_snackbar_include = 2131493050;
    /**
     * my2_dialog, my3_dialog and my_dialog sort in that order because '2' and '3' come before '_'
     * in character order. Their numbers follow suit (2131493051, 2131493052, 2131493053), so the
     * shortest name, my_dialog, holds the highest of the three.
     */
    public static final int my2_dialog = 2131493051;
    public static final int my3_dialog = 2131493052;
    public static final int my_dialog = 2131493053;
    public static final int my_tip_dialog = 2131493056;
    public static final int native_tab_button = 2131493057;
    public static final int no_data_layout = 2131493058;
    public static final int no_network_layout = 2131493059;
    public static final int no_network_layout_list = 2131493060;
    public static final int notification_action = 2131493061;
    public static final int notification_action_tombstone = 2131493062;
    public static final int notification_media_action = 2131493063;
    public static final int notification_media_cancel_action = 2131493064;
    public static final int notification_template_big_media = 2131493065;
    public static final int notification_template_big_media_custom = 2131493066;
    public static final int notification_template_big_media_narrow = 2131493067;
    public static final int notification_template_big_media_narrow_custom = 2131493068;
    public static final int notification_template_custom_big = 2131493069;
    public static final int notification_template_icon_group = 2131493070;
    public static final int notification_template_lines_media = 2131493071;
    public static final int notification_template_media = 2131493072;
    public static final int notification_template_media_custom = 2131493073;
    public static final int notification_template_part_chronometer = 2131493074;
    public static final int notification_template_part_time = 2131493075;
    public static final int photo_capture_item = 2131493080;
    /**
     * product_properties_tag (2131493088) is followed by select_dialog_item_material (2131493229),
     * a jump of 141 and the widest gap between neighbours in this list.
     */
    public static final int product_properties_footer = 2131493086;
    public static final int product_properties_item = 2131493087;
    public static final int product_properties_tag = 2131493088;
    public static final int select_dialog_item_material = 2131493229;
    public static final int select_dialog_multichoice_material = 2131493230;
    public static final int select_dialog_singlechoice_material = 2131493231;
    public static final int support_simple_spinner_dropdown_item = 2131493246;
    public static final int swipeback_layout = 2131493247;
    /**
     * This top_view holds 2131493248, while the view-id class has its own top_view at 2131297524.
     * Both are plain int, so passing this one where a view id is expected compiles, and the
     * compiler cannot catch the mix-up.
     */
    public static final int top_view = 2131493248;
    public static final int ucrop_activity_photobox = 2131493250;
    public static final int ucrop_aspect_ratio = 2131493251;
    public static final int ucrop_controls = 2131493252;
    public static final int ucrop_layout_rotate_wheel = 2131493253;
    public static final int ucrop_layout_scale_wheel = 2131493254;
    public static final int ucrop_view = 2131493255;
    public static final int upload_grid_list_item = 2131493257;
    public static final int upload_image_layout = 2131493258;
    /**
     * view_loading_layout is the last field and holds the highest value, 2131493285. It is a
     * different constant from dialog_loading_layout (2131492962), even though both names end in
     * loading_layout.
     */
    public static final int view_loading_layout = 2131493285;

    /**
     * Private and empty, so no instance can be created with new from outside the class.
     */
    private R$layout() {
    }
}
