/*
 * Puts the given MineFragment into its logged-out state when a broadcast carries a true boolean
 * extra "result". It clears the cached login flag and the stored user info, redraws the header,
 * removes the "level" menu row and the task data, and turns the first menu row back into a login
 * entry. A null intent or a missing or false extra changes nothing.
 */
package com.ixvelia.welmevel.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvelia.welmevel.mine.utils.MenuUtils
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils

class LogoutReceiver(private val fragment: MineFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val result = intent?.getBooleanExtra("result", false)
        if(result == true) {
            // Reset Local State
            fragment.cachedLoginStatus = false
            // The key is overwritten with the encryptDes result of an empty string rather than
            // removed.
            StorageManager.getStorage("mine_storage").putString("key_user_info", AndroidUtils.encryptDes("", "YOUR_DES_KEY"))
            
            // Update UI
            fragment.updateHeader(null)


            // Remove Level Item
            fragment.lastJumpUrl = ""
            val adapter = fragment.menuAdapter
            val list = adapter.menuList
            // Find and remove 'level' item
            val levelIndex = MenuUtils.indexOfMenuKey("level", list)
            // A -1 index means no "level" row is present, so nothing is removed and the adapter is
            // not notified.
            if (levelIndex != -1) {
                list.removeAt(levelIndex)
                adapter.notifyItemRemoved(levelIndex)
            }

            // Clear taskLive
            fragment.viewModel.taskLive.postValue(null)

            // Reset Login Item (Item 0)
            adapter.userInfo = null
            // The menu list is read again after the removal, so index 0 is the current first row.
            val list2 = adapter.menuList
            if (list2.isNotEmpty()) {
                val loginItem = list2[0]
                // Type 1 is the value this block writes. The check makes the reset, the redraw of
                // row 0 and the fetchMenuList call run only when row 0 is not already a login row.
                if (loginItem.menuType != 1) {
                    loginItem.menuType = 1
                    loginItem.jumpUrl = "welmevel://account/login"
                    loginItem.indexKey = "login"
                    fragment.menuAdapter.notifyItemRangeChanged(0, 1)
                    fragment.viewModel.fetchMenuList()
                }
            }
        }
    }
}
