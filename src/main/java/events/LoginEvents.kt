package events

import com.ixvelia.welmevel.lego.event.LoginStatus
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Login and logout as they happen, for the home blocks that show account data. The home screen
 * emits on the login/logout broadcasts; block wrappers collect while they are shown.
 */
object LoginEvents {
    val loginStatusFlow = MutableSharedFlow<LoginStatus>(extraBufferCapacity = 1)
}
