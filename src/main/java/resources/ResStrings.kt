package resources

import android.content.Context

// The string of this resource id in the context's language.
fun Int.resString(context: Context): String = context.getString(this)

// The string of this resource id in the app's language.
fun Int.toResString(): String = resource.ResourceUtils.getString(this)
