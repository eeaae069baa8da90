/*
 * Resource ID constants for the launch screen, with one nested holder class per resource type,
 * none of which can be instantiated. The fields are static but not final, so they are read at run
 * time instead of being inlined, and they can be reassigned.
 */
package com.ixvelia.welmevel.launch;

public final class LaunchResources {

    private LaunchResources() {
    }

    public static final class drawable {
        public static int bg_splash = 2131230930;

        private drawable() {
        }
    }

    public static final class id {
        public static int iv_loading = 2131296880;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_launch = 2131492899;

        private layout() {
        }
    }

    public static final class style {
        public static int Theme_Splash = 2131952324;

        private style() {
        }
    }

}
