/*
 * Maps each layout name to a fixed int ID so code can name a layout resource by symbol instead of
 * by raw number. The 424 fields are public static final int constants set from literals, so the
 * compiler copies their values into every class that reads them, and those classes keep no
 * run-time link back to this one. Values start at 0x7f0c0000 and rise by exactly one per field in
 * declaration order up to 0x7f0c01a7, so no two fields share a value. The class holds no state and
 * no behaviour, and its private constructor keeps it from being instantiated.
 */
package com.qualanex.ext;

/**
 * Final, with only static members and nothing to override or instantiate; the dollar sign is an
 * ordinary identifier character in Java, so R$layout is simply the class name, and every reference
 * must spell it with the dollar sign.
 */
public final class R$layout {
  /**
   * Position 0 of the list: each value is 0x7f0c0000 plus the field's zero-based position, so the
   * low 16 bits here are 0x0000. The top byte 0x7f is below 0x80, which keeps every value in this
   * class a positive int; a top byte of 0x80 or more would set the sign bit.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  /**
   * Fields run in character-code order of their names, and values rise with them.
   * _xpopup_adapter_text is a prefix of _xpopup_adapter_text_match, and a name that is a prefix of
   * another sorts first, giving 0x0000 then 0x0001.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0c0001;

  public static final int _xpopup_attach_impl_list = 0x7f0c0002;

  public static final int _xpopup_attach_popup_view = 0x7f0c0003;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0004;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0005;

  public static final int _xpopup_center_impl_list = 0x7f0c0006;

  public static final int _xpopup_center_impl_loading = 0x7f0c0007;

  public static final int _xpopup_center_popup_view = 0x7f0c0008;

  public static final int _xpopup_divider = 0x7f0c0009;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000a;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000b;

  /**
   * Last of the thirteen _xpopup_ entries, positions 0x0000 through 0x000c. The leading underscore
   * (code 95) sorts before every lowercase letter, which is why this group comes ahead of abc_.
   */
  public static final int _xpopup_part_shadow_popup_view = 0x7f0c000c;

  /**
   * Position 0x000d, which is 13, directly after the thirteen underscore-prefixed names; the 28
   * abc_ entries run from here through abc_tooltip.
   */
  public static final int abc_action_bar_title_item = 0x7f0c000d;

  public static final int abc_action_bar_up_container = 0x7f0c000e;

  public static final int abc_action_menu_item_layout = 0x7f0c000f;

  public static final int abc_action_menu_layout = 0x7f0c0010;

  public static final int abc_action_mode_bar = 0x7f0c0011;

  public static final int abc_action_mode_close_item_material = 0x7f0c0012;

  public static final int abc_activity_chooser_view = 0x7f0c0013;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0014;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0015;

  public static final int abc_alert_dialog_material = 0x7f0c0016;

  public static final int abc_alert_dialog_title_material = 0x7f0c0017;

  public static final int abc_cascading_menu_item_layout = 0x7f0c0018;

  public static final int abc_dialog_title_material = 0x7f0c0019;

  public static final int abc_expanded_menu_layout = 0x7f0c001a;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001b;

  public static final int abc_list_menu_item_icon = 0x7f0c001c;

  public static final int abc_list_menu_item_layout = 0x7f0c001d;

  public static final int abc_list_menu_item_radio = 0x7f0c001e;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c001f;

  public static final int abc_popup_menu_item_layout = 0x7f0c0020;

  public static final int abc_screen_content_include = 0x7f0c0021;

  public static final int abc_screen_simple = 0x7f0c0022;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0023;

  public static final int abc_screen_toolbar = 0x7f0c0024;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0025;

  public static final int abc_search_view = 0x7f0c0026;

  public static final int abc_select_dialog_material = 0x7f0c0027;

  /**
   * 0x0028 is 40 and closes the abc_ group: 13 + 28 = 41 fields fill positions 0 to 40.
   */
  public static final int abc_tooltip = 0x7f0c0028;

  /**
   * Position 0x0029, one past abc_tooltip. Because values are consecutive, adding or removing any
   * field above this one would shift this value. Classes compiled against the old number keep it
   * until they are recompiled, since the constant was copied into them.
   */
  public static final int about_us_activity = 0x7f0c0029;

  public static final int account_manage_activity = 0x7f0c002a;

  public static final int activity_capture = 0x7f0c002b;

  public static final int activity_container = 0x7f0c002c;

