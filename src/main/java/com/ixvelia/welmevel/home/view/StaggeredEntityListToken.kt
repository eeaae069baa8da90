/*
 * Carries the full generic type ArrayList of StaggeredEntity, so Gson can deserialize such a list.
 */
package com.ixvelia.welmevel.home.view

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity

class StaggeredEntityListToken : TypeToken<ArrayList<StaggeredGridEntity.StaggeredEntity>>()
