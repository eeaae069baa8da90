/*
 * Dispatches a single callback by `kind` to update `MineFragment`'s menu list. Kinds 1 and 2 fill
 * in the image options for the header picture, and every other kind takes a loaded value and edits
 * `fragment.menuAdapter` rows. Those values are the menu, the login flag, the user, the balance,
 * coupons, coins, the subscribe flags and save result, the email binding and member data. Kind 0
 * rebuilds `menuList` and then asks the view model to load data. The other kinds find rows in that
 * list by index key and skip the change when the list is empty or the key is missing.
 * `lastJumpUrl` and `cachedUserJson` on the fragment carry state between calls.
 */
package com.ixvelia.welmevel.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.events2.MiscUtils
import app.image.transform.HeaderTransformation
import app.imageload.ImageLoadOptions
import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.mine.entity.BalanceEntity
import com.ixvelia.welmevel.mine.entity.BindEmailEntity
import com.ixvelia.welmevel.mine.entity.CoinResponse
import com.ixvelia.welmevel.mine.entity.CouponEntity
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.entity.MenuResponse
import com.ixvelia.welmevel.mine.entity.UserEntity
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.welmevel.mine.utils.MenuBuilder
import com.ixvelia.welmevel.mine.utils.MenuUtils
import com.ixvelia.welmevel.mine.utils.SubscribeSaveWrapper
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import service.LoginService
import java.util.ServiceLoader

