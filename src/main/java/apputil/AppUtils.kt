package apputil

import resource.ResourceUtils

object AppUtils {
    /** A string resource read through the application context. */
    fun getStringFromAppContext(id: Int): String = ResourceUtils.getString(id)
}
