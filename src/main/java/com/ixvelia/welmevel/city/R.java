package com.ixvelia.welmevel.city;

public final class R {
  private R() {}

  public static final class drawable {
    public static int city_cursor_color = 2131230973;

    public static int city_hot_item_bg = 2131230974;

    public static int city_hot_item_bg_normal = 2131230975;

    public static int city_hot_item_bg_pressing = 2131230976;

    public static int city_hotel_score_bg = 2131230977;

    public static int city_icon_airport = 2131230978;

    public static int city_icon_airport_hint = 2131230979;

    public static int city_icon_clear = 2131230980;

    public static int city_icon_close_black = 2131230981;

    public static int city_icon_delete = 2131230982;

    public static int city_icon_hotel = 2131230983;

    public static int city_icon_hotel_airport = 2131230984;

    public static int city_icon_left_arrow = 2131230985;

    public static int city_icon_loading = 2131230986;

    public static int city_icon_location_black = 2131230987;

    public static int city_icon_marker_black = 2131230988;

    public static int city_icon_marker_gray = 2131230989;

    public static int city_icon_marker_red = 2131230990;

    public static int city_icon_marker_theme = 2131230991;

    public static int city_icon_right_arrow = 2131230992;

    public static int city_icon_scenic = 2131230993;

    public static int city_icon_search = 2131230994;

    public static int city_icon_second_line = 2131230995;

    public static int city_icon_shrink = 2131230996;

    public static int city_icon_spread = 2131230997;

    public static int city_icon_state = 2131230998;

    public static int city_icon_train = 2131230999;

    public static int city_location_loading = 2131231000;

    public static int city_search_box_bg_normal = 2131231001;

    public static int city_search_box_bg_select = 2131231002;

    public static int city_icon_expand = 2131234320;
    public static int city_switch_down = 2131234321;
    public static int city_switch_up = 2131234322;
    private drawable() {}
  }

  public static final class id {
    public static int cl_score = 2131296530;

    public static int empty_view = 2131296670;

    public static int et_search = 2131296687;

    public static int iv_clear = 2131296885;

    public static int iv_empty = 2131296904;

    public static int iv_history_clear = 2131296927;

    public static int iv_icon = 2131296931;

    public static int iv_location_left = 2131296937;

    public static int iv_location_right = 2131296938;

    public static int iv_more = 2131296956;

    public static int iv_search = 2131296988;

    public static int iv_switch = 2131296997;

    public static int ll_label = 2131297129;

    public static int ll_location = 2131297133;

    public static int location_loading = 2131297169;

    public static int more_layout = 2131297221;

    public static int nested_scroll_view = 2131297262;

    public static int rv_city = 2131297403;

    public static int rv_group = 2131297407;

    public static int rv_history = 2131297408;

    public static int rv_hot_city = 2131297409;

    public static int rv_list = 2131297411;

    public static int rv_nearby_airport = 2131297412;

    public static int rv_search_result = 2131297422;

    public static int search_loading = 2131297464;

    public static int switch_layout = 2131297537;

    public static int toolbar = 2131297601;

    public static int toolbar_title = 2131297602;

    public static int tv_address = 2131297639;

    public static int tv_city_hint = 2131297697;

    public static int tv_city_name = 2131297698;

    public static int tv_distance = 2131297741;

    public static int tv_empty = 2131297747;

    public static int tv_empty_hint = 2131297748;

    public static int tv_hint = 2131297785;

    public static int tv_history = 2131297787;

    public static int tv_hot_city = 2131297790;

    public static int tv_hotel_score = 2131297796;

    public static int tv_location = 2131297839;

    public static int tv_location_fail = 2131297840;

    public static int tv_more = 2131297864;

    public static int tv_name = 2131297867;

    public static int tv_near = 2131297869;

    public static int tv_placeholder = 2131297904;

    public static int tv_price = 2131297908;

    public static int tv_separate = 2131297951;

    public static int tv_switch = 2131297973;

    public static int tv_title = 2131297984;

    public static int tv_total_score = 2131298002;

    public static int v_line = 2131298034;

    public static int view_location_line = 2131298070;

    public static int view_score_bg = 2131298094;

    public static int view_search_bg = 2131298095;

    public static int btn_try_again = 2131299856;
    public static int iv_no_network = 2131299857;
    public static int tv_no_network_subtitle = 2131299858;
    public static int tv_no_network_title = 2131299859;
    private id() {}
  }

  public static final class layout {
    public static int activity_flight_city_select = 2131492895;

    public static int activity_hotel_city_select = 2131492899;

    public static int activity_train_city_select = 2131492914;

    public static int item_airport_list = 2131493032;

    public static int item_flight_group_city = 2131493037;

    public static int item_flight_history_city = 2131493038;

    public static int item_flight_hot_city = 2131493039;

    public static int item_flight_search_list = 2131493040;

    public static int item_hotel_group_city = 2131493051;

    public static int item_hotel_history_city = 2131493052;

    public static int item_hotel_hot_city = 2131493053;

    public static int item_hotel_search_list = 2131493054;

    public static int item_nearby_airport = 2131493055;

    public static int item_train_history_city = 2131493074;

    public static int item_train_hot_city = 2131493075;

    public static int item_train_search_city = 2131493076;

    public static int city_no_network_layout = 2131496464;
    private layout() {}
  }

  public static final class string {
    public static int app_70001_city_common_history = 2131886123;

    public static int app_70001_city_common_hot_city = 2131886124;

    public static int app_70001_city_common_location_failed = 2131886125;

    public static int app_70001_city_common_location_failed_hint = 2131886126;

    public static int app_70001_city_common_location_service_hint = 2131886127;

    public static int app_70001_city_common_no_search_result = 2131886128;

    public static int app_70001_city_common_search_no_result_hint = 2131886129;

    public static int app_70001_city_common_show_less = 2131886130;

    public static int app_70001_city_common_show_more = 2131886131;

    public static int app_70001_city_dialog_cancel = 2131886132;

    public static int app_70001_city_dialog_clear_hint = 2131886133;

    public static int app_70001_city_dialog_done = 2131886134;

    public static int app_70001_city_flight_all_airport = 2131886135;

    public static int app_70001_city_flight_city_no_airport = 2131886136;

    public static int app_70001_city_flight_from = 2131886137;

    public static int app_70001_city_flight_near = 2131886138;

    public static int app_70001_city_flight_nearby = 2131886139;

    public static int app_70001_city_flight_no_airport = 2131886140;

    public static int app_70001_city_flight_search_hint = 2131886141;

    public static int app_70001_city_flight_to = 2131886142;

    public static int app_70001_city_hotel_near_me = 2131886143;

    public static int app_70001_city_hotel_nearby = 2131886144;

    public static int app_70001_city_hotel_search_hint = 2131886145;

    public static int app_70001_city_hotel_title = 2131886146;

    public static int app_70001_city_train_from = 2131886147;

    public static int app_70001_city_train_nearby = 2131886148;

    public static int app_70001_city_train_search_hint = 2131886149;

    public static int app_70001_city_train_to = 2131886150;

    public static int app_70001_city_common_shrink = 2131889680;
    public static int app_70001_city_common_clear_history_title = 2131889681;
    public static int app_70001_city_common_clear_history_message = 2131889682;
    public static int app_70001_city_common_clear = 2131889683;
    public static int service_global_cancel = 2131889684;
    private string() {}
  }
}
