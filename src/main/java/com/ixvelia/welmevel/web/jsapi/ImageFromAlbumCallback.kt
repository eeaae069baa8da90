/*
 * Passes the album picker's JSON result string straight to its task's handler.
 */
package com.ixvelia.welmevel.web.jsapi

class ImageFromAlbumCallback(var task: ImageFromAlbumTask) : (String) -> Unit {
    override fun invoke(resultJsonString: String) {
        task.handler.complete(resultJsonString)
    }

}
