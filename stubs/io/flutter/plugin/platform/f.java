// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.plugin.platform.f: the platform plugin
// of a Flutter page (system chrome requests from Dart). Project code creates it for an activity and
// calls b() to re-apply the system UI overlays; no Dart side requests any overlay style here, so
// there is nothing to re-apply.
package io.flutter.plugin.platform;

import android.app.Activity;

public class f {

    public f(Activity activity, Object platformChannel, Object delegate) {
    }

    public void b() {
    }
}
