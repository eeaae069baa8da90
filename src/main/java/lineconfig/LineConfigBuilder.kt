package lineconfig

import android.content.Context

/**
 * What a LINE login is configured from: the screen that starts it and the nonce the returned ID
 * token must carry.
 */
class LineConfigBuilder(val context: Context, val nonce: String?)
