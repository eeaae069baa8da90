package com.ixvelia.welmevel.network;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_70001_network_error = 2131886387;

        private string() {
        }
    }
}