// Observers and image-load options of MineFragment, selected by kind.
class MineFragmentCallback(val fragment: MineFragment, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * `kind` picks the branch, and `p1` is cast to the type that branch expects, so a value of the
     * wrong type throws `ClassCastException`.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null menu or an empty body changes nothing, including the data loads at the
                // end of this branch.
                val menu = p1 as MenuResponse?
                if (menu != null && menu.body.isNotEmpty()) {
                    val body = menu.body
                    val jsonStr = Gson().toJson(body)
                    // The scope reuses `lifecycleScope`'s context, so the IO job is a child of the
                    // fragment's lifecycle job and is cancelled with it.
                    CoroutineScope(fragment.lifecycleScope.coroutineContext.plus(Dispatchers.IO)).launch {
                        fragment.onMenuLoaded(jsonStr)
                    }
                    // The invite-friend show event is only sent while the fragment is visible and
                    // the current list already holds an "inviteFriends" row; -1 from
                    // `indexOfMenuKey` means no match.
                    if (fragment.isVisible) {
                        if (MenuUtils.indexOfMenuKey("inviteFriends", fragment.menuAdapter.menuList) != -1) {
                            val map = HashMap<String, String>()
                            map["page"] = "mine"
                            DataReporter.nativeSend(12187, "APP-Mine", "show", "inviteFriend", JsonUtils.toJson(map))
                        }
                    }
                    // `lastJumpUrl` holds the last menu body JSON here. If two calls carry the
                    // same body, the second skips the list rebuild but still runs the loads below.
                    val unchanged = jsonStr == fragment.lastJumpUrl
                    fragment.lastJumpUrl = jsonStr
                    if (!unchanged) {
                        // The entry row depends on the login state when the menu arrives.
                        val bdg = MineFragment.buildEntryMenuBean(fragment.isLoggedIn())
                        val sc = fragment.viewModel.showConfig.value
                        // The "level" row (type 7) is only added when the show config's `openFlag`
                        // is true, otherwise null is passed to `buildMenuList`.
                        val bg = if (sc?.body?.openFlag == true) {
                            MenuResponse.MenuBean().apply {
                                menuType = 7
                                indexKey = "level"
                            }
                        } else {
                            null
                        }
                        val bl = MenuBuilder.buildMenuList(bdg, bg, body)
                        val menuAdapter = fragment.menuAdapter
                        // Logged out, `userInfo` is cleared. Logged in, it is read back from the
                        // stored user info, and an empty stored string leaves it null instead of
                        // parsing.
                        menuAdapter.userInfo = if (!fragment.isLoggedIn()) {
                            null
                        } else {
                            val s = MiscUtils.loadDecryptedUserInfo()
                            var g: UserEntity.UserInfo? = null
                            if (s.length > 0) {
                                g = Gson().fromJson(s, UserEntity.UserInfo::class.java)
                            }
                            g
                        }
                        val adapter = fragment.menuAdapter
                        // `menuList` is cleared and refilled in place, so code holding this list
                        // sees the new rows.
                        adapter.menuList.clear()
                        adapter.menuList.addAll(bl)
                        adapter.notifyDataSetChanged()
                        fragment.menuAdapter.notifyDataSetChanged()
                    }
                    // These loads run after the list is rebuilt, so their results find the new
                    // rows. The login-only loads are skipped while logged out.
                    if (fragment.isLoggedIn()) fragment.viewModel.loadLoginData()
                    if (fragment.isLoggedIn()) fragment.viewModel.loadLoginExtraData()
                    fragment.viewModel.loadPublicData()
                    fragment.viewModel.loadConfigData(fragment.isLoggedIn())
                    fragment.viewModel.loadOperationData(fragment.isLoggedIn())
                    fragment.fetchUserInfo()
                }
            }
            // `apply` returns the same options object with the header drawable as both placeholder
            // and error image and `HeaderTransformation` applied.
            1 -> return (p1 as ImageLoadOptions).apply {
                placeholderDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.mine_common_header)
                errorDrawable = placeholderDrawable
                transformations = listOf(HeaderTransformation())
            }
            // Same settings as kind 1.
            2 -> return (p1 as ImageLoadOptions).apply {
                placeholderDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.mine_common_header)
                errorDrawable = placeholderDrawable
                transformations = listOf(HeaderTransformation())
            }
            3 -> {
                // The layout only changes while the fragment is added, since it needs an attached
                // fragment.
                val isLoggedIn = p1 as Boolean
                if (fragment.isAdded) fragment.updateLoggedInLayout(isLoggedIn)
            }
            4 -> {
                // The user body is stored encrypted under "key_user_info", the same entry kind 0
                // reads back through `loadDecryptedUserInfo`.
                val user = p1 as UserEntity?
                if (user != null) {
                    val info = user.body
                    if (info != null) {
                        StorageManager.getStorage("mine_storage")
                            .putString("key_user_info", AndroidUtils.encryptDes(Gson().toJson(info), "CHANGEME"))
                        fragment.updateHeader(info)
                        // Row 0 is only touched when the list has rows.
                        val list = fragment.menuAdapter.menuList
                        if (list.isNotEmpty()) {
                            val first = list[0].menuType
                            val old = fragment.menuAdapter.userInfo
                            // The header is left alone when the shown user info has not changed
                            val unchanged = (first == null || first != 1) && old != null &&
                                old.nickname == info.nickname &&
                                old.userPhotoUrl == info.userPhotoUrl &&
                                MineFragment.formatAccountText(info) == MineFragment.formatAccountText(old)
                            // For example, if the first row's `menuType` is 1, `unchanged` is
                            // false even with equal data, so row 0 is turned into the profile row.
                            if (!unchanged) {
                                fragment.menuAdapter.run {
                                    userInfo = info
                                    val jumpUrl = "${HostConfig.webHostUrl}pbase/userInfo?needLogin=1&needTitleBar=0"
                                    // Row 0 becomes a type 0 "profile" row named after the
                                    // nickname, linking to the web user info page with login
                                    // required and no title bar.
                                    menuList[0].name = info.nickname
                                    menuList[0].indexKey = "profile"
                                    menuList[0].apply { menuType = 0; this.jumpUrl = jumpUrl }
                                    notifyItemChanged(0)
                                }
                            }
                        }
                        val email = info.email
                        // Only an email that is present but empty removes the subscribe row; a
                        // null email leaves it as it is.
                        if (email != null && email.isEmpty()) fragment.menuAdapter.updateSubscribe(null)
                    }
                }
            }
            5 -> {
                // Kinds 5 and 6 work alike: the value goes into the right tag of the "rewards" or
                // "coupon" child of the "balanceGroup" row.
                val entity = p1 as BalanceEntity?
                if (entity != null) {
                    val balance = entity.body?.balance
                    val menuList = fragment.menuAdapter.menuList
                    if (balance != null && menuList.isNotEmpty()) {
                        val idx = MenuUtils.indexOfMenuKey("balanceGroup", menuList)
                        // The range check also rejects -1 when no "balanceGroup" row exists.
                        if (idx in 0 until menuList.size) {
                            val m = fragment.menuAdapter.menuList[idx].groupMenu?.find { it.indexKey == "rewards" }
                            if (m != null) {
                                // The model's tag name is set as well, so a full rebind shows the
                                // same value as the partial bind that gets this payload.
                                val payload = Bundle().apply { putString("rightTagText", balance); putString("indexKey", "rewards") }
                                if (menuList[idx].groupMenu.let { !it.isNullOrEmpty() }) {
                                    menuList[idx].groupMenu?.forEach { if (it.indexKey == "rewards") it.extend?.rightTag?.name = balance }
                                }
                                fragment.menuAdapter.notifyItemChanged(idx, payload)
                            }
                        }
                    }
                }
            }
            6 -> {
                val entity = p1 as CouponEntity?
                if (entity != null) {
                    val count = entity.body?.enableCount
                    val menuList = fragment.menuAdapter.menuList
                    if (count != null && menuList.isNotEmpty()) {
                        val idx = MenuUtils.indexOfMenuKey("balanceGroup", menuList)
                        if (idx in 0 until menuList.size) {
                            val m = fragment.menuAdapter.menuList[idx].groupMenu?.find { it.indexKey == "coupon" }
                            if (m != null) {
                                // The coupon count goes into the tag the same way as the balance
                                // in kind 5.
                                val payload = Bundle().apply { putString("rightTagText", count); putString("indexKey", "coupon") }
                                if (menuList[idx].groupMenu.let { !it.isNullOrEmpty() }) {
                                    menuList[idx].groupMenu?.forEach { if (it.indexKey == "coupon") it.extend?.rightTag?.name = count }
                                }
                                fragment.menuAdapter.notifyItemChanged(idx, payload)
                            }
                        }
                    }
                }
            }
            7 -> {
                val entity = p1 as CoinResponse?
                if (entity != null) {
                    val coins = entity.body?.coins
                    val menuList = fragment.menuAdapter.menuList
                    if (coins != null && menuList.isNotEmpty()) {
                        // The coin count is shown on the "inviteFriends" row and kept in
                        // `cachedUserJson`, which the click handler reports for that row.
                        val idx = MenuUtils.indexOfMenuKey("inviteFriends", menuList)
                        if (idx in 0 until menuList.size) {
                            val payload = Bundle().apply { putString("rightTagText", coins) }
                            fragment.cachedUserJson = coins
                            fragment.menuAdapter.notifyItemChanged(idx, payload)
                        }
                    }
                }
            }
            8 -> {
                // With true, the type 6 "subscribe" row is shown only if subscribe is enabled and
                // an email is known. False removes it, and null changes nothing.
                val showTask = p1 as Boolean?
                if (showTask == true) {
                    val menuBean = if (fragment.viewModel.subscribeEnabled.value == true)
                        MenuResponse.MenuBean().apply { menuType = 6; indexKey = "subscribe" } else null
                    if (menuBean != null) {
                        val logged = try {
                            // Tries the default service loader first, then the class loader of
                            // `LoginService`. A thrown exception is printed and counts as no
                            // service.
                            ServiceLoader.load(LoginService::class.java).firstOrNull()
                                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // With no service, the email is null and the check below falls back to the
                        // view model's user info email.
                        val email = (logged as LoginInterfaceImpl?)?.getEmail()
                        // The subscribe entry needs an email, from the login service or the user info
                        if (!email.isNullOrEmpty()
                            || fragment.viewModel.userInfo.value?.body?.email?.isNotEmpty() == true) {
                            fragment.menuAdapter.updateSubscribe(menuBean)
                        } else {
                            fragment.menuAdapter.updateSubscribe(null)
                        }
                    } else {
                        fragment.menuAdapter.updateSubscribe(null)
                    }
                } else if (showTask == false) {
                    fragment.menuAdapter.updateSubscribe(null)
                }
            }
            9 -> {
                // `checked` marks a result as consumed, so a second delivery of the same wrapper
                // is treated like no result.
                val wrapper = p1 as SubscribeSaveWrapper?
                val data = if (wrapper != null && !wrapper.checked) {
                    wrapper.checked = true
                    wrapper.entity
                } else {
                    null
                }
                val idx = MenuUtils.indexOfMenuKey("subscribe", fragment.menuAdapter.menuList)
                val payload = Bundle().apply { putBoolean("subscribeStatus", false) }
                // A fresh result with status 200 shows its message and removes the subscribe row.
                // A fresh result with another status does nothing.
                if (data != null) {
                    if (data.status == 200) {
                        data.message?.let { r_2.X(it) }
                        fragment.menuAdapter.updateSubscribe(null)
                    }
                } else {
                    // A null or already consumed result sends `subscribeStatus` false to the
                    // "subscribe" row.
                    fragment.menuAdapter.notifyItemChanged(idx, payload)
                }
            }
            10 -> {
                // The "emailBind" row (type 8) needs both the guide flag and non-empty bind text.
                // Without the text, `bindEmail` is still set but the row is removed.
                val emailEntity = p1 as BindEmailEntity.BindEmail?
                if (emailEntity != null && emailEntity.guideBoundEmailFlag) {
                    val text = fragment.viewModel.bindEmailInfo.value?.text
                    val menuBean = if (!text.isNullOrEmpty())
                        MenuResponse.MenuBean().apply { menuType = 8; indexKey = "emailBind" } else null
                    fragment.menuAdapter.let {
                        it.bindEmail = emailEntity
                        it.updateEmailBind(menuBean)
                    }
                } else {
                    fragment.menuAdapter.let { it.bindEmail = null; it.updateEmailBind(null) }
                }
            }
            else -> {
                // Any `kind` other than 0 to 10 ends here and is read as member data.
                val memberOp = p1 as MemberOperationEntity?
                if (memberOp != null) {
                    fragment.menuAdapter.memberInfo = memberOp.body
                    val taskBean = MenuResponse.MenuBean().apply { menuType = 9; indexKey = "task" }
                    val adapter = fragment.menuAdapter
                    // The membership show event is sent for every non-null value, even when its
                    // body is null.
                    DataReporter.nativeSend(12618, "APP-Mine", "show", "membership",
                        JSONObject().toString())
                    val entity = memberOp.body
                    if (entity != null) {
                        // The existing "task" row gets the member body as a payload before
                        // `updateTask` runs with the new type 9 bean.
                        if (adapter.menuList.isNotEmpty()) {
                            val idx = MenuUtils.indexOfMenuKey("task", adapter.menuList)
                            if (idx >= 0 && idx < adapter.menuList.size) {
                                fragment.menuAdapter.notifyItemChanged(idx, Bundle().apply { putSerializable("showMember", entity) })
                            }
                        }
                    }
                    fragment.menuAdapter.updateTask(taskBean)
                } else {
                    fragment.menuAdapter.updateTask(null)
                }
            }
        }
        // The observer kinds return `Unit`; only kinds 1 and 2 return their options.
        return Unit
    }
}
