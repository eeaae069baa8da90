/*
 * Static process-wide HashMap with no synchronization of its own.
 */
package app.events;

import java.util.HashMap;

public abstract class SharedCache {

    public static final HashMap cache = new HashMap();

}
