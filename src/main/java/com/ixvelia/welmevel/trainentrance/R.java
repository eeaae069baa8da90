package com.ixvelia.welmevel.trainentrance;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int train_entrance_bg = 2131100633;
        public static int train_entrance_indicator_normal = 2131100634;
        public static int train_entrance_indicator_select = 2131100635;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int icon_train_entrance_arrival = 2131231347;
        public static int icon_train_entrance_calendar = 2131231348;
        public static int icon_train_entrance_coupon = 2131231349;
        public static int icon_train_entrance_departure = 2131231350;
        public static int icon_train_entrance_radio_normal = 2131231351;
        public static int icon_train_entrance_radio_selected = 2131231352;
        public static int icon_train_entrance_switch = 2131231353;
        public static int train_entrance_ad_bg = 2131231715;
        public static int train_entrance_coupon_bg = 2131231716;
        public static int train_entrance_coupon_num_bg = 2131231717;
        public static int train_entrance_edit_bg = 2131231718;
    }

    public static final class id {
        private id() {
        }

        public static int banner = 2131296381;
        public static int btn_search = 2131296441;
        public static int card_view = 2131296470;
        public static int cv_switch = 2131296601;
        public static int image_banner = 2131296768;
        public static int indicator = 2131296824;
        public static int iv_arrival = 2131296863;
        public static int iv_calendar = 2131296879;
        public static int iv_departure = 2131296899;
        public static int iv_radio = 2131296979;
        public static int iv_switch = 2131296997;
        public static int layout_discount = 2131297038;
        public static int layout_toolbar = 2131297073;
        public static int toolbar = 2131297601;
        public static int toolbar_title = 2131297602;
        public static int tv_ad = 2131297634;
        public static int tv_arrival = 2131297651;
        public static int tv_business_desc = 2131297680;
        public static int tv_date_time = 2131297728;
        public static int tv_departure = 2131297729;
        public static int tv_interval = 2131297811;
        public static int tv_radio = 2131297919;
        public static int tv_stack = 2131297961;
        public static int view_arrival = 2131298044;
        public static int view_date_time = 2131298055;
        public static int view_departure = 2131298056;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_train_entrance = 2131492915;
        public static int item_train_entrance_banner = 2131493073;
    }

    public static final class string {
        private string() {
        }

        public static int app_70001_train_entrance_ad = 2131886568;
        public static int app_70001_train_entrance_business_desc = 2131886569;
        public static int app_70001_train_entrance_dialog_hint_content = 2131886570;
        public static int app_70001_train_entrance_dialog_ok = 2131886571;
        public static int app_70001_train_entrance_dialog_tips = 2131886572;
        public static int app_70001_train_entrance_from = 2131886573;
        public static int app_70001_train_entrance_high_speed = 2131886574;
        public static int app_70001_train_entrance_prompt_dialog_button = 2131886575;
        public static int app_70001_train_entrance_prompt_dialog_content = 2131886576;
        public static int app_70001_train_entrance_prompt_dialog_title = 2131886577;
        public static int app_70001_train_entrance_search = 2131886578;
        public static int app_70001_train_entrance_select_date = 2131886579;
        public static int app_70001_train_entrance_title = 2131886580;
        public static int app_70001_train_entrance_to = 2131886581;
    }
}
