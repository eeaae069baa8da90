package com.ixvelia.welmevel.member;

public final class R {

    public static final class drawable {
        public static int shape_member_icon_bg = 2131231686;
        public static int shape_member_rights_bg = 2131231687;
        public static int shape_member_top_bg = 2131231688;

        private drawable() {
        }
    }

    public static final class id {
        public static int cl_content = 2131296507;
        public static int cl_item = 2131296517;
        public static int img_bg = 2131296778;
        public static int iv_icon = 2131296931;
        public static int iv_icon_bg = 2131296932;
        public static int rv_rights = 2131297421;
        public static int tv_info = 2131297802;
        public static int tv_more = 2131297864;
        public static int tv_title = 2131297984;
        public static int view_content = 2131298053;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_member_rights = 2131493124;
        public static int layout_member_rights_item = 2131493125;

        private layout() {
        }
    }

    private R() {
    }
}
