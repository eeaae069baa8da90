package com.aldabex.mobile.common

import java.io.File

/**
 * Resolves to the file's canonical form, or to its absolute form when that fails.
 */
object FileCanonicalizer : (File) -> File {
    /**
     * canonicalFile can throw (for example an IOException), so fall back to the absolute form; the
     * result is never relative.
     */
    override fun invoke(file: File): File = try {
        file.canonicalFile
    } catch (t: Throwable) {
        file.absoluteFile
    }
}
