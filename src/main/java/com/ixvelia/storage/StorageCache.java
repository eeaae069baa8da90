/*
 * One process-wide ConcurrentHashMap from a string name to a DataStore of Preferences, shared as a
 * static cache.
 */
package com.ixvelia.storage;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import java.util.concurrent.ConcurrentHashMap;

public abstract class StorageCache {
    public static final ConcurrentHashMap<String, DataStore<Preferences>> cache = new ConcurrentHashMap<>();
}
