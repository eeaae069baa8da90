package com.ixvelia.welmevel.comment;

public final class R {

    public static final class color {
        public static int color_blue = 2131099705;
        public static int color_gray = 2131099707;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_comment_dialog = 2131230887;
        public static int bg_comment_edit = 2131230888;
        public static int bg_invite_comment_dialog = 2131230922;
        public static int comment_selector_btn_bg = 2131231026;
        public static int comment_selector_btn_normal = 2131231027;
        public static int comment_selector_btn_pressed = 2131231028;
        public static int icon_dialog_close = 2131231262;

        private drawable() {
        }
    }

    public static final class id {
        public static int et_comment = 2131296680;
        public static int icon_top = 2131296761;
        public static int img_close = 2131296785;
        public static int img_comment = 2131296786;
        public static int img_score = 2131296813;
        public static int ll_button = 2131297110;
        public static int ll_comment = 2131297114;
        public static int ll_score = 2131297153;
        public static int tv_comment = 2131297711;
        public static int tv_contact = 2131297712;
        public static int tv_info = 2131297802;
        public static int tv_later = 2131297833;
        public static int tv_score = 2131297940;
        public static int tv_title = 2131297984;
        public static int view_content = 2131298053;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_commment = 2131492954;
        public static int dialog_invite_commment = 2131492963;

        private layout() {
        }
    }

    public static final class string {
        public static int app_70001_common_feedback_btn_contact = 2131886153;
        public static int app_70001_common_feedback_btn_later = 2131886154;
        public static int app_70001_common_feedback_btn_submit = 2131886155;
        public static int app_70001_common_feedback_subtitle = 2131886156;
        public static int app_70001_common_feedback_text_placeholder = 2131886157;
        public static int app_70001_common_feedback_title = 2131886158;
        public static int app_70001_common_feedback_toast_hint = 2131886159;

        private string() {
        }
    }

    private R() {
    }
}