  /**
   * activity_home_search at 0x002d and activity_imagebrowser at 0x002e: after the shared activity_
   * prefix, h (104) sorts before i (105), so the value order tracks the name order letter by
   * letter.
   */
  public static final int activity_home_search = 0x7f0c002d;

  public static final int activity_imagebrowser = 0x7f0c002e;

  public static final int activity_matisse = 0x7f0c002f;

  public static final int activity_media_preview = 0x7f0c0030;

  public static final int activity_media_select = 0x7f0c0031;

  public static final int activity_share_private_msg = 0x7f0c0032;

  public static final int activity_video_edit = 0x7f0c0033;

  public static final int activity_video_trim = 0x7f0c0034;

  public static final int album_list_item = 0x7f0c0035;

  public static final int application_fragment_grid_view_item = 0x7f0c0036;

  public static final int banner = 0x7f0c0037;

  public static final int be_author_dialog = 0x7f0c0038;

  public static final int be_video_author_activity = 0x7f0c0039;

  public static final int bottom_native_tab_button = 0x7f0c003a;

  /**
   * A field is referenced only by its exact spelling, as in chose_fiirst_picture_view; renaming
   * one stops every caller that uses the old name from compiling.
   */
  public static final int chose_fiirst_picture_view = 0x7f0c003b;

  public static final int chose_video_classify_activity = 0x7f0c003c;

  public static final int classify_header_item = 0x7f0c003d;

  public static final int classify_item_view = 0x7f0c003e;

  public static final int collect_music_item = 0x7f0c003f;

  /**
   * The gap between two values counts the fields between them: common_activity_main is 0x0040 (64)
   * and about_us_activity is 0x0029 (41), so 64 - 41 - 1 = 22 fields sit between them.
   */
  public static final int common_activity_main = 0x7f0c0040;

  public static final int common_activity_ptr_recyclelist = 0x7f0c0041;

  public static final int common_activity_recyclelist = 0x7f0c0042;

  public static final int common_activity_setting = 0x7f0c0043;

  public static final int common_activity_update = 0x7f0c0044;

  public static final int common_activity_webview = 0x7f0c0045;

  public static final int common_fragment_ptr_recyclelist = 0x7f0c0046;

  public static final int common_fragment_recyclelist = 0x7f0c0047;

  /**
   * 0x0048 is 72, so the run from common_activity_main at 64 through this field is nine
   * consecutive fields: 72 - 64 + 1 = 9.
   */
  public static final int common_list_item_weight_imagegride = 0x7f0c0048;

  public static final int common_main = 0x7f0c0049;

  public static final int common_share_activity = 0x7f0c004a;

  public static final int common_splash_activity = 0x7f0c004b;

  public static final int common_weight_imagegride = 0x7f0c004c;

  /**
   * common_weight_imagegride at 0x004c sorts before common_weight_imagegride2 at 0x004d by the
   * same prefix rule as the _xpopup_ pair.
   */
  public static final int common_weight_imagegride2 = 0x7f0c004d;

  public static final int community_fragment_grid_view_item = 0x7f0c004e;

  public static final int cube_ptr_classic_default_header = 0x7f0c004f;

  public static final int custom_promote_number_dialog = 0x7f0c0050;

  public static final int customer_keyboard = 0x7f0c0051;

  /**
   * The 14 design_ entries take positions 0x0052 through 0x005f, that is 82 to 95: 95 - 82 + 1 =
   * 14.
   */
  public static final int design_bottom_navigation_item = 0x7f0c0052;

  public static final int design_bottom_sheet_dialog = 0x7f0c0053;

  public static final int design_layout_snackbar = 0x7f0c0054;

  public static final int design_layout_snackbar_include = 0x7f0c0055;

  public static final int design_layout_tab_icon = 0x7f0c0056;

  public static final int design_layout_tab_text = 0x7f0c0057;

  public static final int design_menu_item_action_area = 0x7f0c0058;

  public static final int design_navigation_item = 0x7f0c0059;

  public static final int design_navigation_item_header = 0x7f0c005a;

  public static final int design_navigation_item_separator = 0x7f0c005b;

  public static final int design_navigation_item_subheader = 0x7f0c005c;

  public static final int design_navigation_menu = 0x7f0c005d;

  public static final int design_navigation_menu_item = 0x7f0c005e;

  public static final int design_text_input_password_icon = 0x7f0c005f;

