/*
 * Gives each view identifier a named int constant, so other code can refer to an id by name rather
 * than by its raw number. The class holds nothing but these constants, so there is no state to
 * share, no method to call and no call order to respect. Each field is a compile-time constant, so
 * the Java compiler copies its number into every class that reads it. Changing a value here has no
 * effect on callers that are already compiled until they are rebuilt as well.
 */
package com.qualanex.toolslibrary;

/**
 * Marked final so no subclass can add to or shadow these identifiers; with the private constructor
 * at the end, the class acts only as a namespace for its static fields.
 */
public final class R$id {
    /**
     * Values rise strictly down the list, from 2131296278 here to 2131297647 on the last field, so
     * no two fields share a value. Every value is positive and below Integer.MAX_VALUE
     * (2147483647). The whole span lies below the lowest value in the integer, layout and mipmap
     * classes of this package (2131361792), so an id from here never equals one of theirs.
     */
    public static final int action0 = 2131296278;
    public static final int action_bar = 2131296279;
    public static final int action_bar_activity_content = 2131296280;
    public static final int action_bar_container = 2131296281;
    public static final int action_bar_root = 2131296282;
    public static final int action_bar_spinner = 2131296283;
    public static final int action_bar_subtitle = 2131296284;
    public static final int action_bar_title = 2131296285;
    public static final int action_container = 2131296286;
    public static final int action_context_bar = 2131296287;
    public static final int action_divider = 2131296288;
    public static final int action_image = 2131296289;
    public static final int action_menu_divider = 2131296290;
    public static final int action_menu_presenter = 2131296291;
    public static final int action_mode_bar = 2131296292;
    public static final int action_mode_bar_stub = 2131296293;
    public static final int action_mode_close_button = 2131296294;
    public static final int action_text = 2131296295;
    /**
     * The order follows the names compared character by character: action0 comes first because '0'
     * precedes '_', the action_ names follow, and actions comes after them because '_' precedes
     * 's'. The numbers are not contiguous: action_text is 2131296295 and actions is 2131296297, so
     * 2131296296 belongs to no field here. Treat each id as opaque and never reach one id by
     * adding an offset to another.
     */
    public static final int actions = 2131296297;
    public static final int activity_chooser_view_content = 2131296300;
    public static final int add = 2131296301;
    public static final int album_cover = 2131296313;
    public static final int album_media_count = 2131296314;
    public static final int album_name = 2131296315;
    /**
     * Upper-case letters are ordered by their raw character codes and get no separate treatment:
     * alertTitle precedes all because 'e' comes before 'l' at the third character, and camel-case
     * names are mixed in among underscored ones.
     */
    public static final int alertTitle = 2131296316;
    public static final int all = 2131296318;
    public static final int alwaysHide = 2131296324;
    public static final int alwaysShow = 2131296325;
    public static final int alwaysShowAfterTouch = 2131296326;
    public static final int async = 2131296331;
    public static final int auto = 2131296340;
    public static final int auto_focus = 2131296341;
    public static final int bannerContainer = 2131296353;
    public static final int bannerDefaultImage = 2131296354;
    public static final int bannerTitle = 2131296355;
    public static final int bannerViewPager = 2131296356;
    public static final int base_list_fragment_ll = 2131296359;
    public static final int blocking = 2131296362;
    public static final int bottom = 2131296363;
    public static final int bottom_line = 2131296367;
    public static final int bottom_toolbar = 2131296371;
    public static final int btn_light = 2131296378;
    public static final int btn_not = 2131296379;
    public static final int btn_openimg = 2131296380;
    public static final int btn_yes = 2131296381;
    public static final int buttonPanel = 2131296382;
    public static final int button_apply = 2131296383;
    public static final int button_back = 2131296384;
    public static final int button_preview = 2131296385;
    public static final int cancel_action = 2131296388;
    public static final int center = 2131296396;
    public static final int center_crop = 2131296399;
    public static final int center_inside = 2131296401;
    public static final int check_view = 2131296406;
    public static final int checkbox = 2131296408;
    public static final int chronometer = 2131296411;
    public static final int circleIndicator = 2131296413;
    public static final int container = 2131296447;
    public static final int content = 2131296448;
    public static final int contentPanel = 2131296449;
    public static final int coordinator = 2131296457;
    public static final int custom = 2131296462;
    public static final int customPanel = 2131296463;
    /**
     * decode, decode_failed and decode_succeeded are three independent constants with the
     * neighbouring values 2131296466, 2131296467 and 2131296468. As constant variables they can be
     * used directly as case labels in a switch. The compiler rejects a switch that lists two
     * labels with the same value, and the strictly rising numbers here rule that out.
     */
    public static final int decode = 2131296466;
    public static final int decode_failed = 2131296467;
    public static final int decode_succeeded = 2131296468;
    public static final int decor_content_parent = 2131296469;
    public static final int default_activity_button = 2131296470;
    public static final int default_image = 2131296471;
    public static final int default_info = 2131296472;
    public static final int design_bottom_sheet = 2131296481;
    public static final int design_menu_item_action_area = 2131296482;
    public static final int design_menu_item_action_area_stub = 2131296483;
    public static final int design_menu_item_text = 2131296484;
    public static final int design_navigation_view = 2131296485;
    public static final int dialog_message = 2131296486;
    public static final int dialog_title_tv = 2131296487;
    public static final int dmax_spots_progress = 2131296495;
    public static final int dmax_spots_title = 2131296496;
    public static final int edit_query = 2131296504;
    public static final int empty_view = 2131296508;
    public static final int empty_view_content = 2131296509;
    public static final int end = 2131296510;
    public static final int end_padder = 2131296511;
    public static final int errViewView = 2131296516;
    public static final int expand_activities_button = 2131296525;
    public static final int expanded_menu = 2131296526;
    public static final int fill = 2131296535;
    /**
     * A name that is a prefix of another sorts first, so fill (2131296535) comes before filled
     * (2131296538); the two values between them belong to no field here.
     */
    public static final int filled = 2131296538;
    public static final int fit_center = 2131296543;
    public static final int fit_end = 2131296544;
    public static final int fit_start = 2131296545;
    public static final int fit_xy = 2131296546;
    public static final int fixed = 2131296547;
    public static final int fl = 2131296548;
    public static final int footview = 2131296559;
    public static final int forever = 2131296560;
    public static final int ghost_view = 2131296571;
    public static final int gif = 2131296572;
    public static final int gl_choose_cancel = 2131296578;
    public static final int glide_custom_view_target_tag = 2131296579;
    public static final int grid = 2131296583;
    public static final int gride_listview = 2131296585;
    public static final int gridview = 2131296587;
    public static final int group_divider = 2131296590;
    public static final int hint = 2131296609;
    public static final int home = 2131296610;
    public static final int icon = 2131296633;
    public static final int icon_delete = 2131296634;
    public static final int icon_group = 2131296635;
    public static final int image = 2131296641;
    public static final int image_brose_item_iv = 2131296644;
    public static final int image_brose_item_loading = 2131296645;
    public static final int image_view = 2131296647;
    public static final int image_view_crop = 2131296648;
    public static final int image_view_logo = 2131296649;
    public static final int image_view_state_aspect_ratio = 2131296650;
    public static final int image_view_state_rotate = 2131296651;
    /**
     * The underscore ranks below lower-case letters, so every image_ name, image_view_state_scale
     * included, comes before imagebrowser_svp_pager (2131296653), even though "image" begins both.
     */
    public static final int image_view_state_scale = 2131296652;
    public static final int imagebrowser_svp_pager = 2131296653;
    public static final int indicatorInside = 2131296662;
    public static final int info = 2131296665;
    public static final int invisible = 2131296688;
    public static final int italic = 2131296699;
    public static final int item_touch_helper_previous_elevation = 2131296701;
    public static final int iv_photo = 2131296709;
    public static final int lLayout_bottom = 2131296722;
    public static final int lLayout_updating = 2131296723;
    public static final int labeled = 2131296724;
    public static final int largeLabel = 2131296725;
    public static final int launch_product_query = 2131296726;
    public static final int layout_aspect_ratio = 2131296728;
    public static final int layout_rotate_wheel = 2131296732;
    public static final int layout_scale_wheel = 2131296733;
    public static final int left = 2131296737;
    public static final int line = 2131296744;
    /**
     * There are line1 and line3 fields but no line2, so numbered names here do not form a complete
     * series; check that a field exists rather than assume the next number in a name.
     */
    public static final int line1 = 2131296745;
    public static final int line3 = 2131296746;
    public static final int listMode = 2131296747;
    public static final int list_item = 2131296748;
    public static final int listview = 2131296749;
    public static final int loadingView = 2131296754;
    public static final int loadmore_default_footer_progressbar = 2131296755;
    public static final int loadmore_default_footer_tv = 2131296756;
    public static final int masked = 2131296774;
    public static final int matrix = 2131296776;
    public static final int media_actions = 2131296777;
    public static final int media_thumbnail = 2131296780;
    public static final int menu_crop = 2131296782;
    public static final int menu_loader = 2131296783;
    public static final int message = 2131296784;
    public static final int mini = 2131296800;
    public static final int mtrl_child_content_container = 2131296807;
    public static final int mtrl_internal_children_alpha_tag = 2131296808;
    public static final int multiply = 2131296809;
    public static final int navigation_header_container = 2131296830;
    public static final int net_iv = 2131296833;
    public static final int net_tv = 2131296834;
    public static final int no = 2131296843;
    public static final int no_network = 2131296845;
    public static final int none = 2131296846;
    public static final int normal = 2131296847;
    public static final int notification_background = 2131296849;
    public static final int notification_main_column = 2131296850;
    public static final int notification_main_column_container = 2131296851;
    /**
     * numIndicator and numIndicatorInside sit next to each other at 2131296854 and 2131296855, and
     * number follows at 2131296856 because 'I' ranks below 'b' in character order.
     */
    public static final int numIndicator = 2131296854;
    public static final int numIndicatorInside = 2131296855;
    public static final int number = 2131296856;
    public static final int other = 2131296870;
    public static final int outline = 2131296871;
    public static final int pager = 2131296875;
    public static final int parallax = 2131296881;
    public static final int parentPanel = 2131296883;
    public static final int parent_matrix = 2131296885;
    public static final int pin = 2131296894;
    public static final int preview_view = 2131296917;
    public static final int product_properties_add = 2131296933;
    public static final int product_properties_child_name = 2131296934;
    public static final int product_properties_edit = 2131296935;
    public static final int product_properties_subtract = 2131296936;
    public static final int progress_circular = 2131296941;
    public static final int progress_horizontal = 2131296942;
    public static final int ptr_classic_header_rotate_view = 2131296951;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131296952;
    public static final int ptr_classic_header_rotate_view_header_text = 2131296953;
    public static final int ptr_classic_header_rotate_view_header_title = 2131296954;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131296955;
    public static final int ptrlayout = 2131296956;
    public static final int quit = 2131296978;
    public static final int radio = 2131296979;
    public static final int range = 2131296980;
    /**
     * From range at 2131296980 the numbers jump to re_load at 2131297242, a gap of 262 and the
     * widest between neighbours in this list; no value in between belongs to any field here.
     */
    public static final int re_load = 2131297242;
    /**
     * recyclerView and recyclerview differ only in letter case yet hold different ids, 2131297252
     * and 2131297259. Java names are case-sensitive, so choosing the wrong spelling still compiles
     * but yields the other id.
     */
    public static final int recyclerView = 2131297252;
    public static final int recyclerview = 2131297259;
    public static final int restart_preview = 2131297268;
    public static final int return_scan_result = 2131297269;
    public static final int right = 2131297279;
    public static final int right_icon = 2131297281;
    public static final int right_side = 2131297282;
    public static final int root = 2131297290;
    public static final int rotate_scroll_wheel = 2131297294;
    public static final int save_image_matrix = 2131297301;
    public static final int save_non_transition_alpha = 2131297302;
    public static final int save_scale_type = 2131297303;
    public static final int save_tv = 2131297304;
    public static final int scale_scroll_wheel = 2131297305;
    public static final int screen = 2131297306;
    public static final int scrollIndicatorDown = 2131297308;
    public static final int scrollIndicatorUp = 2131297309;
    public static final int scrollView = 2131297310;
    public static final int scrollable = 2131297313;
    public static final int search_badge = 2131297316;
    public static final int search_bar = 2131297317;
    public static final int search_button = 2131297318;
    public static final int search_close_btn = 2131297319;
    public static final int search_edit_frame = 2131297321;
    public static final int search_go_btn = 2131297322;
    public static final int search_mag_icon = 2131297324;
    public static final int search_plate = 2131297327;
    public static final int search_src_text = 2131297328;
    public static final int search_voice_btn = 2131297330;
    public static final int select_dialog_listview = 2131297338;
    public static final int selected = 2131297341;
    public static final int selected_album = 2131297342;
    public static final int shortcut = 2131297370;
    public static final int showWhenTouch = 2131297376;
    public static final int show_tv = 2131297377;
    public static final int single = 2131297382;
    public static final int size = 2131297383;
    public static final int smallLabel = 2131297386;
    public static final int snackbar_action = 2131297387;
    public static final int snackbar_text = 2131297388;
    public static final int spacer = 2131297395;
    public static final int spite_view = 2131297397;
    public static final int split_action_bar = 2131297398;
    public static final int src_atop = 2131297402;
    public static final int src_in = 2131297403;
    public static final int src_over = 2131297404;
    /**
     * start (2131297415) and end (2131296510) are separate constants far apart in value, as are
     * left, right, top and bottom; nothing here pairs them, and each value sits where its name
     * falls in the order.
     */
    public static final int start = 2131297415;
    public static final int state_aspect_ratio = 2131297418;
    public static final int state_rotate = 2131297419;
    public static final int state_scale = 2131297420;
    public static final int status_bar_latest_event_content = 2131297421;
    public static final int stretch = 2131297425;
    public static final int submenuarrow = 2131297428;
    public static final int submit_area = 2131297431;
    public static final int swipe = 2131297436;
    public static final int tabMode = 2131297442;
    public static final int tab_btn_container = 2131297443;
    public static final int tab_btn_default = 2131297444;
    public static final int tab_btn_default_sel = 2131297445;
    public static final int tab_btn_title = 2131297446;
    public static final int tab_unread_notify = 2131297451;
    public static final int tag_flow_layout = 2131297453;
    public static final int tag_transition_group = 2131297454;
    public static final int tag_unhandled_key_event_manager = 2131297455;
    public static final int tag_unhandled_key_listeners = 2131297456;
    public static final int text = 2131297465;
    public static final int text2 = 2131297466;
    public static final int textSpacerNoButtons = 2131297468;
    public static final int textSpacerNoTitle = 2131297469;
    /**
     * text_input_password_toggle (2131297471) sorts before textinput_counter (2131297474) because
     * '_' ranks below 'i'; the two spellings belong to distinct fields, so a reference must match
     * the one that is actually used.
     */
    public static final int text_input_password_toggle = 2131297471;
    public static final int text_view_rotate = 2131297472;
    public static final int text_view_scale = 2131297473;
    public static final int textinput_counter = 2131297474;
    public static final int textinput_error = 2131297475;
    public static final int textinput_helper_text = 2131297476;
    public static final int time = 2131297485;
    public static final int title = 2131297491;
    public static final int titleDividerNoCustom = 2131297496;
    public static final int titleView = 2131297499;
    public static final int title_layout = 2131297502;
    public static final int title_template = 2131297503;
    public static final int to_logo = 2131297505;
    public static final int toolbar = 2131297507;
    public static final int toolbar_title = 2131297509;
    public static final int top = 2131297511;
    public static final int topPanel = 2131297512;
    /**
     * This top_view holds 2131297524, while the layout class in this package has its own top_view
     * holding 2131493248. The classes are separate namespaces, so the names never clash. Both
     * fields are plain int, however, so the compiler cannot catch a reference to the wrong class.
     */
    public static final int top_iv_right = 2131297516;
    public static final int top_left = 2131297517;
    public static final int top_left_tv = 2131297518;
    public static final int top_right = 2131297520;
    public static final int top_title = 2131297522;
    public static final int top_view = 2131297524;
    public static final int touch_outside = 2131297531;
    public static final int transition_current_scene = 2131297532;
    public static final int transition_layout_save = 2131297533;
    public static final int transition_position = 2131297534;
    public static final int transition_scene_layoutid_cache = 2131297535;
    public static final int transition_transform = 2131297536;
    public static final int tv_left_title = 2131297547;
    public static final int txt_progress = 2131297560;
    public static final int txt_update_msg = 2131297561;
    public static final int txt_version_name = 2131297562;
    public static final int ucrop = 2131297571;
    public static final int ucrop_frame = 2131297572;
    public static final int ucrop_photobox = 2131297573;
    public static final int uniform = 2131297578;
    public static final int unlabeled = 2131297581;
    public static final int unread_chat_num = 2131297582;
    public static final int up = 2131297583;
    public static final int video_duration = 2131297605;
    public static final int video_play_button = 2131297607;
    public static final int view_offset_helper = 2131297612;
    public static final int view_overlay = 2131297613;
    public static final int viewfinder_view = 2131297614;
    public static final int visible = 2131297621;
    public static final int wrap_content = 2131297636;
    /**
     * The wrapper_ names hold the unbroken run 2131297637 to 2131297640, directly after
     * wrap_content at 2131297636, which sorts just before them.
     */
    public static final int wrapper_controls = 2131297637;
    public static final int wrapper_reset_rotate = 2131297638;
    public static final int wrapper_rotate_by_angle = 2131297639;
    public static final int wrapper_states = 2131297640;
    /**
     * yes is the last field and, at 2131297647, holds the highest value. A new field must take a
     * value not already used here, or any switch that lists both ids stops compiling.
     */
    public static final int yes = 2131297647;

    /**
     * Private and empty, so no code outside the class can create an instance with new; every use
     * goes through the static fields.
     */
    private R$id() {
    }
}
