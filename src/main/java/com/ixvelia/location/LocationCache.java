/*
 * Two-tier store for the last location result, kept both as a LocationInfo object and as a raw
 * string. Each form has a static in-memory map with slot 1 for results that include geocoded names
 * and slot 0 for position only, backed by the "location" storage. Saves write storage and the map
 * together. Reads try the map first, then fall back to storage and refill the map, and return null
 * when neither holds the slot.
 */
package com.ixvelia.location;

import com.google.gson.Gson;
import com.ixvelia.storage.StorageManager;

import java.util.LinkedHashMap;

/**
 * 如何存储定位结果
 */
public abstract class LocationCache {

    /**
     * 键 1：含地理名称的结果，键 0：仅定位结果
     */
    public static final LinkedHashMap<Integer, LocationInfo> locationInfoCache = new LinkedHashMap<>();
    /**
     * Uses the same slot scheme as locationInfoCache for the string form; the two maps are filled
     * independently.
     */
    public static final LinkedHashMap<Integer, String> stringCache = new LinkedHashMap<>();

    public static final void saveLocationInfo(LocationInfo location, boolean containsGeocodeName) {
        String storeInfoKey = containsGeocodeName ? "location_geocode" : "just_location";
        StorageManager.getStorage("location").putString(storeInfoKey, new Gson().toJson(location));
        locationInfoCache.put(containsGeocodeName ? 1 : 0, location);

        //如果有地理名称的存储，再存储一份不含地理名称
        if (containsGeocodeName) {
            // A geocoded result also answers position-only reads: after saveLocationInfo(loc,
            // true), both storage keys hold the same JSON and getLocationInfo(false) returns loc.
            StorageManager.getStorage("location").putString("just_location", new Gson().toJson(location));
            locationInfoCache.put(0, location);

        }
    }

    public static final void saveLocationString(String location, boolean containsGeocodeName) {
        String storeStrKey = containsGeocodeName ? "location_geocode_str" : "just_location_str";
        StorageManager.getStorage("location").putString(storeStrKey, location);
        stringCache.put(containsGeocodeName ? 1 : 0, location);

        //如果有地理名称的存储，再存储一份不含地理名称
        if (containsGeocodeName) {
            // Same mirroring as saveLocationInfo, so getLocationString(false) returns a string
            // saved with the geocode flag.
            StorageManager.getStorage("location").putString("just_location_str", location);
            stringCache.put(0, location);
        }
    }

    /**
     * 获取缓存的定位字符串
     */
    public static final String getLocationString(boolean isJsonContainsGeocode) {
        if (isJsonContainsGeocode) {
            String cache = stringCache.get(1);
            if (cache != null) {
                return cache;
            } else {
                // On a memory miss the stored string is copied into slot 1, so later calls skip
                // storage.
                cache = StorageManager.getStorage("location").getString("location_geocode_str");
                if (cache != null) {
                    stringCache.put(1, cache);
                    return cache;
                }
            }
        } else {
            String cache = stringCache.get(0);
            if (cache != null) {
                return cache;
            } else {
                cache = StorageManager.getStorage("location").getString("just_location_str");
                if (cache != null) {
                    stringCache.put(0, cache);
                    return cache;
                }
            }
        }
        // Reached only when both the map and storage lack the requested slot.
        return null;
    }

    public static final LocationInfo getLocationInfo(boolean isJsonContainsGeocode) {
        if (isJsonContainsGeocode) {
            LocationInfo cache = locationInfoCache.get(1);
            if (cache != null) {
                return cache;
            } else {
                String tmpKey = "location_geocode";
                String cacheStr = StorageManager.getStorage("location").getString(tmpKey);
                if (cacheStr != null) {
                    // A new Gson is built per parse; the parsed object is then cached, so later
                    // reads in this process skip parsing.
                    cache = new Gson().fromJson(cacheStr, LocationInfo.class);
                    locationInfoCache.put(1, cache);
                    return cache;
                }
            }
        } else {
            LocationInfo cache = locationInfoCache.get(0);
            if (cache != null) {
                return cache;
            } else {
                String tmpKey = "just_location";
                String cacheStr = StorageManager.getStorage("location").getString(tmpKey);
                if (cacheStr != null) {
                    cache = new Gson().fromJson(cacheStr, LocationInfo.class);
                    locationInfoCache.put(0, cache);
                    return cache;
                }
            }
        }

        return null;
    }
}