  public static final int dialog_audio_mix = 0x7f0c0060;

  public static final int dialog_list_item = 0x7f0c0061;

  public static final int dialog_loading_layout = 0x7f0c0062;

  public static final int divide_height1 = 0x7f0c0063;

  /**
   * divide_height1 precedes divide_height_0_5 because the digit 1 (code 49) sorts before
   * underscore (code 95). The values 0x0063 and 0x0064 follow that character order, not the
   * numbers written in the names.
   */
  public static final int divide_height_0_5 = 0x7f0c0064;

  public static final int divide_height_1_set = 0x7f0c0065;

  public static final int divide_pay_psd_line = 0x7f0c0066;

  /**
   * Eight dkplayer_ entries, 0x0067 to 0x006e: 0x6e - 0x67 + 1 = 110 - 103 + 1 = 8.
   */
  public static final int dkplayer_layout_complete_view = 0x7f0c0067;

  public static final int dkplayer_layout_error_view = 0x7f0c0068;

  public static final int dkplayer_layout_gesture_control_view = 0x7f0c0069;

  public static final int dkplayer_layout_live_control_view = 0x7f0c006a;

  public static final int dkplayer_layout_prepare_view = 0x7f0c006b;

  public static final int dkplayer_layout_standard_controller = 0x7f0c006c;

  public static final int dkplayer_layout_title_view = 0x7f0c006d;

  public static final int dkplayer_layout_vod_control_view = 0x7f0c006e;

  public static final int editor_gif_sticker_view = 0x7f0c006f;

  public static final int editor_paint_view = 0x7f0c0070;

  public static final int editor_volume_setting = 0x7f0c0071;

  public static final int emoji_grid_view = 0x7f0c0072;

  public static final int exam_dialog_fragment = 0x7f0c0073;

  public static final int feedback_activity = 0x7f0c0074;

  public static final int filter_item = 0x7f0c0075;

  public static final int forget_password_layout = 0x7f0c0076;

  /**
   * Like every value here, 0x7f0c0077 fits a Java int literal with no cast; its low half 0x0077 is
   * 119, so 119 fields are declared before this one.
   */
  public static final int frag_home_search = 0x7f0c0077;

  public static final int frag_shared_private_msg = 0x7f0c0078;

  public static final int fragment_media_selection = 0x7f0c0079;

  public static final int fragment_preview_item = 0x7f0c007a;

  public static final int frame_list_view = 0x7f0c007b;

  public static final int frame_selector_view = 0x7f0c007c;

  public static final int friend_area_item = 0x7f0c007d;

  public static final int gift_item = 0x7f0c007e;

  public static final int home_code_layout = 0x7f0c007f;

  /**
   * home_code_layout is 0x007f (127) and this field is 0x0080 (128). The values are ints, not
   * bytes, so crossing 127 changes no sign, and the step is still one.
   */
  public static final int home_community_item = 0x7f0c0080;

  public static final int home_community_layout = 0x7f0c0081;

  public static final int home_fragment_tab = 0x7f0c0082;

  public static final int home_give_gift_item = 0x7f0c0083;

  public static final int home_give_gift_layout = 0x7f0c0084;

  public static final int home_pay_list_fragment_dialog = 0x7f0c0085;

  public static final int home_pay_list_item = 0x7f0c0086;

  public static final int home_pay_recy_item = 0x7f0c0087;

  public static final int home_release_layout = 0x7f0c0088;

  public static final int home_share_item = 0x7f0c0089;

  public static final int home_share_layout = 0x7f0c008a;

  public static final int home_tab_viewpager_fragment = 0x7f0c008b;

  public static final int home_video_tab_layout = 0x7f0c008c;

  public static final int identity_auth_activity = 0x7f0c008d;

  public static final int identity_info_activity = 0x7f0c008e;

  public static final int image_brose_item = 0x7f0c008f;

  public static final int include_pickerview_topbar = 0x7f0c0090;

  public static final int interest_activity = 0x7f0c0091;

  public static final int interest_item = 0x7f0c0092;

  public static final int interest_item_item = 0x7f0c0093;

  public static final int invite_activity = 0x7f0c0094;

  /**
   * isb_indicator comes before item_devide_frame because s (115) sorts below t (116) at the second
   * character, so they take 0x0095 and 0x0096.
   */
  public static final int isb_indicator = 0x7f0c0095;

  public static final int item_devide_frame = 0x7f0c0096;

