/*
 * Immutable record of a name, id and tag list, plus a class-wide listener set; both getters return
 * null instead of the field when CrashShield reports the class or instance as shielded.
 */
package app.config;

import shield.CrashShield;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ConfigEntry {
    /**
     * Copy-on-write set, so iterating it needs no lock while other threads add or remove entries.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final String id;
    public final String name;
    public final List tags;

    public ConfigEntry(String name, List tags, String id) {
        this.name = name;
        this.id = id;
        this.tags = tags;
    }

    public static final CopyOnWriteArraySet getListeners() {
        if (CrashShield.isShielded(ConfigEntry.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable th) {
            // Any Throwable is handed to CrashShield and turned into a null result rather than
            // propagated.
            CrashShield.shieldException(ConfigEntry.class, th);
            return null;
        }
    }

    public final String getName() {
        if (CrashShield.isShielded(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable th) {
            CrashShield.shieldException(this, th);
            return null;
        }
    }
}
