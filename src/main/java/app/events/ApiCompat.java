/*
 * Static one-line wrappers around platform APIs from newer Android releases: window rounded
 * corners, multi-resolution camera streams, ContentInfo builders, mock-location marking and
 * OutcomeReceiver. Each method only forwards its arguments to the matching framework call or
 * constructor and does no API-level check, so callers must confirm the device supports the API
 * first. The ContentInfo.Builder setters change the builder passed in and return nothing, so a
 * caller creates one with newContentInfoBuilder or newContentInfoBuilderFrom, applies setters,
 * then builds from that same object.
 */
package app.events;

import android.content.ClipData;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ApiCompat {

    public static void noopBeforeApi() {}
    public static void noopAfterApi() {}

    /**
     * Returns whatever the insets report for that corner, which can be null when the display has
     * no rounded corner there.
     */
    public static RoundedCorner getRoundedCornerTopRight(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static RoundedCorner getRoundedCornerTopLeft(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static ContentInfo.Builder newContentInfoBuilderFrom(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void setMockLocation(Location location) {
        location.setMock(true);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    /**
     * Unchecked cast: a ClassCastException is thrown if o does not implement OutcomeReceiver,
     * while null passes through unchanged.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object o) {
        return (OutcomeReceiver) o;
    }
}