  public static final int item_drop_pop_menu = 0x7f0c0097;

  public static final int item_filter = 0x7f0c0098;

  public static final int item_home_search_res_topic = 0x7f0c0099;

  public static final int item_home_search_res_video = 0x7f0c009a;

  public static final int item_media_file = 0x7f0c009b;

  public static final int item_paint_color = 0x7f0c009c;

  public static final int item_search_history = 0x7f0c009d;

  public static final int item_share_list = 0x7f0c009e;

  public static final int item_text = 0x7f0c009f;

  public static final int item_thumbnail_view = 0x7f0c00a0;

  public static final int item_tik_tok = 0x7f0c00a1;

  public static final int item_video_topic = 0x7f0c00a2;

  public static final int jpush_popwin_layout = 0x7f0c00a3;

  public static final int jpush_webview_layout = 0x7f0c00a4;

  /**
   * layout_basepickerview is 0x00a5, which is 165. Names starting with l follow all names starting
   * with j, and jpush_webview_layout at 0x00a4 is the last of those, so the step is still one.
   */
  public static final int layout_basepickerview = 0x7f0c00a5;

  public static final int layout_list_bottom_view = 0x7f0c00a6;

  public static final int layout_tiktok_controller = 0x7f0c00a7;

  public static final int likeview = 0x7f0c00a8;

  public static final int list_dialog_layout = 0x7f0c00a9;

  public static final int loadmore_default_footer = 0x7f0c00aa;

  /**
   * Because every field is a compile-time constant, any of them can serve as a case label in a
   * switch over an int. The compiler rejects a switch in which two labels have the same value; all
   * values here differ, so any mix of these fields is accepted.
   */
  public static final int main_frgamgment_test = 0x7f0c00ab;

  public static final int main_frgamgment_test2 = 0x7f0c00ac;

  public static final int media_grid_content = 0x7f0c00ad;

  public static final int media_grid_item = 0x7f0c00ae;

  public static final int mine_fragment_bottom_layout = 0x7f0c00af;

  public static final int mine_fragment_tab2 = 0x7f0c00b0;

  public static final int mine_tab_layout = 0x7f0c00b1;

  public static final int mine_tab_new = 0x7f0c00b2;

  public static final int mine_video_empty_view = 0x7f0c00b3;

  public static final int mine_video_item = 0x7f0c00b4;

  public static final int mine_video_new_fragment = 0x7f0c00b5;

  public static final int mine_xingdong_fragment = 0x7f0c00b6;

  /**
   * mine_xingdong_fragment at 0x00b6 sorts before miy_friends_empty_view at 0x00b7 because n (110)
   * is below y (121) at the third character.
   */
  public static final int miy_friends_empty_view = 0x7f0c00b7;

  public static final int modify_login_psd_activity = 0x7f0c00b8;

  public static final int mtrl_layout_snackbar = 0x7f0c00b9;

  public static final int mtrl_layout_snackbar_include = 0x7f0c00ba;

  public static final int my2_dialog = 0x7f0c00bb;

  public static final int my3_dialog = 0x7f0c00bc;

  /**
   * my2_dialog, my3_dialog and my_dialog take 0x00bb, 0x00bc and 0x00bd: digits sort before
   * underscore, so the name without a digit comes last.
   */
  public static final int my_dialog = 0x7f0c00bd;

  public static final int my_friends_activity = 0x7f0c00be;

  public static final int my_friends_item = 0x7f0c00bf;

  public static final int my_tip_dialog = 0x7f0c00c0;

  public static final int native_tab_button = 0x7f0c00c1;

  public static final int no_data_layout = 0x7f0c00c2;

  public static final int no_network_layout = 0x7f0c00c3;

  public static final int no_network_layout_list = 0x7f0c00c4;

  /**
   * The 15 notification_ entries span 0x00c5 to 0x00d3, that is 197 to 211: 211 - 197 + 1 = 15.
   */
  public static final int notification_action = 0x7f0c00c5;

  public static final int notification_action_tombstone = 0x7f0c00c6;

  public static final int notification_media_action = 0x7f0c00c7;

  public static final int notification_media_cancel_action = 0x7f0c00c8;

  public static final int notification_template_big_media = 0x7f0c00c9;

  public static final int notification_template_big_media_custom = 0x7f0c00ca;

  public static final int notification_template_big_media_narrow = 0x7f0c00cb;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c00cc;

  public static final int notification_template_custom_big = 0x7f0c00cd;

