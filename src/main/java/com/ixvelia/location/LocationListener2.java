package com.ixvelia.location;

public interface LocationListener2 {

    /**
     * 定位成功
     */
    void onLocationSuccess(LocationInfo location);

    /**
     * 定位失败
     */
    void onLocationFailed(int errPos, String discription);

    /**
     * Variant of onLocationSuccess that also receives the fromCache string.
     */
    void onLocationSuccessNew(LocationInfo location, String fromCache);

    /**
     * Called instead of a location when the request could not run (the permission was refused);
     * unless overridden this is reported as a failure.
     */
    default void onReceivedLocation(int requestCode, boolean geocode, boolean cache) {
        onLocationFailed(-1, "permission denied");
    }

}
