package com.ixvelia.welmevel.vallanor;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_btn_green = 2131230882;
        public static int icon_black_callback = 2131231200;
        public static int icon_clogged_red = 2131231201;
        public static int icon_pass_theme = 2131231257;
        public static int net_detection_top_hint_bg = 2131231439;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_layout = 2131296394;
        public static int btn_begin = 2131296416;
        public static int btn_copy = 2131296422;
        public static int detection_content_layout = 2131296600;
        public static int detection_empty_layout = 2131296601;
        public static int image_found = 2131296731;
        public static int item_layout = 2131296796;
        public static int iv_btn_loading = 2131296831;
        public static int iv_icon = 2131296878;
        public static int line_top = 2131297001;
        public static int nested_scroll_view = 2131297158;
        public static int toolbar = 2131297466;
        public static int toolbar_title = 2131297467;
        public static int tv_basic_info = 2131297519;
        public static int tv_btn = 2131297529;
        public static int tv_content = 2131297559;
        public static int tv_host = 2131297622;
        public static int tv_info_dns = 2131297637;
        public static int tv_info_dns_status = 2131297638;
        public static int tv_info_service = 2131297639;
        public static int tv_info_service_status = 2131297640;
        public static int tv_network_info = 2131297699;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_net_detection = 2131492902;
        public static int detection_empty_layout = 2131492946;
        public static int item_network_diagnosis = 2131493024;

        private layout() {
        }
    }

    public static final class string {
        public static int app_70001_netDetector_app_version = 2131886361;
        public static int app_70001_netDetector_basic_info = 2131886362;
        public static int app_70001_netDetector_begin = 2131886363;
        public static int app_70001_netDetector_empty_hint = 2131886364;
        public static int app_70001_netDetector_error = 2131886365;
        public static int app_70001_netDetector_hint = 2131886366;
        public static int app_70001_netDetector_host_detector = 2131886367;
        public static int app_70001_netDetector_host_duration = 2131886368;
        public static int app_70001_netDetector_host_ip_address = 2131886369;
        public static int app_70001_netDetector_host_status_code = 2131886370;
        public static int app_70001_netDetector_net_connection = 2131886371;
        public static int app_70001_netDetector_net_zalrorix_service = 2131886372;
        public static int app_70001_netDetector_net_info = 2131886373;
        public static int app_70001_netDetector_net_proxy_service = 2131886374;
        public static int app_70001_netDetector_net_type = 2131886375;
        public static int app_70001_netDetector_net_unReachable = 2131886376;
        public static int app_70001_netDetector_net_unknow = 2131886377;
        public static int app_70001_netDetector_none = 2131886378;
        public static int app_70001_netDetector_normal = 2131886379;
        public static int app_70001_netDetector_system_version = 2131886380;
        public static int app_70001_netDetector_time = 2131886381;
        public static int app_70001_netDetector_title = 2131886382;

        private string() {
        }
    }
}
