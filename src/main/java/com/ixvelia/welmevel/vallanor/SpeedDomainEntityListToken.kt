/*
 * Gson type token that keeps the List<SpeedDomainEntity> type for generic deserialization.
 */
package com.ixvelia.welmevel.vallanor

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity

class SpeedDomainEntityListToken : TypeToken<List<SpeedDomainEntity>>()
