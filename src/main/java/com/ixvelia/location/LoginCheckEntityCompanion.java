/*
 * Exposes LoginCheckEntity's kotlinx serializer by delegating to LoginCheckEntity.Companion.
 */
package com.ixvelia.location;

import kotlinx.serialization.KSerializer;

public final class LoginCheckEntityCompanion {

    public final KSerializer<LoginCheckEntity> serializer() {
        return LoginCheckEntity.Companion.serializer();
    }
}
