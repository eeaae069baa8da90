package com.ixvelia.welmevel.mine;

public final class R {
  private R() {}

  public static final class color {
    public static int feature_mine_design_theme = 2131099818;

    public static int feature_mine_item_checked = 2131099819;

    public static int feature_mine_item_white = 2131099820;

    public static int mine_task_orange = 2131100479;

    private color() {}
  }

  public static final class drawable {
    public static int icon_credit_label = 2131231260;

    public static int mine_bg_balance_card = 2131231452;

    public static int mine_bg_bottom_corner_16 = 2131231453;

    public static int mine_bg_level = 2131231454;

    public static int mine_bg_list_top = 2131231455;

    public static int mine_bg_member_btn = 2131231456;

    public static int mine_bg_member_item = 2131231457;

    public static int mine_bg_member_item_btn = 2131231458;

    public static int mine_bg_progress_point = 2131231459;

    public static int mine_bg_tag = 2131231460;

    public static int mine_bg_task_item = 2131231461;

    public static int mine_bg_task_item_btn = 2131231462;

    public static int mine_bg_top_corner_16 = 2131231463;

    public static int mine_bg_unlogin_bottom = 2131231464;

    public static int mine_bg_unlogin_first = 2131231465;

    public static int mine_bg_unlogin_second = 2131231466;

    public static int mine_bg_white = 2131231467;

    public static int mine_bind_bg = 2131231468;

    public static int mine_common_header = 2131231469;

    public static int mine_head_border_bg = 2131231470;

    public static int mine_icon_scan = 2131231471;

    public static int mine_menu_arrow = 2131231472;

    public static int mine_progress_bar = 2131231473;

    private drawable() {}
  }

  public static final class id {
    public static int btn_empty = 2131296428;

    public static int cl_card_first = 2131296499;

    public static int cl_card_full = 2131296500;

    public static int cl_card_second = 2131296501;

    public static int cl_content = 2131296507;

    public static int img_bg = 2131296778;

    public static int img_empty = 2131296788;

    public static int img_first = 2131296790;

    public static int img_icon = 2131296792;

    public static int img_top = 2131296817;

    public static int img_top_icon = 2131296818;

    public static int iv_arrow = 2131296864;

    public static int iv_balance_icon = 2131296866;

    public static int iv_bind_email = 2131296874;

    public static int iv_container_arrow = 2131296892;

    public static int iv_menu_arrow = 2131296947;

    public static int iv_menu_arrow_first = 2131296948;

    public static int iv_menu_arrow_second = 2131296949;

    public static int iv_menu_icon = 2131296950;

    public static int iv_menu_icon_first = 2131296951;

    public static int iv_menu_icon_second = 2131296952;

    public static int iv_mine_avatar = 2131296955;

    public static int iv_scan = 2131296985;

    public static int layout_content = 2131297033;

    public static int layout_flex = 2131297044;

    public static int layout_top = 2131297074;

    public static int layout_top_login = 2131297075;

    public static int layout_top_unlogin = 2131297076;

    public static int line_middle = 2131297093;

    public static int ll_content = 2131297115;

    public static int ll_info = 2131297127;

    public static int ll_info_container = 2131297128;

    public static int ll_progress = 2131297149;

    public static int ll_top = 2131297158;

    public static int mine_fragment_rv = 2131297210;

    public static int progressBar = 2131297336;

    public static int rv_task = 2131297427;

    public static int tv_account = 2131297628;

    public static int tv_balance_info = 2131297660;

    public static int tv_balance_name = 2131297661;

    public static int tv_bind_btn = 2131297674;

    public static int tv_bind_email_desc = 2131297677;

    public static int tv_btn = 2131297679;

    public static int tv_content = 2131297713;

    public static int tv_desc = 2131297733;

    public static int tv_email_address = 2131297744;

    public static int tv_empty_info = 2131297749;

    public static int tv_hint = 2131297785;

    public static int tv_info = 2131297802;

    public static int tv_item_expand = 2131297822;

    public static int tv_item_expand_first = 2131297823;

    public static int tv_item_expand_second = 2131297824;

    public static int tv_level = 2131297835;

    public static int tv_line = 2131297836;

    public static int tv_login_or_register = 2131297848;

    public static int tv_menu_name = 2131297856;

    public static int tv_menu_name_first = 2131297857;

    public static int tv_menu_name_second = 2131297858;

    public static int tv_num = 2131297876;

    public static int tv_start = 2131297966;

    public static int tv_title = 2131297984;

    public static int view_marquee = 2131298072;

    public static int view_subscribe = 2131298101;

    private id() {}
  }

  public static final class layout {
    public static int layout_mine_member_item = 2131493126;

    public static int layout_mine_task_item = 2131493127;

    public static int mine_fragment_layout = 2131493234;

    public static int mine_item_balance_full = 2131493235;

    public static int mine_item_balance_half = 2131493236;

    public static int mine_item_balance_no = 2131493237;

    public static int mine_item_bind_email = 2131493238;

    public static int mine_item_level = 2131493239;

    public static int mine_item_member = 2131493240;

    public static int mine_item_menu = 2131493241;

    public static int mine_item_profile = 2131493242;

    public static int mine_item_profile_unlogin = 2131493243;

    public static int mine_item_subscribe = 2131493244;

    private layout() {}
  }

  public static final class raw {
    public static int menu = 2131820552;

    private raw() {}
  }

  public static final class string {
    public static int app_70001_mine_default_nickname = 2131886355;

    public static int app_70001_mine_login_in_account = 2131886357;

    public static int app_70001_mine_login_in_or_register = 2131886358;

    public static int app_70001_mine_login_in_subtitle1 = 2131886359;

    public static int app_70001_mine_login_in_subtitle2 = 2131886360;

    public static int app_70001_mine_login_in_tip = 2131886361;

    public static int app_70001_mine_login_in_title = 2131886362;

    public static int app_70001_mine_nickname_prefix_hello = 2131886363;

    private string() {}
  }
}
