package com.ixvelia.regionpicker;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int regionpicker_letterColor = 2130969712;
        public static int regionpicker_letterSize = 2130969713;
        public static int regionpicker_selectColor = 2130969714;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int regionpicker_bg_btn_white_top_8 = 2131231659;
        public static int regionpicker_bg_gray_2p5 = 2131231660;
        public static int regionpicker_bg_prefix_round = 2131231661;
        public static int regionpicker_hot_icon = 2131231662;
        public static int regionpicker_icon_hot_gray = 2131231663;
        public static int regionpicker_icon_selected = 2131231664;
        public static int regionpicker_touch_hot = 2131231665;
    }

    public static final class id {
        private id() {
        }

        public static int iv_bottom_sheet = 2131296877;
        public static int iv_region_selected = 2131296980;
        public static int iv_touching_hot = 2131297002;
        public static int psb_region_picker = 2131297356;
        public static int rv_region_picker = 2131297420;
        public static int tv_region_code = 2131297923;
        public static int tv_region_name = 2131297924;
        public static int tv_region_name_en = 2131297925;
        public static int tv_region_picker_title = 2131297926;
        public static int tv_region_prefix = 2131297927;
        public static int tv_touching_region = 2131298003;
        public static int v_divider = 2131298033;
    }

    public static final class layout {
        private layout() {
        }

        public static int regionpicker_dialog_picker = 2131493325;
        public static int regionpicker_item_prefix = 2131493326;
        public static int regionpicker_item_prefix_current = 2131493327;
        public static int regionpicker_item_region = 2131493328;
        public static int regionpicker_item_region_2line = 2131493329;
    }

    public static final class string {
        private string() {
        }

        public static int app_70001_region_current = 2131886513;
        public static int app_70001_region_pick_title = 2131886514;
        public static int app_70001_region_top = 2131886515;
    }

    public static final class style {
        private style() {
        }

        public static int RegionPickerDialog = 2131952002;
        public static int bottomSheetStyleWrapper = 2131952855;
        public static int regionpicker_normal_text_hint_12 = 2131952870;
        public static int regionpicker_normal_text_primary = 2131952871;
        public static int regionpicker_normal_text_second = 2131952872;
        public static int regionpicker_selected_text = 2131952873;
        public static int regionpicker_selected_text_12 = 2131952874;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] regionpicker_SideBar = new int[]{2130969712, 2130969713, 2130969714};
        public static int regionpicker_SideBar_regionpicker_letterColor = 0;
        public static int regionpicker_SideBar_regionpicker_letterSize = 1;
        public static int regionpicker_SideBar_regionpicker_selectColor = 2;
    }
}
