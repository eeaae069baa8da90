/*
 * Wraps Android Log calls. The companion functions write directly to Logcat and need no Logger
 * instance, while the enabled flag and logConfig are held per instance.
 */
package logging

import android.util.Log
import com.ixvelia.logger.LogcatLevel
import logconfig.DefaultLogConfig
import logconfig.LogConfig

class Logger(
    val enabled: Boolean,
) {
    val logConfig: LogConfig = DefaultLogConfig

    companion object {
        /** Logs format filled with args at debug level under the tag "Logger". */
        fun log(format: String, vararg args: Any?) {
            // String.format follows java.util.Formatter rules, so a format whose specifiers don't
            // fit args throws.
            Log.d("Logger", String.format(format, *args))
        }

        fun log(logcatLevel: LogcatLevel, tag: String, message: String?) {
            // The empty else branch drops any level other than the five listed, without logging.
            when (logcatLevel) {
                LogcatLevel.ERROR -> Log.e(tag, message)
                LogcatLevel.WARN -> Log.w(tag, message)
                LogcatLevel.INFO -> Log.i(tag, message)
                LogcatLevel.DEBUG -> Log.d(tag, message)
                LogcatLevel.VERBOSE -> Log.v(tag, message)
                else -> {
                }
            }
        }
    }
}
