package com.ixvelia.welmevel.setting;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static int btn_update = 2131296449;
    public static int card_locale = 2131296469;
    public static int img_icon = 2131296792;
    public static int img_locale = 2131296808;
    public static int img_logo = 2131296809;
    public static int img_selected = 2131296815;
    public static int item_about = 2131296838;
    public static int item_currency = 2131296839;
    public static int item_locale = 2131296841;
    public static int item_logout = 2131296842;
    public static int item_mainland_ads = 2131296843;
    public static int item_mainland_content = 2131296844;
    public static int item_network_detection = 2131296845;
    public static int item_notification = 2131296846;
    public static int item_privacy = 2131296847;
    public static int item_privacy_collect_share = 2131296848;
    public static int item_privacy_collect_use = 2131296849;
    public static int item_privacy_use_inventory = 2131296850;
    public static int item_subscription = 2131296851;
    public static int item_system_permission_manager = 2131296852;
    public static int item_system_setting = 2131296853;

    public static int layout_about = 2131297017;

    public static int layout_toolbar = 2131297073;

    public static int line_ads = 2131297091;
    public static int line_content = 2131297092;
    public static int line_subscription = 2131297094;
    public static int line_top = 2131297095;

    public static int ll_list = 2131297131;
    public static int rv_list = 2131297411;

    public static int switch_mainland_ads = 2131297538;
    public static int switch_mainland_content = 2131297539;

    public static int switch_subscription = 2131297541;
    public static int switch_translate = 2131297542;

    public static int toolbar = 2131297601;
    public static int toolbar_title = 2131297602;

    public static int tv_about_tag = 2131297627;

    public static int tv_arrow_about = 2131297657;

    public static int tv_icp_info = 2131297801;

    public static int tv_item_about = 2131297820;
    public static int tv_item_currency = 2131297821;

    public static int tv_item_locale = 2131297825;
    public static int tv_item_mainland_ads = 2131297826;
    public static int tv_item_mainland_content = 2131297827;
    public static int tv_item_privacy = 2131297828;
    public static int tv_item_subscription = 2131297829;
    public static int tv_item_system_permission_manager = 2131297830;

    public static int tv_line = 2131297836;
    public static int tv_name = 2131297867;

    public static int tv_privacy_collect_share = 2131297913;
    public static int tv_privacy_collect_use = 2131297914;
    public static int tv_privacy_use_inventory = 2131297915;

    public static int tv_system_setting = 2131297974;

    public static int tv_title_about = 2131297985;

    public static int tv_title_currency = 2131297987;

    public static int tv_title_locale = 2131297990;
    public static int tv_title_logout = 2131297991;
    public static int tv_title_mainland_ads = 2131297992;
    public static int tv_title_mainland_content = 2131297993;

    public static int tv_title_notification = 2131297995;
    public static int tv_title_privacy = 2131297996;
    public static int tv_title_subscription = 2131297997;
    public static int tv_title_system_permission_manager = 2131297998;

    public static int tv_version = 2131298019;

  }

  public static final class layout {
    private layout() {
    }

    public static int activity_setting = 2131492907;
    public static int activity_setting_about = 2131492908;
    public static int activity_setting_currency = 2131492909;
    public static int activity_setting_locale = 2131492910;
    public static int activity_setting_privacy = 2131492911;
    public static int activity_setting_site = 2131492912;
    public static int activity_setting_system = 2131492913;

    public static int layout_footer_view = 2131493103;

    public static int layout_locale_footer_view = 2131493122;

    public static int layout_setting_clause_item = 2131493152;
    public static int layout_setting_currency_item = 2131493153;
    public static int layout_setting_locale_item = 2131493154;
    public static int layout_setting_site_item = 2131493155;

  }

  public static final class drawable {
    private drawable() {
    }

    public static int icon_action_selected = 2131231254;

    public static int icon_translate = 2131231354;

    public static int setting_btn_update = 2131231673;
    public static int setting_icon_arrow = 2131231674;
    public static int setting_logo = 2131231675;
    public static int setting_switch_ripple = 2131231676;
    public static int setting_switch_thumb = 2131231677;
    public static int setting_switch_track = 2131231678;
    public static int setting_track_off = 2131231679;
    public static int setting_track_on = 2131231680;
  }

  public static final class string {
    private string() {
    }

    public static int app_70001_setting_about = 2131886519;
    public static int app_70001_setting_about_title = 2131886520;
    public static int app_70001_setting_cancel = 2131886521;
    public static int app_70001_setting_confirm = 2131886522;
    public static int app_70001_setting_currency = 2131886523;
    public static int app_70001_setting_currency_title = 2131886524;
    public static int app_70001_setting_language = 2131886525;
    public static int app_70001_setting_language_title = 2131886526;
    public static int app_70001_setting_logout = 2131886527;
    public static int app_70001_setting_logout_info = 2131886528;
    public static int app_70001_setting_logout_title = 2131886529;
    public static int app_70001_setting_mainland_china_ad_recommendation_description = 2131886530;
    public static int app_70001_setting_mainland_china_ad_recommendation_title = 2131886531;
    public static int app_70001_setting_mainland_china_collection_inventory = 2131886532;
    public static int app_70001_setting_mainland_china_content_recommendation_description = 2131886533;
    public static int app_70001_setting_mainland_china_content_recommendation_title = 2131886534;
    public static int app_70001_setting_mainland_china_sharing_inventory = 2131886535;
    public static int app_70001_setting_mainland_china_use_inventory = 2131886536;
    public static int app_70001_setting_network_check = 2131886537;
    public static int app_70001_setting_notification = 2131886538;
    public static int app_70001_setting_permission_description = 2131886539;
    public static int app_70001_setting_permission_title = 2131886540;
    public static int app_70001_setting_privacy = 2131886541;
    public static int app_70001_setting_privacy_description = 2131886542;
    public static int app_70001_setting_site_title = 2131886543;
    public static int app_70001_setting_subscription = 2131886544;
    public static int app_70001_setting_subscription_description = 2131886545;
    public static int app_70001_setting_system = 2131886546;
    public static int app_70001_setting_title = 2131886547;
    public static int app_70001_setting_translate_open = 2131886548;
    public static int app_70001_setting_update_now = 2131886549;
    public static int app_70001_setting_version = 2131886550;

  }

}
