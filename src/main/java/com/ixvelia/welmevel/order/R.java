package com.ixvelia.welmevel.order;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int baseColor = 0x7f04008e;

    public static int cornerRadius = 0x7f0401a0;

    public static int highlightColor = 0x7f040286;

    public static int shimmerDuration = 0x7f0404a8;
  }

  public static final class color {
    private color() {}

    public static int order_global_bg = 0x7f06037f;

    public static int travel_skeleton_base = 0x7f0603dd;

    public static int travel_skeleton_highlight = 0x7f0603de;
  }

  public static final class drawable {
    private drawable() {}

    public static int icon_address_copy = 0x7f080217;

    public static int icon_arrow_right = 0x7f080218;

    public static int icon_flash_sale = 0x7f080222;

    public static int icon_home_menu_filter = 0x7f080240;

    public static int icon_home_menu_service = 0x7f080241;

    public static int icon_order_action_flight = 0x7f080252;

    public static int icon_order_action_hotel = 0x7f080253;

    public static int icon_order_action_train = 0x7f080254;

    public static int icon_order_cell_activity = 0x7f080255;

    public static int icon_order_cell_bus = 0x7f080256;

    public static int icon_order_cell_ferries = 0x7f080257;

    public static int icon_order_cell_flight = 0x7f080258;

    public static int icon_order_cell_gamll = 0x7f080259;

    public static int icon_order_cell_hotel = 0x7f08025a;

    public static int icon_order_cell_promocode = 0x7f08025b;

    public static int icon_order_cell_ticket = 0x7f08025c;

    public static int icon_order_cell_train = 0x7f08025d;

    public static int icon_order_flight_fill = 0x7f08025e;

    public static int icon_order_flight_return_fill = 0x7f08025f;

    public static int icon_order_nav_common_arrow = 0x7f080260;

    public static int icon_order_screen = 0x7f080261;

    public static int icon_order_train_fill = 0x7f080262;

    public static int icon_travel_all_order = 0x7f08027b;

    public static int icon_travel_arrow_right = 0x7f08027c;

    public static int icon_travel_cell_ferry = 0x7f08027d;

    public static int icon_travel_tip_alert = 0x7f08027e;

    public static int icon_travel_tip_right = 0x7f08027f;

    public static int order_bg_bottom_sheet_dialog = 0x7f080326;

    public static int order_bg_bottom_sheet_top_icon = 0x7f080327;

    public static int order_bg_btn_filter_normal = 0x7f080328;

    public static int order_bg_btn_filter_pressed = 0x7f080329;

    public static int order_bg_btn_filter_selected = 0x7f08032a;

    public static int order_bg_btn_secondary = 0x7f08032b;

    public static int order_bg_btn_view = 0x7f08032c;

    public static int order_bg_btn_view_green = 0x7f08032d;

    public static int order_bg_cross_strategy = 0x7f08032e;

    public static int order_bg_filter_list_item_normal = 0x7f08032f;

    public static int order_bg_filter_list_item_selected = 0x7f080330;

    public static int order_bg_list_item = 0x7f080331;

    public static int order_bg_list_status_gray = 0x7f080332;

    public static int order_bg_status = 0x7f080333;

    public static int order_bus_circle = 0x7f080334;

    public static int order_list_bg_filter_pressed = 0x7f080335;

    public static int order_list_bg_header = 0x7f080336;

    public static int order_list_decoration = 0x7f080337;

    public static int order_menu_badge_bg = 0x7f080338;

    public static int order_selector_bg_filter = 0x7f080339;

    public static int order_selector_btn_filter = 0x7f08033a;

    public static int order_selector_btn_filter_text_color = 0x7f08033b;

    public static int travel_all_order = 0x7f0803e7;

    public static int travel_bg_banner_tag = 0x7f0803e8;

    public static int travel_bg_benefit_action = 0x7f0803e9;

    public static int travel_bg_benefit_card = 0x7f0803ea;

    public static int travel_bg_bus_voucher_dialog = 0x7f0803eb;

    public static int travel_bg_bus_voucher_indicator = 0x7f0803ec;

    public static int travel_bg_bus_voucher_nav_circle = 0x7f0803ed;

    public static int travel_bg_bus_voucher_panel = 0x7f0803ee;

    public static int travel_bg_card_action = 0x7f0803ef;

    public static int travel_bg_card_alert_banner = 0x7f0803f0;

    public static int travel_bg_card_info = 0x7f0803f1;

    public static int travel_bg_card_panel = 0x7f0803f2;

    public static int travel_bg_card_route_chip = 0x7f0803f3;

    public static int travel_bg_card_route_line = 0x7f0803f4;

    public static int travel_bg_card_status_positive = 0x7f0803f5;

    public static int travel_bg_card_surface = 0x7f0803f6;

    public static int travel_bg_card_surface_bottom = 0x7f0803f7;

    public static int travel_bg_destination_mountain = 0x7f0803f8;

    public static int travel_bg_hotel_contact_action = 0x7f0803f9;

    public static int travel_bg_inner_route_dot = 0x7f0803fa;

    public static int travel_bg_inner_route_line = 0x7f0803fb;

    public static int travel_bg_outline_action = 0x7f0803fc;

    public static int travel_bg_primary_action = 0x7f0803fd;

    public static int travel_bg_primary_small_action = 0x7f0803fe;

    public static int travel_bg_rating = 0x7f0803ff;

    public static int travel_bg_skeleton_selected_tab = 0x7f080400;

    public static int travel_bg_skeleton_selected_tab_icon = 0x7f080401;

    public static int travel_bg_skeleton_tab_icon = 0x7f080402;

    public static int travel_bg_timeline_dot = 0x7f080403;

    public static int travel_bg_timeline_line = 0x7f080404;

    public static int travel_bg_view_all_orders = 0x7f080405;

    public static int travel_ic_calendar_line = 0x7f080406;

    public static int travel_ic_chevron_right = 0x7f080407;

    public static int travel_ic_close_line = 0x7f080408;

    public static int travel_ic_copy_done = 0x7f080409;

    public static int travel_ic_email_line = 0x7f08040a;

    public static int travel_ic_phone_line = 0x7f08040b;

    public static int travel_ic_timeline_anchor_continued = 0x7f08040c;

    public static int travel_ic_timeline_anchor_first = 0x7f08040d;

    public static int travel_ic_timeline_anchor_first_skeleton = 0x7f08040e;

    public static int travel_img_voucher_barcode_placeholder = 0x7f08040f;

    public static int travel_img_voucher_qrcode_placeholder = 0x7f080410;

    public static int travel_new_user_benefit_icon = 0x7f080411;
  }

  public static final class id {
    private id() {}

    public static int btn_clear_all = 0x7f0900a5;

    public static int btn_empty = 0x7f0900ac;

    public static int btn_error_retry = 0x7f0900ad;

    public static int btn_paper_next = 0x7f0900b3;

    public static int btn_paper_prev = 0x7f0900b4;

    public static int btn_save = 0x7f0900b6;

    public static int btn_scan_next = 0x7f0900b7;

    public static int btn_scan_prev = 0x7f0900b8;

    public static int card_content = 0x7f0900d0;

    public static int card_hotel_one = 0x7f0900d1;

    public static int card_hotel_three = 0x7f0900d2;

    public static int card_hotel_two = 0x7f0900d3;

    public static int cl_area = 0x7f0900ec;

    public static int cl_area_left = 0x7f0900ed;

    public static int cl_area_right = 0x7f0900ee;

    public static int cl_bottom = 0x7f0900f0;

    public static int cl_content = 0x7f0900fb;

    public static int cl_cross_strategy = 0x7f0900fc;

    public static int cl_middle = 0x7f09010d;

    public static int cl_middle_return = 0x7f09010e;

    public static int cv_all_orders = 0x7f09014d;

    public static int cv_filter = 0x7f090152;

    public static int cv_service = 0x7f090157;

    public static int fragment_container = 0x7f0901d0;

    public static int hotel_frame = 0x7f0901f2;

    public static int hotel_frame_empty = 0x7f0901f3;

    public static int hotel_frame_no_login = 0x7f0901f4;

    public static int icon_top = 0x7f0901f9;

    public static int img_empty = 0x7f090214;

    public static int img_error = 0x7f090215;

    public static int img_icon = 0x7f090218;

    public static int iv_all_orders = 0x7f09025e;

    public static int iv_arrow = 0x7f090260;

    public static int iv_back = 0x7f090261;

    public static int iv_banner_bg = 0x7f090266;

    public static int iv_benefit = 0x7f090267;

    public static int iv_close = 0x7f090278;

    public static int iv_copy = 0x7f09027d;

    public static int iv_copy_container = 0x7f09027e;

    public static int iv_date_icon = 0x7f090281;

    public static int iv_entry = 0x7f09028a;

    public static int iv_hotel = 0x7f0902a2;

    public static int iv_icon = 0x7f0902a3;

    public static int iv_notice = 0x7f0902be;

    public static int iv_scan_barcode = 0x7f0902da;

    public static int iv_scan_qrcode = 0x7f0902db;

    public static int iv_service = 0x7f0902e2;

    public static int iv_type = 0x7f0902ed;

    public static int iv_warning = 0x7f0902f0;

    public static int iv_warning_arrow = 0x7f0902f1;

    public static int layout_action = 0x7f0902fa;

    public static int layout_action_container = 0x7f0902fb;

    public static int layout_actions = 0x7f0902fc;

    public static int layout_address = 0x7f0902fd;

    public static int layout_arrival_title = 0x7f0902fe;

    public static int layout_banner = 0x7f090300;

    public static int layout_body = 0x7f090302;

    public static int layout_button_list = 0x7f090304;

    public static int layout_card_body = 0x7f090305;

    public static int layout_card_container = 0x7f090306;

    public static int layout_close_slot = 0x7f090307;

    public static int layout_container = 0x7f090308;

    public static int layout_content_container = 0x7f09030a;

    public static int layout_detail_container = 0x7f09030c;

    public static int layout_dialog = 0x7f09030d;

    public static int layout_empty = 0x7f090311;

    public static int layout_error = 0x7f090312;

    public static int layout_filter = 0x7f090313;

    public static int layout_info_panel = 0x7f090315;

    public static int layout_info_row_one = 0x7f090316;

    public static int layout_info_row_two = 0x7f090317;

    public static int layout_line_list = 0x7f090319;

    public static int layout_loading = 0x7f09031b;

    public static int layout_no_login = 0x7f09031c;

    public static int layout_notification = 0x7f09031d;

    public static int layout_overlay = 0x7f09031f;

    public static int layout_paper_info = 0x7f090320;

    public static int layout_quick_entry_container = 0x7f090322;

    public static int layout_recommended = 0x7f090323;

    public static int layout_row = 0x7f090326;

    public static int layout_scan_code_container = 0x7f090328;

    public static int layout_scan_info = 0x7f090329;

    public static int layout_sticky_header = 0x7f09032a;

    public static int layout_tab_paper = 0x7f09032c;

    public static int layout_tab_scan = 0x7f09032d;

    public static int layout_tabs = 0x7f09032e;

    public static int layout_text = 0x7f09032f;

    public static int layout_title = 0x7f090330;

    public static int layout_top = 0x7f090332;

    public static int layout_transport_time = 0x7f090336;

    public static int layout_trip_header = 0x7f090337;

    public static int layout_warning = 0x7f09033b;

    public static int line_middle = 0x7f090345;

    public static int ll_bottom = 0x7f090351;

    public static int ll_cross = 0x7f090360;

    public static int ll_empty = 0x7f090364;

    public static int ll_loading = 0x7f09036c;

    public static int ll_menus = 0x7f090370;

    public static int ll_menus_title = 0x7f090371;

    public static int ll_middle = 0x7f090373;

    public static int ll_option = 0x7f090377;

    public static int ll_recommended = 0x7f090380;

    public static int notice_view = 0x7f0903f8;

    public static int nsv_empty = 0x7f0903fd;

    public static int pag_loading = 0x7f090419;

    public static int refresh_layout = 0x7f09045b;

    public static int rv_bg_list = 0x7f090479;

    public static int rv_list = 0x7f090483;

    public static int rv_travel_list = 0x7f090494;

    public static int rv_type_list = 0x7f090495;

    public static int scroll_content = 0x7f0904a4;

    public static int scroll_empty = 0x7f0904a5;

    public static int scroll_error = 0x7f0904a6;

    public static int scroll_no_login = 0x7f0904a7;

    public static int tag_travel_image_request_key = 0x7f090517;

    public static int tv_action = 0x7f09055d;

    public static int tv_action_one = 0x7f09055e;

    public static int tv_action_three = 0x7f09055f;

    public static int tv_action_two = 0x7f090560;

    public static int tv_address = 0x7f090567;

    public static int tv_address_label = 0x7f090568;

    public static int tv_all_orders = 0x7f090570;

    public static int tv_arrival = 0x7f090573;

    public static int tv_arrival_offset = 0x7f090575;

    public static int tv_arrival_time = 0x7f090576;

    public static int tv_arrival_title_prefix = 0x7f090577;

    public static int tv_arrival_title_suffix = 0x7f090578;

    public static int tv_begin_date = 0x7f090583;

    public static int tv_begin_date_return = 0x7f090584;

    public static int tv_begin_time = 0x7f090585;

    public static int tv_begin_time_return = 0x7f090586;

    public static int tv_benefit_action = 0x7f090587;

    public static int tv_benefit_subtitle = 0x7f090588;

    public static int tv_benefit_title = 0x7f090589;

    public static int tv_circle_end = 0x7f090599;

    public static int tv_circle_line = 0x7f09059a;

    public static int tv_circle_start = 0x7f09059b;

    public static int tv_city_1 = 0x7f09059c;

    public static int tv_city_2 = 0x7f09059d;

    public static int tv_city_3 = 0x7f09059e;

    public static int tv_city_4 = 0x7f09059f;

    public static int tv_city_5 = 0x7f0905a0;

    public static int tv_count = 0x7f0905b4;

    public static int tv_coupon_amount = 0x7f0905b5;

    public static int tv_coupon_sub = 0x7f0905b6;

    public static int tv_date = 0x7f0905be;

    public static int tv_date_range = 0x7f0905bf;

    public static int tv_departure = 0x7f0905c1;

    public static int tv_departure_time = 0x7f0905c3;

    public static int tv_departure_title = 0x7f0905c4;

    public static int tv_destination_name = 0x7f0905c6;

    public static int tv_duration = 0x7f0905ce;

    public static int tv_empty_hint = 0x7f0905d4;

    public static int tv_empty_info = 0x7f0905d5;

    public static int tv_empty_title = 0x7f0905d6;

    public static int tv_end = 0x7f0905d7;

    public static int tv_end_date = 0x7f0905d9;

    public static int tv_end_date_return = 0x7f0905da;

    public static int tv_end_time = 0x7f0905db;

    public static int tv_end_time_return = 0x7f0905dc;

    public static int tv_entry = 0x7f0905df;

    public static int tv_error_hint = 0x7f0905e0;

    public static int tv_error_title = 0x7f0905e3;

    public static int tv_filter_badge = 0x7f0905e6;

    public static int tv_filter_count = 0x7f0905e7;

    public static int tv_flight_no = 0x7f0905ea;

    public static int tv_from_station = 0x7f0905ec;

    public static int tv_from_station_return = 0x7f0905ed;

    public static int tv_goods_name = 0x7f0905ef;

    public static int tv_group_title = 0x7f0905f1;

    public static int tv_highlight = 0x7f0905f8;

    public static int tv_hotel_price = 0x7f090600;

    public static int tv_hotel_rating = 0x7f090602;

    public static int tv_hotel_stars = 0x7f090605;

    public static int tv_hotel_title = 0x7f090607;

    public static int tv_info = 0x7f09060a;

    public static int tv_info_panel = 0x7f09060e;

    public static int tv_info_row_one_primary = 0x7f09060f;

    public static int tv_info_row_one_secondary = 0x7f090610;

    public static int tv_label = 0x7f090627;

    public static int tv_line = 0x7f09062c;

    public static int tv_line_bottom = 0x7f09062d;

    public static int tv_name = 0x7f09064b;

    public static int tv_no = 0x7f090650;

    public static int tv_no_return = 0x7f090652;

    public static int tv_notice = 0x7f090653;

    public static int tv_num = 0x7f090654;

    public static int tv_overlay_action = 0x7f090660;

    public static int tv_overlay_title = 0x7f090661;

    public static int tv_paper_gate = 0x7f090662;

    public static int tv_paper_seat = 0x7f090663;

    public static int tv_passenger_indicator = 0x7f090666;

    public static int tv_pick_up_number_label = 0x7f09066c;

    public static int tv_pick_up_number_value = 0x7f09066d;

    public static int tv_pick_up_password_label = 0x7f09066e;

    public static int tv_pick_up_password_value = 0x7f09066f;

    public static int tv_price = 0x7f090674;

    public static int tv_quantity = 0x7f09067e;

    public static int tv_recommended = 0x7f090681;

    public static int tv_recommended_title = 0x7f090682;

    public static int tv_scan_gate = 0x7f090691;

    public static int tv_scan_hint = 0x7f090692;

    public static int tv_scan_seat = 0x7f090693;

    public static int tv_service = 0x7f0906a0;

    public static int tv_shift_number = 0x7f0906a1;

    public static int tv_ship_name = 0x7f0906a2;

    public static int tv_specs = 0x7f0906a8;

    public static int tv_start = 0x7f0906ae;

    public static int tv_start_time = 0x7f0906b0;

    public static int tv_status = 0x7f0906b1;

    public static int tv_sub_title = 0x7f0906b3;

    public static int tv_tab_paper = 0x7f0906b7;

    public static int tv_tab_scan = 0x7f0906b8;

    public static int tv_time = 0x7f0906bc;

    public static int tv_time_desc = 0x7f0906bd;

    public static int tv_title = 0x7f0906c0;

    public static int tv_title_center = 0x7f0906c2;

    public static int tv_title_divider = 0x7f0906c4;

    public static int tv_to_station = 0x7f0906cf;

    public static int tv_to_station_return = 0x7f0906d0;

    public static int tv_train_no = 0x7f0906d6;

    public static int tv_type = 0x7f0906d9;

    public static int tv_type_badge = 0x7f0906da;

    public static int tv_use_time = 0x7f0906de;

    public static int tv_value = 0x7f0906e1;

    public static int tv_view = 0x7f0906e4;

    public static int tv_view_all = 0x7f0906e5;

    public static int tv_warning = 0x7f0906e6;

    public static int view_city_indicator = 0x7f090703;

    public static int view_divider = 0x7f09070a;

    public static int view_dot = 0x7f09070b;

    public static int view_header_divider = 0x7f090710;

    public static int view_new_user_benefit = 0x7f09071c;

    public static int view_notification = 0x7f09071d;

    public static int view_right_placeholder = 0x7f09072a;

    public static int view_route_line = 0x7f09072c;

    public static int view_subscribe = 0x7f090735;

    public static int view_tab_paper_indicator = 0x7f090736;

    public static int view_tab_scan_indicator = 0x7f090737;

    public static int view_timeline = 0x7f090739;

    public static int view_timeline_end_dot = 0x7f09073a;

    public static int view_top_divider = 0x7f09073c;

    public static int view_waiting_travel_tip = 0x7f090744;

    public static int vp_content = 0x7f090749;
  }

  public static final class layout {
    private layout() {}

    public static int activity_all_order = 0x7f0c001c;

    public static int dialog_order_filter = 0x7f0c006c;

    public static int dialog_travel_bus_voucher = 0x7f0c0074;

    public static int dialog_travel_hotel_contact = 0x7f0c0075;

    public static int fragment_order = 0x7f0c0086;

    public static int fragment_travel = 0x7f0c0087;

    public static int layout_order_bg_filter_list_item = 0x7f0c0109;

    public static int layout_order_button = 0x7f0c010a;

    public static int layout_order_cross_strategy = 0x7f0c010b;

    public static int layout_order_flight_line_item = 0x7f0c010c;

    public static int layout_order_list_activity_item = 0x7f0c010d;

    public static int layout_order_list_bus_item = 0x7f0c010e;

    public static int layout_order_list_empty = 0x7f0c010f;

    public static int layout_order_list_ferry_item = 0x7f0c0110;

    public static int layout_order_list_flight_item = 0x7f0c0111;

    public static int layout_order_list_header = 0x7f0c0112;

    public static int layout_order_list_hotel_item = 0x7f0c0113;

    public static int layout_order_list_jifen_coupon_item = 0x7f0c0114;

    public static int layout_order_list_jifen_mall_item = 0x7f0c0115;

    public static int layout_order_list_other_item = 0x7f0c0116;

    public static int layout_order_list_ticket_item = 0x7f0c0117;

    public static int layout_order_list_train_item = 0x7f0c0118;

    public static int layout_order_new_user_benefit_view = 0x7f0c0119;

    public static int layout_order_opetion_child_list_item = 0x7f0c011a;

    public static int layout_order_opetion_parent_list_item = 0x7f0c011b;

    public static int layout_travel_bottom_action_item = 0x7f0c012f;

    public static int layout_travel_bus_voucher_paper_page = 0x7f0c0130;

    public static int layout_travel_bus_voucher_scan_page = 0x7f0c0131;

    public static int layout_travel_card_action_item = 0x7f0c0132;

    public static int layout_travel_card_bus_item = 0x7f0c0133;

    public static int layout_travel_card_ferry_item = 0x7f0c0134;

    public static int layout_travel_card_flight_item = 0x7f0c0135;

    public static int layout_travel_card_hotel_item = 0x7f0c0136;

    public static int layout_travel_card_item = 0x7f0c0137;

    public static int layout_travel_card_other_item = 0x7f0c0138;

    public static int layout_travel_card_ticket_item = 0x7f0c0139;

    public static int layout_travel_card_train_item = 0x7f0c013a;

    public static int layout_travel_destination_card = 0x7f0c013b;

    public static int layout_travel_empty = 0x7f0c013c;

    public static int layout_travel_error = 0x7f0c013d;

    public static int layout_travel_group_header_continued = 0x7f0c013e;

    public static int layout_travel_group_header_first = 0x7f0c013f;

    public static int layout_travel_hotel_contact_item = 0x7f0c0140;

    public static int layout_travel_inline_info_group = 0x7f0c0141;

    public static int layout_travel_loading = 0x7f0c0142;

    public static int layout_travel_no_login = 0x7f0c0143;

    public static int layout_travel_quick_entry_item = 0x7f0c0144;

    public static int layout_travel_recommended_hotel_item = 0x7f0c0145;

    public static int layout_travel_recommended_placeholder = 0x7f0c0146;

    public static int layout_travel_recommended_placeholder_empty = 0x7f0c0147;

    public static int layout_travel_recommended_placeholder_no_login = 0x7f0c0148;

    public static int layout_travel_recommended_section = 0x7f0c0149;

    public static int layout_travel_skeleton_card = 0x7f0c014a;

    public static int layout_travel_skeleton_content = 0x7f0c014b;

    public static int layout_travel_sticky_header = 0x7f0c014c;

    public static int layout_travel_unavailable_notice_item = 0x7f0c014d;

    public static int layout_travel_unavailable_notice_view = 0x7f0c014e;
  }

  public static final class raw {
    private raw() {}

    public static int filter_option = 0x7f110002;
  }

  public static final class string {
    private string() {}

    public static int app_70001_itinerary_copy_success = 0x7f1200c0;

    public static int app_70001_itinerary_error_subtitle = 0x7f1200c1;

    public static int app_70001_itinerary_error_title = 0x7f1200c2;

    public static int app_70001_itinerary_login_button = 0x7f1200c3;

    public static int app_70001_itinerary_logout_hint = 0x7f1200c4;

    public static int app_70001_itinerary_nav_all_orders = 0x7f1200c5;

    public static int app_70001_itinerary_nav_customer_service = 0x7f1200c6;

    public static int app_70001_itinerary_no_results_tips = 0x7f1200c7;

    public static int app_70001_itinerary_recommended_title = 0x7f1200c8;

    public static int app_70001_itinerary_refresh_header_desc = 0x7f1200c9;

    public static int app_70001_itinerary_retry = 0x7f1200ca;

    public static int app_70001_itinerary_title = 0x7f1200cb;

    public static int app_70001_order_all_orders = 0x7f120134;

    public static int app_70001_order_bus_depart_time = 0x7f120135;

    public static int app_70001_order_check_in = 0x7f120136;

    public static int app_70001_order_check_out = 0x7f120137;

    public static int app_70001_order_clear = 0x7f120138;

    public static int app_70001_order_delete_btn_cancel = 0x7f120139;

    public static int app_70001_order_delete_btn_confirm = 0x7f12013a;

    public static int app_70001_order_delete_popup_tips = 0x7f12013b;

    public static int app_70001_order_delete_popup_title = 0x7f12013c;

    public static int app_70001_order_filter = 0x7f12013d;

    public static int app_70001_order_filter_awaitingPayment = 0x7f12013e;

    public static int app_70001_order_filter_awaitingReview = 0x7f12013f;

    public static int app_70001_order_filter_flights = 0x7f120140;

    public static int app_70001_order_filter_hotels = 0x7f120141;

    public static int app_70001_order_filter_tickets = 0x7f120142;

    public static int app_70001_order_filter_trains = 0x7f120143;

    public static int app_70001_order_filter_upcoming = 0x7f120144;

    public static int app_70001_order_hint_error = 0x7f120145;

    public static int app_70001_order_info_error = 0x7f120146;

    public static int app_70001_order_logout_btn = 0x7f120149;

    public static int app_70001_order_logout_hint = 0x7f12014a;

    public static int app_70001_order_my_book = 0x7f12014b;

    public static int app_70001_order_night = 0x7f12014c;

    public static int app_70001_order_nights = 0x7f12014d;

    public static int app_70001_order_no_orders_tips = 0x7f12014e;

    public static int app_70001_order_no_results = 0x7f12014f;

    public static int app_70001_order_no_results_tips = 0x7f120150;

    public static int app_70001_order_order_empty_title = 0x7f120151;

    public static int app_70001_order_order_status = 0x7f120152;

    public static int app_70001_order_order_type = 0x7f120153;

    public static int app_70001_order_pay = 0x7f120154;

    public static int app_70001_order_pay_time = 0x7f120155;

    public static int app_70001_order_reset_filter = 0x7f120156;

    public static int app_70001_order_save = 0x7f120157;

    public static int app_70001_order_try_again = 0x7f120158;

    public static int app_70001_order_view_details = 0x7f120159;

    public static int app_70001_order_your_home = 0x7f12015a;
  }

  public static final class style {
    private style() {}

    public static int bottomSheetStyleWrapper = 0x7f1304d7;

    public static int orderBottomSheetDialog = 0x7f1304e4;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] TravelShimmerView = {
      0x7f04008e, 0x7f0401a0, 0x7f040286, 0x7f0404a8
    };

    public static int TravelShimmerView_baseColor = 0;

    public static int TravelShimmerView_cornerRadius = 1;

    public static int TravelShimmerView_highlightColor = 2;

    public static int TravelShimmerView_shimmerDuration = 3;
  }
}
