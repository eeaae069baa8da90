package boost

import com.idlefish.flutterboost.FlutterBoostDelegate

/**
 * The delegate FlutterInit hands to FlutterBoost.setup. FlutterBoost asks it to open pages that
 * Flutter pushes; native pages are opened through the router instead.
 */
class RouteDelegate : FlutterBoostDelegate
