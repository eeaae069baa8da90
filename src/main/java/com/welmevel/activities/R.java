package com.welmevel.activities;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int next_page_visible = 2131166060;
        public static int page_margin = 2131166076;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int activity_bg_purple_2dp = 2131230865;
        public static int activity_discount_percent_fill = 2131230866;
        public static int activity_item_root_bg = 2131230867;
        public static int activity_login_bg_guide_top_coin = 2131230868;
        public static int activity_login_bg_top_coin_new = 2131230869;
        public static int activity_mine_top_bg = 2131230870;
        public static int activity_order_integral_bg = 2131230871;
        public static int activity_transparent_space = 2131230872;
        public static int bg_view_more = 2131230947;
        public static int flash_sale_bg_bottom = 2131231092;
        public static int flash_sale_btn_bg_left = 2131231093;
        public static int flash_sale_btn_bg_right = 2131231094;
        public static int flash_sale_text_line = 2131231095;
        public static int sec_kill_time_bg = 2131231671;
        public static int shape_business_module_bg = 2131231681;

        private drawable() {
        }
    }

    public final static class id {
        public static int bottom_line = 2131296397;
        public static int cl_sec_kill = 2131296531;
        public static int img_view = 2131296820;
        public static int ll_one = 2131297142;
        public static int ll_two = 2131297159;
        public static int tv_more = 2131297864;
        public static int tv_original_price = 2131297883;
        public static int tv_sec_kill_bottom = 2131297946;
        public static int tv_sec_kill_price = 2131297947;
        public static int tv_title = 2131297984;
        public static int view_card = 2131298047;
        public static int vp_sec_kill = 2131298123;

        private id() {
        }
    }

    public final static class layout {
        public static int item_home_sec_kill = 2131493047;
        public static int item_home_sec_kill_full = 2131493048;
        public static int sec_kill_view_layout = 2131493330;

        private layout() {
        }
    }

    public final static class string {
        public static int app_70001_home_invite_reward_login = 2131886216;
        public static int app_70001_home_login_invite_reward_prompt = 2131886221;
        public static int app_70001_home_login_reward_prompt = 2131886222;
        public static int app_70001_home_login_reward_prompt_new = 2131886223;
        public static int app_70001_home_reward_login = 2131886227;
        public static int app_70001_login_invite_reward_hint = 2131886321;
        public static int app_70001_login_reward_hint_new = 2131886337;
        public static int app_70001_mine_invite_reward_sign_in_tip_msg = 2131886356;
        public static int app_70001_mine_reward_sign_in_tip_msg_new = 2131886364;
        public static int app_70001_order_login_invite_reward_hint = 2131886407;
        public static int app_70001_order_login_reward_hint_new = 2131886408;

        private string() {
        }
    }
}
