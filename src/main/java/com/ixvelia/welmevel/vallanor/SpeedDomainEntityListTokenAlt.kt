/*
 * A second Gson type token for the same List<SpeedDomainEntity> type.
 */
package com.ixvelia.welmevel.vallanor

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity

class SpeedDomainEntityListTokenAlt : TypeToken<List<SpeedDomainEntity>>()
