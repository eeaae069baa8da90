/*
 * Does the same as LocationChangedJobA: invoking it with a scope forwards the captured context,
 * location, what code and cache flag to getGeoLocation.
 */
package com.ixvelia.location

import android.content.Context
import android.location.Location
import kotlinx.coroutines.CoroutineScope

internal class LocationChangedJobB(
  private val engine: SystemEngine,
  private val context: Context,
  private val location: Location,
  private val what: Int,
  private val cache: Boolean
) : suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    engine.getGeoLocation(context, location, scope, what, cache)
  }
}
