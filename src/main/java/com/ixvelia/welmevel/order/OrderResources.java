/*
 * Collects named int identifiers, sorted into nested classes by kind: string, drawable, id,
 * layout, style and raw. Nothing is computed here; each field holds a fixed literal that other
 * code reads by name, as in OrderResources.string.app_70001_order_pay. The outer class and every
 * nested class have private constructors, so none of them can be instantiated. The fields are
 * static but not final, so they are not compile-time constants and cannot be used as switch case
 * labels.
 */
package com.ixvelia.welmevel.order;

public final class OrderResources {
    private OrderResources() {
    }
    /**
     * Text identifiers, each a separate literal value that is read by its field name.
     */
    public static final class string {

        /**
         * 列表为空的标题。
         */
        public static int app_70001_order_order_empty_title = 2131886413;
        /**
         * Declaration order does not follow numeric order: this field holds 2131886422 yet follows
         * one holding 2131886413. So no identifier should be derived from another by arithmetic or
         * by position.
         */
        public static int app_70001_order_your_home = 2131886422;
        public static int app_70001_order_info_error = 2131886402;
        public static int app_70001_order_view_details = 2131886421;
        public static int app_70001_order_hint_error = 2131886401;
        public static int app_70001_order_my_book = 2131886407;
        /**
         * Flights 的类型。
         */
        public static int app_70001_order_filter_flights = 2131886396;
        /**
         * Trains 的类型。
         */
        public static int app_70001_order_filter_trains = 2131886399;

        /**
         * Hotels 的类型。
         */
        public static int app_70001_order_filter_hotels = 2131886397;

        public static int app_70001_order_filter_tickets = 2131886398;

        /**
         * Upcoming 的状态。
         */
        public static int app_70001_order_filter_upcoming = 2131886400;

        /**
         * Awaiting Payment 的状态。
         */
        public static int app_70001_order_filter_awaitingPayment = 2131886394;

        /**
         * AwaitingReview 的状态。
         */
        public static int app_70001_order_filter_awaitingReview = 2131886395;

        /**
         * logout系统提示语。
         */
        public static int app_70001_order_logout_hint = 2131886406;

        /**
         * logout确定按钮。
         */
        public static int app_70001_order_logout_btn = 2131886405;

        /**
         * app_70001_order_night and app_70001_order_nights are separate values (2131886408 and
         * 2131886409). Code choosing between them must reference one explicitly, because neither
         * is derived from the other.
         */
        public static int app_70001_order_night = 2131886408;
        public static int app_70001_order_order_type = 2131886415;

        public static int app_70001_order_filter = 2131886393;

        public static int app_70001_order_reset_filter = 2131886418;
        public static int app_70001_order_clear = 2131886388;

        public static int app_70001_order_save = 2131886419;

        public static int app_70001_order_pay = 2131886416;

        public static int app_70001_order_pay_time = 2131886417;

        public static int app_70001_order_check_in = 2131886386;
        public static int app_70001_order_check_out = 2131886387;
        public static int app_70001_order_nights = 2131886409;
        public static int app_70001_order_order_status = 2131886414;
        public static int app_70001_order_delete_popup_title = 2131886392;
        /**
         * 列表为空的的 提示 语。
         */
        public static int app_70001_order_no_results_tips = 2131886412;
        public static int app_70001_order_no_results = 2131886411;
        public static int app_70001_order_no_orders_tips = 2131886410;
        public static int app_70001_order_delete_popup_tips = 2131886391;
        public static int app_70001_order_delete_btn_confirm = 2131886390;
        public static int app_70001_order_delete_btn_cancel = 2131886389;
        public static int app_70001_order_bus_depart_time = 2131886385;
        public static int app_70001_order_all_orders = 2131886384;
        public static int app_70001_order_try_again = 2131886420;

        private string() {
        }
    }

