// Stand-in for a shrunk (R8-renamed) flutter_boost type, com.idlefish.flutterboost.containers.b_2:
// the container manager. a is the single instance; q() gives the top container and t() the top
// activity container (only activity containers exist here, so both give the same), null when none
// is open.
package com.idlefish.flutterboost.containers;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static final b_2 a = new b_2();

    private final List<c_2> containers = new ArrayList<>();

    public synchronized c_2 q() {
        return containers.isEmpty() ? null : containers.get(containers.size() - 1);
    }

    public synchronized c_2 t() {
        return q();
    }

    /** A container shown again moves to the top. */
    synchronized void activate(c_2 container) {
        containers.remove(container);
        containers.add(container);
    }

    synchronized void remove(c_2 container) {
        containers.remove(container);
    }
}
