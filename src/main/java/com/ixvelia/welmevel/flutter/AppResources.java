/*
 * Groups integer resource ids for Flutter screen animations and themes in nested classes. Like the
 * outer class, the nested classes have private constructors and serve only as namespaces.
 */
package com.ixvelia.welmevel.flutter;

public final class AppResources {
    private AppResources() {}

    public static final class anim {

        /**
         * These fields are public and static but not final, so any code can reassign them at
         * runtime.
         */
        public static int flutter_anim_keep = 2130772002;

        public static int flutter_slide_in_bottom = 2130772003;

        public static int flutter_slide_in_right = 2130772004;

        public static int flutter_slide_out_bottom = 2130772005;

        public static int flutter_slide_out_right = 2130772006;

        private anim() {}
    }

    public static final class style {

        public static int FlutterNoTranslucentTheme = 2131951920;

        public static int FlutterTranslucentTheme = 2131951921;

        private style() {}
    }
}
