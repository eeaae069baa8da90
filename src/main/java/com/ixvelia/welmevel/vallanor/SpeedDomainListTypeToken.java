/*
 * Gson type token for a list of SpeedDomainEntity or subtype elements.
 */
package com.ixvelia.welmevel.vallanor;

import com.google.gson.reflect.TypeToken;
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity;

import java.util.List;

public final class SpeedDomainListTypeToken extends TypeToken<List<? extends SpeedDomainEntity>> {
}
