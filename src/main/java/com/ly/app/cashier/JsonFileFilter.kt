/*
 * Passes only files whose extension is exactly "json", case-sensitive.
 */
package com.ly.app.cashier

import java.io.File
import java.io.FileFilter

class JsonFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.extension == "json"
}
