/*
 * Groups fixed integer identifiers by kind, one nested class per kind, plus the ViewfinderView
 * attribute array and its index constants. Each nested class has a private constructor and static
 * fields only, so callers read values such as AppResources.color.laser_color without creating
 * objects. The fields are not final, so code can reassign them at runtime. Within each nested
 * class, values rise in the same order as the fields are listed.
 */
package com.ixvelia.debugplugin;

public final class AppResources {

    /**
     * The class serves only as a namespace for its nested classes.
     */
    private AppResources() {

    }

    /**
     * Holds one array identifier, written in hex, unlike the other identifier fields.
     */
    public static final class array {

        private array() {

        }

        public static int logcat_filter_list = 0x7f030000;


    }

    /**
     * Nine attribute identifiers; the same nine values, in the same order, make up
     * styleable.ViewfinderView.
     */
    public static final class attr {

        private attr() {

        }

        /**
         * attr.corner_color is 2130968997 while color.corner_color is 2131099736, so the nested
         * class decides which value a caller gets.
         */
        public static int corner_color = 2130968997;

        public static int frame_color = 2130969201;

        public static int label_text = 2130969305;

        public static int label_text_color = 2130969306;

        public static int label_text_size = 2130969307;

        public static int laser_color = 2130969309;

        public static int mask_color = 2130969454;

        public static int result_color = 2130969701;

        public static int result_point_color = 2130969702;


    }

    /**
     * Color identifiers; laser_color and result_point_color also exist in attr with different
     * values.
     */
    public static final class color {

        private color() {

        }

        public static int colorAccent = 2131099700;


        public static int colorPrimary = 2131099701;


        public static int colorPrimaryDark = 2131099702;

        /**
         * color_gray and color_white are consecutive, 2131099706 and 2131099707.
         */
        public static int color_gray = 2131099706;
        public static int color_white = 2131099707;
        public static int corner_color = 2131099736;

        public static int laser_color = 2131099834;
        /**
         * The logcat_ entries run consecutively from 2131099835 to 2131099846.
         */
        public static int logcat_code_lines_highlight_color = 2131099835;
        public static int logcat_filter_background_color = 2131099836;
        public static int logcat_filter_foreground_color = 2131099837;
        public static int logcat_item_background_color = 2131099838;
        /**
         * One color per level: verbose, debug, info, warn, error and other, six in all.
         */
        public static int logcat_level_debug_color = 2131099839;
        public static int logcat_level_error_color = 2131099840;
        public static int logcat_level_info_color = 2131099841;
        public static int logcat_level_other_color = 2131099842;
        public static int logcat_level_verbose_color = 2131099843;
        public static int logcat_level_warn_color = 2131099844;
        public static int logcat_scrollbar_thumb_color = 2131099845;
        public static int logcat_window_background_color = 2131099846;

        /**
         * result_point_color here is 2131100566, not the attr value 2130969702.
         */
        public static int result_point_color = 2131100566;
        public static int result_view = 2131100567;
        public static int viewfinder_frame = 2131100611;
        public static int viewfinder_mask = 2131100612;

    }

    /**
     * Drawable identifiers; entries sharing the logcat_bg_ and logcat_ic_ prefixes sit together
     * with consecutive values.
     */
    public static final class drawable {

        private drawable() {

        }


        public static int abc_ic_menu_moreoverflow_mtrl_alpha = 2131230813;


        public static int bg_item = 2131230917;

        /**
         * drawable.btn_back (2131230947) and id.btn_back (2131296415) share a name but not a
         * value.
         */
        public static int btn_back = 2131230947;


        public static int btn_bg = 2131230948;

        public static int debug = 2131231033;


        public static int delete = 2131231034;

        public static int flash_off = 2131231074;

        public static int flash_on = 2131231075;

        public static int ic_ock = 2131231193;

        public static int ic_person = 2131231194;

        public static int ic_reset = 2131231195;

        public static int ic_select = 2131231197;

        /**
         * logcat_bg_index through logcat_ic_stop run consecutively, from 2131231290 to 2131231305.
         */
        public static int logcat_bg_index = 2131231290;

        public static int logcat_bg_log_check = 2131231291;

        public static int logcat_bg_log_frame = 2131231292;

        public static int logcat_bg_log_roll = 2131231293;


