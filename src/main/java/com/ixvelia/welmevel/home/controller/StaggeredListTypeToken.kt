/*
 * Supplies Gson with the generic type ArrayList of StaggeredEntity for deserializing
 * staggered-grid lists.
 */
package com.ixvelia.welmevel.home.controller

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import java.util.ArrayList

class StaggeredListTypeToken : TypeToken<ArrayList<StaggeredGridEntity.StaggeredEntity>>()