  public static final int notification_template_icon_group = 0x7f0c00ce;

  public static final int notification_template_lines_media = 0x7f0c00cf;

  public static final int notification_template_media = 0x7f0c00d0;

  public static final int notification_template_media_custom = 0x7f0c00d1;

  public static final int notification_template_part_chronometer = 0x7f0c00d2;

  public static final int notification_template_part_time = 0x7f0c00d3;

  public static final int panel_image_selector = 0x7f0c00d4;

  /**
   * The three panel_ entries take 0x00d4, 0x00d5 and 0x00d6 in the order image, paint, text, which
   * matches i < p < t after the common prefix.
   */
  public static final int panel_paint_selector = 0x7f0c00d5;

  public static final int panel_text_selector = 0x7f0c00d6;

  public static final int pay_password_layout = 0x7f0c00d7;

  public static final int photo_capture_item = 0x7f0c00d8;

  public static final int photo_dialog_activity = 0x7f0c00d9;

  public static final int pickerview_options = 0x7f0c00da;

  public static final int pickerview_time = 0x7f0c00db;

  public static final int poi_list_item = 0x7f0c00dc;

  /**
   * pormote_activity at 0x00dd sorts before product_properties_footer at 0x00de because o (111) is
   * below r (114) at the second character; the spelling alone decides the order.
   */
  public static final int pormote_activity = 0x7f0c00dd;

  public static final int product_properties_footer = 0x7f0c00de;

  public static final int product_properties_item = 0x7f0c00df;

  public static final int product_properties_tag = 0x7f0c00e0;

  public static final int promote_material_top_layout = 0x7f0c00e1;

  public static final int promotion_materials_item = 0x7f0c00e2;

  public static final int public_pay_layout = 0x7f0c00e3;

  public static final int push_notification = 0x7f0c00e4;

  /**
   * The rc_ entries form the largest group in this class, from 0x00e5 (229) to rc_wi_vo_popup at
   * 0x0164 (356): 356 - 229 + 1 = 128 fields.
   */
  public static final int rc_ac_albums = 0x7f0c00e5;

  public static final int rc_ac_camera = 0x7f0c00e6;

  public static final int rc_ac_file_download = 0x7f0c00e7;

  public static final int rc_ac_file_list = 0x7f0c00e8;

  public static final int rc_ac_file_manager = 0x7f0c00e9;

  public static final int rc_ac_file_preview_content = 0x7f0c00ea;

  public static final int rc_ac_picture_pager = 0x7f0c00eb;

  public static final int rc_ac_webview = 0x7f0c00ec;

  public static final int rc_activity_forward_select = 0x7f0c00ed;

  public static final int rc_base_activity_layout = 0x7f0c00ee;

  public static final int rc_camera = 0x7f0c00ef;

  public static final int rc_combine_webview = 0x7f0c00f0;

  public static final int rc_conversation_notification_container = 0x7f0c00f1;

  public static final int rc_cs_alert_human_evaluation = 0x7f0c00f2;

  public static final int rc_cs_alert_robot_evaluation = 0x7f0c00f3;

  public static final int rc_cs_alert_warning = 0x7f0c00f4;

  public static final int rc_cs_evaluate = 0x7f0c00f5;

  public static final int rc_cs_item_single_choice = 0x7f0c00f6;

  public static final int rc_cs_leave_message = 0x7f0c00f7;

  public static final int rc_cs_single_choice_layout = 0x7f0c00f8;

  public static final int rc_dialog_bottom = 0x7f0c00f9;

  public static final int rc_dialog_fire_hint = 0x7f0c00fa;

  public static final int rc_dialog_popup_options = 0x7f0c00fb;

  public static final int rc_dialog_popup_options_item = 0x7f0c00fc;

  public static final int rc_dialog_popup_prompt = 0x7f0c00fd;

  public static final int rc_dialog_popup_prompt_warning = 0x7f0c00fe;

  public static final int rc_dialog_video_image = 0x7f0c00ff;

  /**
   * Here the low half passes from 0x00ff to 0x0100. Only the 16-bit position grows, while the
   * 0x7f0c upper half stays fixed, so the value remains in this class's range.
   */
  public static final int rc_ext_actions_container = 0x7f0c0100;

  public static final int rc_ext_emoji_grid_view = 0x7f0c0101;

  public static final int rc_ext_emoji_item = 0x7f0c0102;

