package lineinit

import android.content.Context
import com.linecorp.linesdk.ManifestParser
import com.linecorp.linesdk.api.LineEnvConfig

/**
 * First-use set-up of the LINE SDK, run off the main thread: reads the endpoint configuration the
 * manifest names (kind 0 = login).
 */
class LineSdkInitTask(private val context: Context, private val kind: Int) : Runnable {
    var envConfig: LineEnvConfig? = null

    override fun run() {
        envConfig = ManifestParser().parse(context)
    }
}
