package com.ixvelia.viewbinding;

public final class R {
    private R() {}

    public static final class id {
        public static int tag_view_binding = 0x7f090497;

        private id() {}
    }
}
