// Stand-in for a shrunk (R8-renamed) flutter_boost type, com.idlefish.flutterboost.containers.c_2:
// a page container (FlutterViewContainer) with its url, its unique id, and a way to close it with a
// result.
package com.idlefish.flutterboost.containers;

import java.util.Map;

public interface c_2 {
    String getUrl();

    String getUniqueId();

    void finishContainer(Map<String, Object> result);
}
