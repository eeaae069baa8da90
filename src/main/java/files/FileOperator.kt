package files

import android.content.Context
import com.ixvelia.welmevel.base.AppContextHolder

/**
 * The application context that file sharing builds its FileProvider uris with (authority
 * "<package>.andoFileProvider"); it is the app's own context once the Application has started.
 */
object FileOperator {
    @JvmStatic
    val appContext: Context?
        get() = AppContextHolder.getAppContext()
}
