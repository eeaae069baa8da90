/*
 * Configures image loading for an UpdateDialog, using bg_update as both placeholder and error
 * image and attaching a LoadCallback built from the dialog, its index and 5.
 */
package com.ixvelia.welmevel.widget.dialog

import callbacks.LoadCallback
import com.ixvelia.welmevel.widget.R
import app.imageload.ImageLoadOptions

class UpdateImageLoader(private val dialog: UpdateDialog, private val index: Int) :
    (ImageLoadOptions) -> ImageLoadOptions {
    override fun invoke(options: ImageLoadOptions): ImageLoadOptions {
        return options.apply {
            placeholder = R.drawable.bg_update
            errorImage = R.drawable.bg_update
            listener = LoadCallback(dialog, index, 5)
        }
    }
}
