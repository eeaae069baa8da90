package com.ixvelia.debugplugin;

public final class R {

    private R() {
    }

    public static final class array {

        private array() {
        }

        public static int logcat_filter_list = 2130903040;
    }

    public static final class attr {

        private attr() {
        }

        public static int corner_color = 2130968998;
        public static int frame_color = 2130969203;
        public static int label_text = 2130969321;
        public static int label_text_color = 2130969322;
        public static int label_text_size = 2130969323;
        public static int laser_color = 2130969325;
        public static int mask_color = 2130969470;
        public static int result_color = 2130969717;
        public static int result_point_color = 2130969718;
    }

    public static final class color {

        private color() {
        }

        public static int colorAccent = 2131099701;
        public static int colorPrimary = 2131099702;
        public static int colorPrimaryDark = 2131099703;
        public static int color_gray = 2131099707;
        public static int color_white = 2131099708;
        public static int corner_color = 2131099737;
        public static int debug_background = 2131099738;
        public static int debug_border = 2131099739;
        public static int debug_divider = 2131099740;
        public static int debug_error = 2131099741;
        public static int debug_info = 2131099742;
        public static int debug_primary = 2131099743;
        public static int debug_primary_dark = 2131099744;
        public static int debug_primary_light = 2131099745;
        public static int debug_success = 2131099746;
        public static int debug_surface = 2131099747;
        public static int debug_switch_thumb = 2131099748;
        public static int debug_switch_track = 2131099749;
        public static int debug_text_hint = 2131099750;
        public static int debug_text_primary = 2131099751;
        public static int debug_text_secondary = 2131099752;
        public static int debug_warning = 2131099753;
        public static int laser_color = 2131099863;
        public static int logcat_code_lines_highlight_color = 2131099864;
        public static int logcat_filter_background_color = 2131099865;
        public static int logcat_filter_foreground_color = 2131099866;
        public static int logcat_item_background_color = 2131099867;
        public static int logcat_level_debug_color = 2131099868;
        public static int logcat_level_error_color = 2131099869;
        public static int logcat_level_info_color = 2131099870;
        public static int logcat_level_other_color = 2131099871;
        public static int logcat_level_verbose_color = 2131099872;
        public static int logcat_level_warn_color = 2131099873;
        public static int logcat_scrollbar_thumb_color = 2131099874;
        public static int logcat_window_background_color = 2131099875;
        public static int result_point_color = 2131100604;
        public static int result_view = 2131100605;
        public static int viewfinder_frame = 2131100664;
        public static int viewfinder_mask = 2131100665;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int debug_button_corner_radius = 2131165295;
        public static int debug_button_height = 2131165296;
        public static int debug_button_height_small = 2131165297;
        public static int debug_button_icon_padding = 2131165298;
        public static int debug_button_text_size = 2131165299;
        public static int debug_button_text_size_large = 2131165300;
        public static int debug_card_corner_radius = 2131165301;
        public static int debug_card_elevation = 2131165302;
        public static int debug_card_padding = 2131165303;
        public static int debug_card_spacing = 2131165304;
        public static int debug_corner_radius_large = 2131165305;
        public static int debug_corner_radius_medium = 2131165306;
        public static int debug_corner_radius_small = 2131165307;
        public static int debug_corner_radius_xlarge = 2131165308;
        public static int debug_element_spacing = 2131165309;
        public static int debug_element_spacing_large = 2131165310;
        public static int debug_element_spacing_small = 2131165311;
        public static int debug_grid_item_min_width = 2131165312;
        public static int debug_grid_spacing = 2131165313;
        public static int debug_group_spacing = 2131165314;
        public static int debug_icon_size = 2131165315;
        public static int debug_icon_size_large = 2131165316;
        public static int debug_icon_size_small = 2131165317;
        public static int debug_icon_size_xlarge = 2131165318;
        public static int debug_input_corner_radius = 2131165319;
        public static int debug_input_height = 2131165320;
        public static int debug_input_text_size = 2131165321;
        public static int debug_list_item_height = 2131165322;
        public static int debug_list_item_height_compact = 2131165323;
        public static int debug_list_item_icon_margin = 2131165324;
        public static int debug_list_item_padding = 2131165325;
        public static int debug_page_margin_horizontal = 2131165326;
        public static int debug_page_margin_vertical = 2131165327;
        public static int debug_section_spacing = 2131165328;
        public static int debug_switch_height = 2131165329;
        public static int debug_switch_width = 2131165330;
        public static int debug_text_size_body = 2131165331;
        public static int debug_text_size_caption = 2131165332;
        public static int debug_text_size_heading = 2131165333;
        public static int debug_text_size_small = 2131165334;
        public static int debug_text_size_title = 2131165335;
        public static int debug_text_size_title_large = 2131165336;
        public static int debug_toolbar_height = 2131165337;
        public static int debug_toolbar_padding_horizontal = 2131165338;
        public static int debug_toolbar_title_text_size = 2131165339;
        public static int debug_unit_0_5x = 2131165340;
        public static int debug_unit_1_5x = 2131165341;
        public static int debug_unit_1x = 2131165342;
        public static int debug_unit_2x = 2131165343;
        public static int debug_unit_3x = 2131165344;
        public static int debug_unit_4x = 2131165345;
        public static int debug_unit_5x = 2131165346;
        public static int debug_unit_6x = 2131165347;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_debug_btn_primary = 2131230891;
        public static int bg_debug_dialog_rounded = 2131230892;
        public static int bg_debug_gradient = 2131230893;
        public static int bg_item = 2131230923;
        public static int bg_plugin_card = 2131230931;
        public static int bg_scanner_button = 2131230939;
        public static int btn_bg = 2131230957;
        public static int debug = 0x7f080f20;
        public static int logcat_ic_empty = 0x7f080f21;
        public static int logcat_ic_history = 0x7f080f22;
        public static int flash_off = 2131231090;
        public static int flash_on = 2131231091;
        public static int ic_back = 2131231227;
        public static int ic_chevron_right = 2131231234;
        public static int ic_config = 2131231237;
        public static int ic_debug = 2131231238;
        public static int ic_delete = 2131231239;
        public static int ic_person = 2131231251;
        public static int ic_select = 2131231253;
        public static int icon_debug = 2131231261;
        public static int saoyisao = 2131231666;
    }

