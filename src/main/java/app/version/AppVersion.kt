/*
 * Holds the app's current version, 1.0.7, as a VersionNumbers subclass.
 */
package app.version

import app.versioning.VersionNumbers

class AppVersion(vararg numbers: Int) : VersionNumbers(*numbers) {

    companion object {
        val CURRENT = AppVersion(1,0,7)

        init {
            AppVersion()
        }
    }
}
