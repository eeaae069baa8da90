/*
 * Holds the application context for app-wide use; reading it before it is set throws
 * IllegalStateException.
 */
package com.ixvelia.welmevel.base

import android.app.Application
import android.content.Context
import kotlin.properties.Delegates

object PropertyRefs {
    private var INSTANCE: Application by Delegates.notNull()

    var appContext: Context by Delegates.notNull()
}