        public static int logcat_bg_window_toast = 2131231294;

        public static int logcat_ic_clear = 2131231295;

        public static int logcat_ic_delete = 2131231296;

        public static int logcat_ic_down = 2131231297;

        public static int logcat_ic_empty = 2131231298;

        public static int logcat_ic_filter = 2131231299;

        public static int logcat_ic_hide = 2131231300;

        public static int logcat_ic_history = 2131231301;

        public static int logcat_ic_play = 2131231302;

        public static int logcat_ic_save = 2131231303;

        public static int logcat_ic_search = 2131231304;

        public static int logcat_ic_stop = 2131231305;

        public static int saoyisao = 2131231593;

        public static int scan_tips = 2131231598;

        public static int tips = 2131231633;

        public static int title_back = 2131231634;

    }

    /**
     * View identifiers, many grouped by prefixes such as btn_, iv_, tv_ and ll_.
     */
    public static final class id {

        private id() {

        }


        public static int auto_focus = 2131296375;


        public static int btn_add = 2131296412;

        public static int btn_album = 2131296414;


        public static int btn_back = 2131296415;


        public static int btn_flash = 2131296427;

        public static int cb_log_switch = 2131296460;


        public static int close = 2131296528;

        /**
         * decode, decode_failed and decode_succeeded are consecutive, 2131296588 to 2131296590.
         */
        public static int decode = 2131296588;

        public static int decode_failed = 2131296589;

        public static int decode_succeeded = 2131296590;

        /**
         * encode_failed and encode_succeeded follow each other, 2131296641 and 2131296642.
         */
        public static int encode_failed = 2131296641;

        public static int encode_succeeded = 2131296642;

        public static int et_log_search_input = 2131296652;

        public static int ib_log_logcat_down = 2131296721;

        public static int icon = 2131296722;

        public static int image_view = 2131296733;


        public static int iv_delete = 2131296845;

        public static int iv_log_logcat_clear = 2131296884;


        public static int iv_log_save = 2131296885;


        public static int iv_log_search_icon = 2131296886;

        public static int iv_player_cover = 2131296918;
        public static int iv_scan = 2131296931;
        public static int iv_select = 2131296936;
        public static int iv_tips = 2131296944;
        public static int iv_title_back = 2131296945;

        public static int launch_product_query = 2131296960;

        public static int ll_add = 2131297008;

        public static int ll_log_bar = 2131297034;

        public static int ll_log_level = 2131297035;

        public static int ll_toolpanel_item = 2131297055;

        public static int lv_choose_list = 2131297072;

        public static int lv_log_logcat_list = 2131297073;


        public static int name = 2131297148;

        public static int quit = 2131297252;

        public static int restart_preview = 2131297266;

        public static int return_scan_result = 2131297267;

        public static int rv_plugin_values = 2131297305;

        public static int rv_plugins = 2131297306;

        public static int scanner_view = 2131297324;

        public static int search_book_contents_failed = 2131297334;

        public static int search_book_contents_succeeded = 2131297335;

        public static int ti_desc = 2131297455;

        public static int ti_input = 2131297456;

        public static int tie_desc = 2131297457;

        public static int tie_input = 2131297458;

        public static int toolbar = 2131297466;

        public static int top_layout = 2131297470;

        public static int tv_add_plugin = 2131297494;

        public static int tv_add_title = 2131297495;

        public static int tv_choose_content = 2131297540;

        /**
         * tv_log_content, tv_log_index and tv_log_level are consecutive, 2131297670 to 2131297672.
         */
        public static int tv_log_content = 2131297670;
        public static int tv_log_index = 2131297671;
        public static int tv_log_level = 2131297672;
        public static int tv_plugin_value = 2131297723;
        public static int tv_tag = 2131297780;
        public static int tv_title = 2131297784;
        public static int tv_title_name = 2131297792;
        public static int tv_value_desc = 2131297816;
        public static int txt_title = 2131297820;
        public static int v_choose_line = 2131297830;
        public static int v_log_line = 2131297834;
        public static int version = 2131297835;

        public static int viewfinder_content = 2131297899;

    }

    /**
     * Layout identifiers; activity_ entries come first, then dialog_, item_, layout_, logcat_item_
     * and toolbar_ entries.
     */
    public static final class layout {

        private layout() {

        }

