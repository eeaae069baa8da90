/*
 * Holds one `SharedState`, created once on class load and shared through `INSTANCE`.
 */
package com.telriren;

public abstract class PrefsHolder {
    public static final SharedState INSTANCE = new SharedState();
}
