package unnamed

import android.os.Bundle

/** Small Bundle builders for route extras. */
object BundleUtils {
    /** A Bundle holding one string under key. */
    @JvmStatic
    fun singleStringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
