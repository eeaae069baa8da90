/*
 * Makes daemon threads named home-track, so pending tracking work does not keep the JVM alive.
 */
package app.tracking;

import java.util.concurrent.ThreadFactory;

public final class TrackThreadFactory implements ThreadFactory {

    public final Thread newThread(Runnable e) {
        final Thread thread = new Thread(e, "home-track");
        thread.setDaemon(true);
        return thread;
    }
}
