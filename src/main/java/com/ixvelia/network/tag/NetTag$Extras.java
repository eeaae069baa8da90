/*
 * String-keyed map of extra values. Its Object-keyed lookups, removals, size and views forward to
 * String overloads or getters that call the plain HashMap methods.
 */
package com.ixvelia.network.tag;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"MissingOverride", "SpellCheckTypos"})
public final class NetTag$Extras extends HashMap<String, Object> {
    @Override
    public final boolean containsKey(Object key) {
        // A key that is not a String, null included, is turned away before any lookup. containsKey
        // and the two-argument remove give false, get and the one-argument remove give null, and
        // getOrDefault gives the supplied default.
        return (key instanceof String) && this.containsKey((String) key);
    }

    @Override
    public final Object get(Object key) {
        // The cast makes overload resolution choose get(String), so this doesn't call itself. The
        // same holds for each forwarding method here.
        return (key instanceof String) ? this.get((String) key) : null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // For example, getOrDefault(5, "x") returns "x" without touching the map, even if entries
        // exist.
        return (key instanceof String) ? this.getOrDefault((String) key, defaultValue) : defaultValue;
    }

    @Override
    public final Object remove(Object key) {
        return (key instanceof String) ? this.remove((String) key) : null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        return (key instanceof String) && this.remove((String) key, value);
    }

    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        // The views come straight from HashMap. They stay backed by the map, so removals made
        // through them change the map itself.
        return this.getEntries();
    }

    @Override
    public final Set<String> keySet() {
        return this.getKeys();
    }

    @Override
    public final int size() {
        // Goes through getSize to super.size(), the count HashMap keeps, so it costs a constant
        // time.
        return this.getSize();
    }

    @Override
    public final Collection<Object> values() {
        return this.getValues();
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Object get(String key) {
        return super.get(key);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Object getOrDefault(String key, Object defaultValue) {
        return super.getOrDefault(key, defaultValue);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Object remove(String key) {
        return super.remove(key);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public boolean remove(String key, Object value) {
        return super.remove(key, value);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Set<Map.Entry<String, Object>> getEntries() {
        return super.entrySet();
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Set<String> getKeys() {
        return super.keySet();
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public int getSize() {
        return super.size();
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public Collection<Object> getValues() {
        return super.values();
    }
}
