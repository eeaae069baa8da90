// Stand-in for flutter_boost's com.idlefish.flutterboost.FlutterBoostDelegate. In the library the
// delegate is asked to open pages that Dart pushes; no Dart side runs here, so nothing asks it and
// it declares no methods.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
}