        public static int activity_logcat = 2131492900;
        public static int activity_logcat_view = 2131492901;
        public static int activity_plugin_menu = 2131492904;
        public static int activity_plugin_select = 2131492905;
        public static int activity_scanner = 2131492906;
        public static int dialog_add_value = 2131492948;
        public static int item_exit = 2131493004;
        public static int item_group_title = 2131493011;
        public static int item_plugin = 2131493030;
        public static int item_version = 2131493043;
        public static int layout_float = 2131493066;
        public static int layout_item_add_value = 2131493070;

        public static int layout_plugin_item = 2131493093;


        public static int layout_popup_window = 2131493094;

        public static int layout_tips = 2131493108;


        public static int logcat_item_choose = 2131493111;

        public static int logcat_item_logcat = 2131493112;


        public static int toolbar_scanner = 2131493248;

    }

    /**
     * Holds the single raw identifier.
     */
    public static final class raw {

        private raw() {

        }

        public static int beep = 2131820545;

    }

    /**
     * Text identifiers; apart from info_version, every entry has the logcat_ prefix, and these run
     * consecutively from 2131886736 to 2131886759.
     */
    public static final class string {

        private string() {

        }

        public static int info_version = 2131886725;
        public static int logcat_business = 2131886736;

        public static int logcat_capture = 2131886737;


        public static int logcat_capture_pause = 2131886738;

        public static int logcat_close = 2131886739;


        public static int logcat_copy_fail = 2131886740;

        public static int logcat_copy_succeed = 2131886741;

        public static int logcat_empty = 2131886742;

        public static int logcat_launch_error = 2131886743;

        public static int logcat_level = 2131886744;


        public static int logcat_notify_channel_description = 2131886745;

        public static int logcat_notify_channel_name = 2131886746;

        public static int logcat_notify_content = 2131886747;


        public static int logcat_notify_title = 2131886748;

        public static int logcat_options_copy = 2131886749;

        public static int logcat_options_delete = 2131886750;

        public static int logcat_options_share = 2131886751;

        public static int logcat_options_shield = 2131886752;

        public static int logcat_read_config_fail = 2131886753;


        public static int logcat_save = 2131886754;


        public static int logcat_save_fail = 2131886755;


        public static int logcat_save_succeed = 2131886756;


        public static int logcat_search_hint = 2131886757;

        public static int logcat_shield_fail = 2131886758;

        public static int logcat_shield_succeed = 2131886759;

    }

    /**
     * Style identifiers; the four plugin entries are consecutive, 2131952844 to 2131952847.
     */
    public static final class style {

        private style() {

        }

        public static int MyTheme = 2131951951;


        public static int plugin = 2131952844;

        public static int plugin_TextSmall = 2131952845;


        public static int plugin_TextSmall_Dark = 2131952846;

        public static int plugin_title = 2131952847;

    }

    /**
     * Attribute arrays together with each attribute's position within them.
     */
    public static final class styleable {

        private styleable() {

        }

        /**
         * Keeps the attr class's order: element 0 is attr.corner_color (2130968997), and element 8
         * is attr.result_point_color (2130969702). Reordering it breaks every ViewfinderView_
         * index below.
         */
        public static int[] ViewfinderView = {
                2130968997, 2130969201, 2130969305, 2130969306, 2130969307, 2130969309, 2130969454, 2130969701, 2130969702
        };


        /**
         * Each ViewfinderView_ constant is an index, not an identifier: ViewfinderView_laser_color
         * is 5, and ViewfinderView[5] is 2130969309, which equals attr.laser_color.
         */
        public static int ViewfinderView_corner_color = 0x00000000;

        public static int ViewfinderView_frame_color = 0x00000001;

        public static int ViewfinderView_label_text = 0x00000002;

        public static int ViewfinderView_label_text_color = 0x00000003;

        public static int ViewfinderView_label_text_size = 0x00000004;

        public static int ViewfinderView_laser_color = 0x00000005;

        public static int ViewfinderView_mask_color = 0x00000006;

        public static int ViewfinderView_result_color = 0x00000007;

        /**
         * The highest index, 8, matches the array's nine elements, so adding an attribute means
         * extending the array and these indexes together.
         */
        public static int ViewfinderView_result_point_color = 0x00000008;

    }


}
