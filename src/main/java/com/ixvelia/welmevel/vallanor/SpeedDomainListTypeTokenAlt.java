/*
 * Gson type token with the same list type as SpeedDomainListTypeToken.
 */
package com.ixvelia.welmevel.vallanor;

import com.google.gson.reflect.TypeToken;
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity;

import java.util.List;

public final class SpeedDomainListTypeTokenAlt extends TypeToken<List<? extends SpeedDomainEntity>> {
}
