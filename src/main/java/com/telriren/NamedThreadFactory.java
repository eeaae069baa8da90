/*
 * Thread factory that gives every thread it creates the same fixed name and normal priority. It
 * does not start the threads.
 */
package com.telriren;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String str) {
        name = str;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(name);
        // 5 equals Thread.NORM_PRIORITY, so the priority that would otherwise be inherited from
        // the creating thread is reset.
        thread.setPriority(5);
        return thread;
    }
}