    public static final class id {

        private id() {
        }
        public static int iv_title_back = 0x7f090f20;
        public static int iv_tips = 0x7f090f21;
        public static int cb_log_switch = 0x7f090f22;
        public static int et_log_search_input = 0x7f090f23;
        public static int ib_log_logcat_down = 0x7f090f24;
        public static int iv_log_logcat_clear = 0x7f090f25;
        public static int iv_log_save = 0x7f090f26;
        public static int iv_log_search_icon = 0x7f090f27;
        public static int ll_log_bar = 0x7f090f28;
        public static int ll_log_level = 0x7f090f29;
        public static int lv_log_logcat_list = 0x7f090f2a;
        public static int tv_log_level = 0x7f090f2b;
        public static int tv_log_content = 0x7f090f2c;
        public static int tv_choose_content = 0x7f090f2d;
        public static int tv_tag = 2131297977;

        public static int auto_focus = 2131296376;
        public static int btn_add = 2131296414;
        public static int btn_flash = 2131296430;
        public static int close = 2131296546;
        public static int debug_toolbar = 2131296605;
        public static int debug_toolbar_back = 2131296606;
        public static int debug_toolbar_right_container = 2131296607;
        public static int debug_toolbar_title = 2131296608;
        public static int decode = 2131296611;
        public static int decode_failed = 2131296612;
        public static int decode_succeeded = 2131296613;
        public static int encode_failed = 2131296671;
        public static int encode_succeeded = 2131296672;
        public static int icon = 2131296758;
        public static int iv_delete = 2131296898;
        public static int iv_player_cover = 2131296972;
        public static int iv_scan = 2131296985;
        public static int iv_select = 2131296992;
        public static int launch_product_query = 2131297015;
        public static int ll_add = 2131297103;
        public static int ll_toolpanel_item = 2131297157;
        public static int name = 2131297249;
        public static int quit = 2131297358;
        public static int restart_preview = 2131297375;
        public static int return_scan_result = 2131297376;
        public static int rv_plugin_values = 2131297416;
        public static int rv_plugins = 2131297417;
        public static int scanner_view = 2131297437;
        public static int search_book_contents_failed = 2131297455;
        public static int search_book_contents_succeeded = 2131297456;
        public static int ti_desc = 2131297589;
        public static int ti_input = 2131297590;
        public static int tie_desc = 2131297591;
        public static int tie_input = 2131297592;
        public static int top_layout = 2131297606;
        public static int tv_add_title = 2131297638;
        public static int tv_plugin_value = 2131297906;
        public static int tv_title_name = 2131297994;
        public static int tv_value_desc = 2131298018;
        public static int version = 2131298036;
        public static int viewfinder_content = 2131298117;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_logcat = 0x7f0c0f20;
        public static int logcat_item_logcat = 0x7f0c0f21;
        public static int logcat_item_choose = 0x7f0c0f22;
        public static int activity_plugin_menu = 2131492904;
        public static int activity_plugin_select = 2131492905;
        public static int activity_scanner = 2131492906;
        public static int dialog_add_value = 2131492949;
        public static int include_debug_toolbar = 2131493031;
        public static int item_exit = 2131493034;
        public static int item_group_title = 2131493042;
        public static int item_plugin = 2131493063;
        public static int item_version = 2131493078;
        public static int layout_float = 2131493102;
        public static int layout_item_add_value = 2131493118;
        public static int layout_plugin_item = 2131493148;
    }

