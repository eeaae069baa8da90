package resource

import android.content.Context

/**
 * The text of a string resource in the current language (see ResourceUtils.getString).
 */
fun localizedString(id: Int, context: Context): String = ResourceUtils.getString(id, context)
