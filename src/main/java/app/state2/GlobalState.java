/*
 * Static flags and collections shared across the process; the observer set keeps insertion order
 * and ignores duplicates.
 */
package app.state2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class GlobalState {
    public static volatile boolean debug;
    public static boolean initialized;
    public static volatile ArrayList listeners = new ArrayList();
    public static volatile LinkedHashSet observers = new LinkedHashSet();
}
