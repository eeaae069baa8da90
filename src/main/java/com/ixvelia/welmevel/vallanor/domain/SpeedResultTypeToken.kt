/*
 * Carries the full List<SpeedResultEntity> type for Gson when reading the cached speed results.
 */
package com.ixvelia.welmevel.vallanor.domain

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity

class SpeedResultTypeToken : TypeToken<List<SpeedResultEntity>>()