  public static final int rc_ext_emoji_pager = 0x7f0c0103;

  public static final int rc_ext_emoticon_tab_container = 0x7f0c0104;

  public static final int rc_ext_emoticon_tab_item = 0x7f0c0105;

  public static final int rc_ext_extension_bar = 0x7f0c0106;

  public static final int rc_ext_indicator = 0x7f0c0107;

  public static final int rc_ext_input_edit_text = 0x7f0c0108;

  public static final int rc_ext_menu_container = 0x7f0c0109;

  public static final int rc_ext_phrases_list_item = 0x7f0c010a;

  public static final int rc_ext_phrases_pager = 0x7f0c010b;

  public static final int rc_ext_plugin_grid_view = 0x7f0c010c;

  public static final int rc_ext_plugin_item = 0x7f0c010d;

  public static final int rc_ext_plugin_pager = 0x7f0c010e;

  public static final int rc_ext_root_menu_item = 0x7f0c010f;

  public static final int rc_ext_sub_menu_container = 0x7f0c0110;

  public static final int rc_ext_sub_menu_item = 0x7f0c0111;

  public static final int rc_ext_voice_input = 0x7f0c0112;

  public static final int rc_fr_conversation = 0x7f0c0113;

  public static final int rc_fr_conversation_member_list = 0x7f0c0114;

  public static final int rc_fr_conversationlist = 0x7f0c0115;

  public static final int rc_fr_dialog_alter = 0x7f0c0116;

  /**
   * The rc_fr_ entries run from rc_fr_conversation at 0x0113 to rc_fr_public_service_sub_list at
   * 0x011d, eleven fields: 285 - 275 + 1 = 11.
   */
  public static final int rc_fr_file_list = 0x7f0c0117;

  public static final int rc_fr_image = 0x7f0c0118;

  public static final int rc_fr_messagelist = 0x7f0c0119;

  public static final int rc_fr_photo = 0x7f0c011a;

  public static final int rc_fr_public_service_inf = 0x7f0c011b;

  public static final int rc_fr_public_service_search = 0x7f0c011c;

  public static final int rc_fr_public_service_sub_list = 0x7f0c011d;

  public static final int rc_fragment_base_setting = 0x7f0c011e;

  public static final int rc_gif_preview = 0x7f0c011f;

  public static final int rc_icon_rt_location_marker = 0x7f0c0120;

  public static final int rc_input_pager_layout = 0x7f0c0121;

  public static final int rc_item_app_service_conversation = 0x7f0c0122;

  public static final int rc_item_base_conversation = 0x7f0c0123;

  public static final int rc_item_combine_message = 0x7f0c0124;

  public static final int rc_item_conversation = 0x7f0c0125;

  public static final int rc_item_conversation_member = 0x7f0c0126;

  public static final int rc_item_destruct_text_message = 0x7f0c0127;

  public static final int rc_item_discussion_conversation = 0x7f0c0128;

  public static final int rc_item_discussion_notification_message = 0x7f0c0129;

  public static final int rc_item_file_message = 0x7f0c012a;

  public static final int rc_item_gif_message = 0x7f0c012b;

  public static final int rc_item_group_conversation = 0x7f0c012c;

  public static final int rc_item_group_information_notification_message = 0x7f0c012d;

  public static final int rc_item_hq_voice_message = 0x7f0c012e;

  public static final int rc_item_image_message = 0x7f0c012f;

  public static final int rc_item_information_notification_message = 0x7f0c0130;

  public static final int rc_item_location_message = 0x7f0c0131;

  /**
   * rc_item_message at 0x0132 sits between rc_item_location_message and
   * rc_item_new_message_divider because l < m < n. A short name is placed by its own letters, not
   * grouped with longer names that share a word.
   */
  public static final int rc_item_message = 0x7f0c0132;

  public static final int rc_item_new_message_divider = 0x7f0c0133;

  public static final int rc_item_preview_fragment = 0x7f0c0134;

  public static final int rc_item_progress = 0x7f0c0135;

  public static final int rc_item_public_service_conversation = 0x7f0c0136;

  public static final int rc_item_public_service_input_menu = 0x7f0c0137;

  public static final int rc_item_public_service_input_menu_item = 0x7f0c0138;

  public static final int rc_item_public_service_input_menus = 0x7f0c0139;

  public static final int rc_item_public_service_list = 0x7f0c013a;

  public static final int rc_item_public_service_message = 0x7f0c013b;

