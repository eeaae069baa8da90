package app.feature

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvelia.welmevel.mine.MineFragment

/**
 * The local "login" broadcast for a screen; kind picks the screen: 7 the Me tab, which shows the
 * logged-in layout and loads the user's profile, member data and menu again.
 */
class LoginReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            7 -> {
                val fragment = target as MineFragment
                fragment.refreshLoginStatusAsync { fragment.updateLoggedInLayout(it) }
                fragment.fetchUserInfo()
                fragment.viewModel.fetchMenuList()
            }
        }
    }
}
