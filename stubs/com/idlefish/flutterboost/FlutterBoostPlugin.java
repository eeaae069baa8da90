// Stand-in for flutter_boost's com.idlefish.flutterboost.FlutterBoostPlugin. A back press is handed
// to Dart in the library, which pops its route and, at the page's first route, closes the container;
// with no Dart routes here, a back press closes the top container.
package com.idlefish.flutterboost;

import com.idlefish.flutterboost.containers.b_2;
import com.idlefish.flutterboost.containers.c_2;

public class FlutterBoostPlugin {

    public void onBackPressed() {
        c_2 top = b_2.a.q();
        if (top != null) {
            top.finishContainer(null);
        }
    }
}