    /**
     * Image identifiers. Several share a stem and differ only by suffix, such as
     * order_bg_btn_filter_normal, _pressed and _selected (2131231455 to 2131231457). Each state is
     * its own field, so adding a state means adding a field.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int icon_home_menu_filter = 2131231231;

        public static int icon_order_action_flight = 2131231245;
        public static int icon_order_action_hotel = 2131231246;
        public static int icon_order_action_train = 2131231247;
        public static int icon_order_flight_fill = 2131231253;
        public static int icon_order_train_fill = 2131231256;
        public static int icon_order_flight_return_fill = 2131231254;
        public static int icon_order_screen = 2131231255;
        /**
         * 底部弹窗顶部图标
         */
        public static int order_bg_bottom_sheet_top_icon = 2131231454;
        public static int order_selector_btn_filter = 2131231473;

        public static int order_bus_circle = 2131231467;


        public static int order_bg_list_item = 2131231464;

        public static int order_bg_btn_view = 2131231459;
        /**
         * bus
         */
        public static int icon_order_cell_bus = 2131231248;

        /**
         * flight
         */
        public static int icon_order_cell_flight = 2131231249;
        /**
         * hotel
         */
        public static int icon_order_cell_hotel = 2131231250;

        /**
         * icon_flash_sale and icon_arrow_right have no order prefix, unlike most entries here, but
         * they are still reached through OrderResources.drawable.
         */
        public static int icon_flash_sale = 2131231208;
        public static int icon_arrow_right = 2131231199;


        public static int order_list_bg_header = 2131231469;

        public static int order_list_bg_filter_pressed = 2131231468;
        public static int order_bg_list_status_gray = 2131231465;
        public static int order_selector_btn_filter_text_color = 2131231474;

        /**
         * 底部弹窗背景
         */
        public static int order_bg_bottom_sheet_dialog = 2131231453;

        public static int order_bg_btn_view_green = 2131231460;

        public static int order_bg_btn_secondary = 2131231458;

        /**
         * ticket
         */
        public static int icon_order_cell_ticket = 2131231251;

        public static int order_bg_cross_strategy = 2131231461;

        /**
         * train
         */
        public static int icon_order_cell_train = 2131231252;

        public static int order_bg_status = 2131231466;

        public static int order_menu_badge_bg = 2131231471;
        /**
         * 过滤item的背景选择器
         */
        public static int order_selector_bg_filter = 2131231472;

        public static int order_list_decoration = 2131231470;
        public static int order_bg_filter_list_item_selected = 2131231463;

        public static int order_bg_filter_list_item_normal = 2131231462;

        public static int order_bg_btn_filter_normal = 2131231455;

        public static int order_bg_btn_filter_pressed = 2131231456;

