package com.ixvelia.location;

/**
 * The outcome of one location request as the flight airport picker reads it: a location, or a
 * failure (no fix, no permission).
 */
public interface LocationListener {

    void onSuccess(LocationInfo info);

    void onFailure();

    void onCancel();
}
