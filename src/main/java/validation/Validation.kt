package validation

import android.widget.EditText

/**
 * A password field holds an invalid password when it is filled in but not longer than 6
 * characters (the login button needs more than 6). An empty field is not invalid.
 */
fun EditText.isInvalid(): Boolean {
    val length = text?.length ?: 0
    return length in 1..6
}
