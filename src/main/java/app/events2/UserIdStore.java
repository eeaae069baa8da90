/*
 * Loads the analytics user id from the default shared preferences into a static field while the
 * loaded flag is false, then sets the flag so later calls return at once.
 */
package app.events2;

import sdk.AccountUtils;

import android.preference.PreferenceManager;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class UserIdStore {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static String userId = null;
    /**
     * Volatile so the lock-free first check sees a true written by another thread.
     */
    public static volatile boolean loaded = false;

    // Reads the stored user id once; the flag is checked again under the write lock.
    public static void loadUserId() {
        if (loaded) {
            return;
        }
        lock.writeLock().lock();
        try {
            if (!loaded) {
                // An absent key yields null, and loaded is still set, so a missing id is not
                // looked up again.
                userId = PreferenceManager.getDefaultSharedPreferences(AccountUtils.getApplicationContext()).getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
                loaded = true;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
