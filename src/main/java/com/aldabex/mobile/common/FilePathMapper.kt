package com.aldabex.mobile.common

import java.io.File

/**
 * Yields a file's path.
 */
object FilePathMapper : (File) -> String {
    /**
     * The path exactly as the File was built, neither canonicalized nor made absolute.
     */
    override fun invoke(file: File): String = file.path
}