        public static int order_bg_btn_filter_selected = 2131231457;
    }

    /**
     * View identifiers. Many ids ending in _return pair with an unsuffixed id, such as tv_end_date
     * 2131297593 and tv_end_date_return 2131297594. Code that fills one of a pair has a separate
     * field for the other.
     */
    public static final class id {
        private id() {
        }

        public static int layout_notification = 2131296974;
        public static int view_notification = 2131297869;
        public static int view_subscribe = 2131297891;
        public static int rv_bg_list = 2131297292;
        public static int rv_type_list = 2131297316;
        public static int ll_menus_title = 2131297038;
        public static int ll_menus = 2131297037;

        public static int tv_end = 2131297591;
        public static int tv_status = 2131297776;

        public static int icon_top = 2131296725;
        public static int iv_icon = 2131296878;
        public static int tv_price = 2131297725;
        public static int ll_cross = 2131297020;
        public static int layout_top = 2131296983;

        public static int layout_filter = 2131296970;
        public static int ll_option = 2131297043;

        public static int btn_empty = 2131296426;
        public static int img_empty = 2131296748;
        public static int tv_empty_hint = 2131297589;
        public static int tv_empty_info = 2131297590;
        public static int ll_empty = 2131297024;

        public static int tv_end_date = 2131297593;
        public static int tv_begin_date = 2131297520;
        public static int iv_arrow = 2131296819;
        public static int cv_filter = 2131296574;
        public static int ll_recommended = 2131297050;
        public static int tv_name = 2131297696;
        public static int img_icon = 2131296751;
        public static int tv_start = 2131297773;
        public static int tv_circle_start = 2131297543;
        public static int cl_middle_return = 2131296507;
        public static int tv_begin_time = 2131297522;
        public static int tv_circle_end = 2131297541;
        public static int tv_end_date_return = 2131297594;
        public static int tv_no = 2131297701;
        public static int tv_begin_date_return = 2131297521;
        public static int tv_end_time = 2131297595;
        public static int tv_from_station_return = 2131297611;
        public static int tv_type = 2131297810;
        public static int tv_line_bottom = 2131297666;
        public static int tv_to_station = 2131297797;
        public static int cl_area_left = 2131296477;
        public static int cl_bottom = 2131296480;
        public static int tv_end_time_return = 2131297596;
        public static int cl_area_right = 2131296478;
        public static int tv_line = 2131297665;
        public static int hotel_frame = 2131296719;
        public static int tv_num = 2131297704;
        public static int pag_loading = 2131297200;
        public static int tv_count = 2131297562;
        public static int cl_content = 2131296489;
        public static int tv_title = 2131297784;
        public static int tv_flight_no = 2131297607;
        public static int tv_circle_line = 2131297542;
        public static int tv_no_return = 2131297703;
        public static int ll_bottom = 2131297010;
        public static int tv_specs = 2131297767;
        public static int btn_clear_all = 2131296419;
        public static int cl_area = 2131296476;
        public static int tv_info = 2131297636;
        public static int ll_loading = 2131297032;
        public static int btn_save = 2131296433;
        public static int cl_middle = 2131296506;
        public static int tv_time = 2131297781;
        public static int tv_from_station = 2131297610;
        public static int tv_time_desc = 2131297782;
        public static int tv_date = 2131297570;
        public static int tv_recommended = 2131297737;
        public static int layout_line_list = 2131296972;
        public static int tv_to_station_return = 2131297798;
        public static int layout_button_list = 2131296965;
        public static int refresh_layout = 2131297262;
        public static int cl_cross_strategy = 2131296490;
        public static int layout_dialog = 2131296967;
        public static int tv_begin_time_return = 2131297523;
        public static int layout_empty = 2131296969;
        public static int line_middle = 2131296999;
        public static int nsv_empty = 2131297172;
        public static int tv_view = 2131297818;
        public static int tv_filter_badge = 2131297601;
        public static int rv_list = 2131297300;
    }

    /**
     * Layout identifiers, one literal per field, so adding a layout means adding a field here with
     * its assigned value.
     */
    public static final class layout {
        private layout() {
        }

        public static int layout_order_cross_strategy = 2131493081;
        public static int fragment_order = 2131492991;
        public static int dialog_order_filter = 2131492970;
        public static int layout_order_list_header = 2131493086;
        public static int layout_order_button = 2131493080;
        public static int layout_order_flight_line_item = 2131493082;
        public static int layout_order_list_flight_item = 2131493085;
        public static int layout_order_opetion_child_list_item = 2131493091;
        public static int layout_order_list_empty = 2131493084;
        public static int layout_order_opetion_parent_list_item = 2131493092;
        public static int layout_order_list_train_item = 2131493090;
        public static int layout_order_list_bus_item = 2131493083;
        public static int layout_order_list_hotel_item = 2131493087;
        public static int layout_order_list_other_item = 2131493088;
        public static int layout_order_list_ticket_item = 2131493089;
        public static int layout_order_bg_filter_list_item = 2131493079;

    }
    /**
     * Two style identifiers that callers reference by field name, so renaming one breaks those
     * references at compile time.
     */
    public static final class style {
        private style() {
        }

        public static int bottomSheetStyleWrapper = 2131952829;

        /**
         * 底部弹窗的样式
         */
        public static int orderBottomSheetDialog = 2131952842;
    }

    /**
     * Holds a single raw entry, filter_option, which is read by name like the entries in the other
     * groups.
     */
    public static final class raw {
        private raw() {
        }

        public static int filter_option = 2131820546;
    }
}
