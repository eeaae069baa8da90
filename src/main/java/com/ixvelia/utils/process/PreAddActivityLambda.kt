/*
 * Maps an index to an Activity by ignoring the index and always throwing NullPointerException.
 */
package com.ixvelia.utils.process

import android.app.Activity

internal object PreAddActivityLambda : (Int) -> Activity {
    override fun invoke(index: Int): Activity {
        throw NullPointerException("activity stack cant get pre add activity")
    }
}