    public static final class raw {

        private raw() {
        }

        public static int beep = 2131820545;
    }

    public static final class string {

        private string() {
        }

        public static int info_version = 2131886739;
        public static int logcat_business = 2131886750;
        public static int logcat_capture = 2131886751;
        public static int logcat_capture_pause = 2131886752;
        public static int logcat_close = 2131886753;
        public static int logcat_copy_fail = 2131886754;
        public static int logcat_copy_succeed = 2131886755;
        public static int logcat_empty = 2131886756;
        public static int logcat_launch_error = 2131886757;
        public static int logcat_level = 2131886758;
        public static int logcat_notify_channel_description = 2131886759;
        public static int logcat_notify_channel_name = 2131886760;
        public static int logcat_notify_content = 2131886761;
        public static int logcat_notify_title = 2131886762;
        public static int logcat_options_copy = 2131886763;
        public static int logcat_options_delete = 2131886764;
        public static int logcat_options_share = 2131886765;
        public static int logcat_options_shield = 2131886766;
        public static int logcat_read_config_fail = 2131886767;
        public static int logcat_save = 2131886768;
        public static int logcat_save_fail = 2131886769;
        public static int logcat_save_succeed = 2131886770;
        public static int logcat_search_hint = 2131886771;
        public static int logcat_shield_fail = 2131886772;
        public static int logcat_shield_succeed = 2131886773;
    }

    public static final class style {

        private style() {
        }

        public static int DebugButton = 2131951922;
        public static int DebugButton_Primary = 2131951923;
        public static int DebugButton_Secondary = 2131951924;
        public static int DebugButton_Small = 2131951925;
        public static int DebugButton_Text = 2131951926;
        public static int DebugCard = 2131951927;
        public static int DebugCard_Container = 2131951928;
        public static int DebugDialogTheme = 2131951929;
        public static int DebugDialogTheme_Translucent = 2131951930;
        public static int DebugInputField = 2131951931;
        public static int DebugInputField_EditText = 2131951932;
        public static int DebugSwitch = 2131951933;
        public static int DebugSwitchRow = 2131951934;
        public static int DebugText = 2131951935;
        public static int DebugText_Body = 2131951936;
        public static int DebugText_Caption = 2131951937;
        public static int DebugText_CardTitle = 2131951938;
        public static int DebugText_SwitchLabel = 2131951939;
        public static int DebugTheme = 2131951940;
        public static int MyTheme = 2131951976;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] ViewfinderView = {2130968998, 2130969203, 2130969321, 2130969322, 2130969323, 2130969325, 2130969470, 2130969717, 2130969718};


        public static int ViewfinderView_corner_color = 0;


        public static int ViewfinderView_frame_color = 1;


        public static int ViewfinderView_label_text = 2;


        public static int ViewfinderView_label_text_color = 3;


        public static int ViewfinderView_label_text_size = 4;


        public static int ViewfinderView_laser_color = 5;


        public static int ViewfinderView_mask_color = 6;


        public static int ViewfinderView_result_color = 7;


        public static int ViewfinderView_result_point_color = 8;
    }
}
