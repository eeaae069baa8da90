package com.ixvelia.welmevel.share;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int share_bottom_dialog_bg = 2131231689;
        public static int share_bottom_sheet_top_icon = 2131231690;
        public static int share_circle_bg = 2131231691;
        public static int share_content_preview_default = 2131231692;
        public static int share_icon_facebook = 2131231693;
        public static int share_icon_facebook_messenger = 2131231694;
        public static int share_icon_instagram = 2131231695;
        public static int share_icon_line = 2131231696;
        public static int share_icon_link = 2131231697;
        public static int share_icon_message = 2131231698;
        public static int share_icon_moments = 2131231699;
        public static int share_icon_more = 2131231700;
        public static int share_icon_rednote = 2131231701;
        public static int share_icon_telegram = 2131231702;
        public static int share_icon_threads = 2131231703;
        public static int share_icon_wechat = 2131231704;
        public static int share_icon_whatsapp = 2131231705;
    }

    public static final class id {
        private id() {
        }

        public static int content_layout = 2131296576;
        public static int divider = 2131296646;
        public static int icon_top = 2131296761;
        public static int image_moments = 2131296771;
        public static int image_wechat = 2131296777;
        public static int iv_platform = 2131296968;
        public static int link_bg = 2131297098;
        public static int ll_link = 2131297130;
        public static int ll_message = 2131297138;
        public static int ll_moments = 2131297140;
        public static int ll_more = 2131297141;
        public static int ll_wechat = 2131297160;
        public static int message_bg = 2131297208;
        public static int more_bg = 2131297220;
        public static int rv_share_platform = 2131297423;
        public static int rv_share_system = 2131297424;
        public static int tv_copy_link = 2131297715;
        public static int tv_message = 2131297859;
        public static int tv_moments = 2131297863;
        public static int tv_more = 2131297864;
        public static int tv_platform = 2131297905;
        public static int tv_title = 2131297984;
        public static int tv_wechat = 2131298023;
        public static int view_bg = 2131298045;
        public static int view_platforms_divider = 2131298086;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_share_layout = 2131492979;
        public static int dialog_universal_sharing = 2131492983;
        public static int item_share_platform = 2131493064;
        public static int item_share_system = 2131493065;
    }

    public static final class string {
        private string() {
        }

        public static int app_70001_share_dialog_context_empty = 2131886551;
        public static int app_70001_share_dialog_copy_link = 2131886552;
        public static int app_70001_share_dialog_facebook = 2131886553;
        public static int app_70001_share_dialog_facebook_messenger = 2131886554;
        public static int app_70001_share_dialog_instagram = 2131886555;
        public static int app_70001_share_dialog_line = 2131886556;
        public static int app_70001_share_dialog_message = 2131886557;
        public static int app_70001_share_dialog_more_options = 2131886558;
        public static int app_70001_share_dialog_rednote = 2131886559;
        public static int app_70001_share_dialog_share_via = 2131886560;
        public static int app_70001_share_dialog_telegram = 2131886561;
        public static int app_70001_share_dialog_threads = 2131886562;
        public static int app_70001_share_dialog_title = 2131886563;
        public static int app_70001_share_dialog_wechat = 2131886564;
        public static int app_70001_share_dialog_wechat_moments = 2131886565;
        public static int app_70001_share_dialog_whatsapp = 2131886566;
    }

    public static final class style {
        private style() {
        }

        public static int ShareBottomSheetDialog = 2131952082;
        public static int bottomSheetStyleWrapper = 2131952855;
    }
}
