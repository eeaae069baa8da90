/*
 * Accepts a file only if it is a directory that FileDigest.isReadableNonSymlink also accepts.
 */
package com.aldabex.mobile.common

import java.io.File
import app.net.FileDigest

internal object DirectoryFilter: (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isDirectory && FileDigest.isReadableNonSymlink(file)
}
