/*
 * Points database files at the no-backup files directory, creating that directory first if it is
 * missing.
 */
package app.net

import android.content.Context
import android.content.ContextWrapper
import java.io.File

class NoBackupContextWrapper(base: Context) : ContextWrapper(base) {
    override fun getDatabasePath(name: String): File {
        val dbPath = baseContext.noBackupFilesDir
        if (!dbPath.exists()) {
            dbPath.mkdirs()
        }
        return File(dbPath, name)
    }
}
