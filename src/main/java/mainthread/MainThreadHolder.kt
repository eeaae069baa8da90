package mainthread

import android.os.Handler

/**
 * Holds the main thread's handler; a runnable posted through it is taken back with
 * handler.removeCallbacks (app.home.block.EntranceActionHandler kind 7).
 */
class MainThreadHolder(@JvmField val handler: Handler)
