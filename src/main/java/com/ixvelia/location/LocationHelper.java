package com.ixvelia.location;

import android.content.Context;

import androidx.annotation.Nullable;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's entry to the device location: requests go to the system engine (LocationManager,
 * then the backend's geocoding when asked), and the last results are kept in LocationCache.
 */
public final class LocationHelper {

    /** The engine every request goes through. */
    public static final SystemEngine engine = new SystemEngine();

    // Request ids are the what of the engine's timeout messages, so each request gets its own.
    private static final AtomicInteger nextRequestId = new AtomicInteger(1);

    /** Receives the location, or null when none could be had. */
    public interface LocationHelperCallBack {
        void onResult(@Nullable LocationInfo locationInfo);
    }

    /** The last stored result, with place names when geocode is true; null when there is none. */
    @Nullable
    public static LocationInfo getLocationInfo(boolean geocode) {
        return LocationCache.getLocationInfo(geocode);
    }

    /**
     * Locates the device once and tells the listener. needGeocode also asks the backend for the
     * place names; cache lets a stored result answer when no fix comes in time; alert asks for
     * the location permission when it is missing (otherwise a missing permission is answered from
     * the cache, or as a failure); rejectAlert is reported with the permission result.
     */
    public static void request(Context context, boolean needGeocode, boolean cache, boolean alert,
                               boolean rejectAlert, LocationListener2 listener) {
        final int requestId = nextRequestId.getAndIncrement();
        List<LocationListener2> listeners = new ArrayList<>();
        listeners.add(listener);
        engine.getRequestListeners().put(requestId, listeners);
        if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION)
                || XXPermissions.isGranted(context, Permission.ACCESS_COARSE_LOCATION)) {
            engine.getLocation(context.getApplicationContext(), needGeocode, cache, requestId);
            return;
        }
        LocationListener2 refused = new LocationListener2() {
            @Override
            public void onLocationSuccess(LocationInfo location) {
            }

            @Override
            public void onLocationFailed(int errPos, String discription) {
            }

            @Override
            public void onLocationSuccessNew(LocationInfo location, String fromCache) {
            }

            @Override
            public void onReceivedLocation(int requestCode, boolean geocode, boolean useCache) {
                answerWithoutPermission(requestCode, geocode, useCache);
            }
        };
        if (alert) {
            XXPermissions.with(context)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(new PermissionCallback(rejectAlert, engine, context, needGeocode, cache, requestId, refused));
        } else {
            answerWithoutPermission(requestId, needGeocode, cache);
        }
    }

    /** As the other request, the answer given to a callback: the location, or null. */
    public static void request(Context context, boolean needGeocode, boolean cache, boolean alert,
                               boolean rejectAlert, final LocationHelperCallBack callBack) {
        request(context, needGeocode, cache, alert, rejectAlert, new LocationListener2() {
            @Override
            public void onLocationSuccess(LocationInfo location) {
                callBack.onResult(location);
            }

            @Override
            public void onLocationFailed(int errPos, String discription) {
                callBack.onResult(null);
            }

            @Override
            public void onLocationSuccessNew(LocationInfo location, String fromCache) {
            }
        });
    }

    /** As the other request, told to a LocationListener: a location, or a failure. */
    public static void request(Context context, boolean needGeocode, boolean cache, boolean alert,
                               boolean rejectAlert, final LocationListener listener) {
        request(context, needGeocode, cache, alert, rejectAlert, new LocationListener2() {
            @Override
            public void onLocationSuccess(LocationInfo location) {
                listener.onSuccess(location);
            }

            @Override
            public void onLocationFailed(int errPos, String discription) {
                listener.onFailure();
            }

            @Override
            public void onLocationSuccessNew(LocationInfo location, String fromCache) {
            }
        });
    }

    // Without the permission only a stored result can answer.
    private static void answerWithoutPermission(int requestId, boolean geocode, boolean cache) {
        LocationInfo cached = cache ? LocationCache.getLocationInfo(geocode) : null;
        if (cached != null) {
            engine.notifyLocationSuccess(requestId, geocode, cached, LocationCache.getLocationString(geocode));
        } else {
            engine.notifyLocationFailed("permission denied", requestId, -1, geocode);
        }
    }
}
