package com.ixvelia.viewbinding;

/** @noinspection AlibabaClassNamingShouldBeCamel*/
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int tag_view_binding = 0x7f09051a;
    }
}
