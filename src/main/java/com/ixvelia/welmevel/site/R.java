package com.ixvelia.welmevel.site;

public final class R {
    private R() { }

    public static final class string {
        private string() { }

        public static int app_70001_site_refresh_toast;

        static {
            app_70001_site_refresh_toast = 2131886567;
        }
    }
}
