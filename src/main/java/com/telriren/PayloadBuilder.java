package com.telriren;

import java.util.HashMap;

/** The system properties named by the keys, as a map (a missing property is absent). */
public final class PayloadBuilder implements ListSource {
    public final String[] keys;

    public PayloadBuilder(String[] keys) {
        this.keys = keys;
    }

    @Override
    public Object get() {
        HashMap<String, String> map = new HashMap<>();
        for (String key : keys) {
            String value = System.getProperty(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }
}
