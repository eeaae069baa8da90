/*
 * Gson type token for reading a JSON array into an ArrayList of StaggeredEntity items.
 */
package com.ixvelia.welmevel.home.fragment

import com.google.gson.reflect.TypeToken
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import java.util.ArrayList

class StaggeredEntityListType : TypeToken<ArrayList<StaggeredGridEntity.StaggeredEntity>>()
