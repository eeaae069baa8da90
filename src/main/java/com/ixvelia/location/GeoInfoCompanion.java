/*
 * Exposes GEOInfo's kotlinx serializer by delegating to GEOInfo.Companion.
 */
package com.ixvelia.location;

import kotlinx.serialization.KSerializer;

public final class GeoInfoCompanion {

    public final KSerializer<GEOInfo> serializer() {
        return GEOInfo.Companion.serializer();
    }
}
