package resource

/**
 * The string of this resource id in the app's current language.
 */
fun Int.res2String(): String = ResourceUtils.getString(this)