  public static final int rc_item_public_service_multi_rich_content_message = 0x7f0c013c;

  public static final int rc_item_public_service_rich_content_message = 0x7f0c013d;

  public static final int rc_item_public_service_search = 0x7f0c013e;

  public static final int rc_item_rich_content_message = 0x7f0c013f;

  public static final int rc_item_sight_message = 0x7f0c0140;

  public static final int rc_item_system_conversation = 0x7f0c0141;

  public static final int rc_item_text_message = 0x7f0c0142;

  public static final int rc_item_text_message_evaluate = 0x7f0c0143;

  public static final int rc_item_voice_message = 0x7f0c0144;

  public static final int rc_layout_network_unavailable = 0x7f0c0145;

  public static final int rc_listitem_forward_select_member = 0x7f0c0146;

  public static final int rc_location_marker_info_window = 0x7f0c0147;

  public static final int rc_location_preview_activity = 0x7f0c0148;

  /**
   * The _2d variants follow their base names by the prefix rule: rc_location_preview_activity is
   * 0x0148 and this one is 0x0149.
   */
  public static final int rc_location_preview_activity_2d = 0x7f0c0149;

  public static final int rc_location_real_time_activity = 0x7f0c014a;

  public static final int rc_location_real_time_activity_2d = 0x7f0c014b;

  public static final int rc_location_search_activity = 0x7f0c014c;

  public static final int rc_location_search_item = 0x7f0c014d;

  public static final int rc_location_search_title_bar = 0x7f0c014e;

  public static final int rc_map_nearby_info_item = 0x7f0c014f;

  public static final int rc_mention_list_item = 0x7f0c0150;

  public static final int rc_mention_members = 0x7f0c0151;

  public static final int rc_message_reference = 0x7f0c0152;

  public static final int rc_notification_realtime_location = 0x7f0c0153;

  public static final int rc_pic_popup_window = 0x7f0c0154;

  public static final int rc_picprev_activity = 0x7f0c0155;

  /**
   * The five rc_picsel_ entries sit at 0x0156 through 0x015a, that is 342 to 346.
   */
  public static final int rc_picsel_activity = 0x7f0c0156;

  public static final int rc_picsel_catalog_listview = 0x7f0c0157;

  public static final int rc_picsel_grid_camera = 0x7f0c0158;

  public static final int rc_picsel_grid_item = 0x7f0c0159;

  public static final int rc_picsel_preview = 0x7f0c015a;

  public static final int rc_plugin_location_activity = 0x7f0c015b;

  public static final int rc_plugin_location_activity_2d = 0x7f0c015c;

  public static final int rc_refresh_list_view = 0x7f0c015d;

  public static final int rc_share_location_message = 0x7f0c015e;

  public static final int rc_view_reference = 0x7f0c015f;

  public static final int rc_wi_block = 0x7f0c0160;

  public static final int rc_wi_block_popup = 0x7f0c0161;

  public static final int rc_wi_file_list_adapter = 0x7f0c0162;

  public static final int rc_wi_notice = 0x7f0c0163;

  /**
   * Last rc_ entry; the next field, release_dynamic_activity, is 0x0165, again exactly one higher.
   */
  public static final int rc_wi_vo_popup = 0x7f0c0164;

  public static final int release_dynamic_activity = 0x7f0c0165;

  public static final int release_layout = 0x7f0c0166;

  public static final int rich_input_voice_selector = 0x7f0c0167;

  public static final int scan_layout = 0x7f0c0168;

  public static final int search_location_activity = 0x7f0c0169;

  public static final int search_location_header = 0x7f0c016a;

  public static final int search_location_item = 0x7f0c016b;

  public static final int select_class_activity = 0x7f0c016c;

  public static final int select_dialog_item_material = 0x7f0c016d;

  public static final int select_dialog_multichoice_material = 0x7f0c016e;

  public static final int select_dialog_singlechoice_material = 0x7f0c016f;

  public static final int select_gender_layout = 0x7f0c0170;

  public static final int select_music_activity = 0x7f0c0171;

  public static final int select_music_fragment = 0x7f0c0172;

  public static final int select_music_item = 0x7f0c0173;

  public static final int set_my_info_activity = 0x7f0c0174;

  public static final int set_signature_activity = 0x7f0c0175;

  public static final int shop_weight_search_sort_button = 0x7f0c0176;

