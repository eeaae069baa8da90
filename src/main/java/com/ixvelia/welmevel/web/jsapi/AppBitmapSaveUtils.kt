package com.ixvelia.welmevel.web.jsapi

import android.net.Uri

/** An image saved to the phone's album: where it was written. */
class AppBitmapSaveUtils(val uri: Uri?)
