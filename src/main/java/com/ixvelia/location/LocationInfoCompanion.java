/*
 * Exposes LocationInfo's kotlinx serializer by delegating to LocationInfo.Companion.
 */
package com.ixvelia.location;

import kotlinx.serialization.KSerializer;

public final class LocationInfoCompanion {

    public final KSerializer<LocationInfo> serializer() {
        return LocationInfo.Companion.serializer();
    }
}