  /**
   * After the shared shop_w, the seventh character is e (101) in the field above and i (105) here,
   * giving 0x0176 then 0x0177.
   */
  public static final int shop_wight_pay_customer_keyboard = 0x7f0c0177;

  public static final int splash_dialog = 0x7f0c0178;

  public static final int srl_classics_footer = 0x7f0c0179;

  public static final int srl_classics_header = 0x7f0c017a;

  public static final int sticker_text_view = 0x7f0c017b;

  public static final int sub_conversation_list_activity = 0x7f0c017c;

  /**
   * sub_conversation_list_activity at 0x017c precedes subconversationlist at 0x017d because
   * underscore (95) sorts below c (99) at the fourth character.
   */
  public static final int subconversationlist = 0x7f0c017d;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c017e;

  public static final int swipeback_layout = 0x7f0c017f;

  public static final int top_view = 0x7f0c0180;

  public static final int topic_class_item = 0x7f0c0181;

  /**
   * Six ucrop_ entries, 0x0182 to 0x0187: 391 - 386 + 1 = 6.
   */
  public static final int ucrop_activity_photobox = 0x7f0c0182;

  public static final int ucrop_aspect_ratio = 0x7f0c0183;

  public static final int ucrop_controls = 0x7f0c0184;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c0185;

  public static final int ucrop_layout_scale_wheel = 0x7f0c0186;

  public static final int ucrop_view = 0x7f0c0187;

  public static final int unbind_device_activity = 0x7f0c0188;

  public static final int upload_grid_list_item = 0x7f0c0189;

  public static final int upload_image_layout = 0x7f0c018a;

  /**
   * The user_ entries run from here, 0x018b (395), to user_register_activity at 0x0191 (401),
   * seven fields: 401 - 395 + 1 = 7.
   */
  public static final int user_activity_chose_city = 0x7f0c018b;

  public static final int user_activity_conversation = 0x7f0c018c;

  public static final int user_center_activity = 0x7f0c018d;

  public static final int user_center_home_fragment = 0x7f0c018e;

  public static final int user_login_activity = 0x7f0c018f;

  public static final int user_login_home = 0x7f0c0190;

  public static final int user_register_activity = 0x7f0c0191;

  public static final int vd_layout = 0x7f0c0192;

  /**
   * vd_layout, vide_set_promote_fragment and video_author_center_activity take 0x0192, 0x0193 and
   * 0x0194. d sorts before i at the second character, and at the fifth character underscore (95)
   * sorts before o (111).
   */
  public static final int vide_set_promote_fragment = 0x7f0c0193;

  public static final int video_author_center_activity = 0x7f0c0194;

  public static final int video_command_viewpager = 0x7f0c0195;

  public static final int video_comment_push_pop = 0x7f0c0196;

  public static final int video_comment_text_fragment = 0x7f0c0197;

  public static final int video_comment_text_list_item = 0x7f0c0198;

  public static final int video_comment_text_reply_list_item = 0x7f0c0199;

  public static final int video_comment_voice_fragment = 0x7f0c019a;

  public static final int video_comment_voice_list_item = 0x7f0c019b;

  public static final int video_dub_activity = 0x7f0c019c;

  public static final int video_list_activity = 0x7f0c019d;

  public static final int video_list_item = 0x7f0c019e;

  public static final int video_list_item_mine = 0x7f0c019f;

  public static final int video_playback_activity = 0x7f0c01a0;

  public static final int video_record_activity = 0x7f0c01a1;

  public static final int video_see_dialog_new = 0x7f0c01a2;

  public static final int video_share_message_layout = 0x7f0c01a3;

  /**
   * view_footer at 0x01a4 follows video_share_message_layout at 0x01a3 because at the third
   * character d (100) sorts before e (101).
   */
  public static final int view_footer = 0x7f0c01a4;

  public static final int view_loading_layout = 0x7f0c01a5;

  public static final int view_video_trim = 0x7f0c01a6;

  /**
   * Highest value, 0x7f0c01a7: its low half 0x01a7 is 423, and with position 0 at the top this
   * gives 424 fields. The 16-bit position has room up to 0xffff; one step past that would give
   * 0x7f0d0000, the value already held by R$menu.ucrop_menu_activity.
   */
  public static final int widget_range_bar = 0x7f0c01a7;

  /**
   * Private and empty, so no instance can be created from outside; the static fields need no
   * object and are reached through the class name.
   */
  private R$layout() {}
}
