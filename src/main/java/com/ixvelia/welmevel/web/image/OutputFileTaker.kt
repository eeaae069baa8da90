/*
 * Holds a single mutable File reference, which is null until a file is assigned.
 */
package com.ixvelia.welmevel.web.image

import java.io.File

internal class OutputFileTaker (
    var file: File? = null,
)
