// Stand-in for flutter_boost's com.idlefish.flutterboost.containers.FlutterBoostFragment, a Flutter
// page hosted in a fragment. Project code only reaches it from shrunk lambdas of the library and
// names its state by the shrunk names: i = the page's platform plugin, k = attached to the engine,
// m = a static those lambdas read (nothing is kept in it here).
package com.idlefish.flutterboost.containers;

import androidx.fragment.app.Fragment;

import io.flutter.plugin.platform.f;

public class FlutterBoostFragment extends Fragment {
    public static Object m;

    public f i;
    public boolean k;
}
