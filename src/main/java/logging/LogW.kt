package logging

import android.util.Log

/** A warning line in logcat under the given tag. */
fun logW(tag: String, message: String) {
    Log.w(tag, message)
}
