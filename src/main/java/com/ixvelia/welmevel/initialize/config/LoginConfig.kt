/*
 * Fetches the site's login options from the network and caches them in the "LoginConfig" storage,
 * which the getters read back. fetchLoginList starts work on an IO scope and returns at once, so a
 * getter called right after it may still see the previous cache. refreshLoginList and the
 * companion entry point both go through the same fetch.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.storage.Storage
import com.ixvelia.welmevel.initialize.entity.LoginListEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers

internal class LoginConfig : LoginConfigStore {

    companion object {
        /**
         * Called at launch (launchinit.action); fetches into the stored copy.
         */
        fun fetchLoginList() {
            LoginConfig().fetchLoginList()
        }
    }

    /**
     * 刷新登录列表
     */
    fun fetchLoginList() {
        // runCatching swallows anything createScope throws, so a failed launch leaves the cache
        // untouched and never reaches the caller.
        runCatching {
            createScope(Dispatchers.IO) {
                val loginListEntity = Post<LoginListEntity>("sea_shell/sea_turtle_api/loginWay/listSite").await()
                if (loginListEntity.status == 200) {
                    // A null isHidden counts as visible, and entries without a loginWay are
                    // dropped; e.g. visible Email, hidden Phone and visible Google cache
                    // "Email,Google".
                    val loginTypes = loginListEntity.body.loginWayList
                        .filter { it.isHidden != true }
                        .mapNotNull { it.loginWay }
                    // An empty result writes nothing, so the last cached list and guide data stay
                    // in place.
                    if (loginTypes.isNotEmpty()) {
                        val storage = Storage("LoginConfig")
                        // 缓存登录方式
                        storage.putString("login_list", loginTypes.joinToString(","))
                        // 缓存引导页信息
                        val body = loginListEntity.body
                        storage.putString("guideImgUrl", body.guideImgUrl)
                        storage.putString("guideText", body.guideText)
                        // 缓存邀请码
                        storage.putInt(body.inviteCodeSwitch, "inviteCodeSwitch")
                    }
                }
            }
        }
    }

    override fun refreshLoginList() {
        fetchLoginList()
    }

    /**
     * 获取用户登录列表
     */
    override fun getLoginList(): List<String> {
        val loginList = Storage("LoginConfig").getStringWithDefault("login_list", "")
        // When nothing has been cached yet, only email login is offered.
        if (loginList.isNullOrEmpty()) {
            return listOf("Email")
        }
        // Empty segments are dropped, so "Email,,Google" yields [Email, Google].
        return loginList.split(",").filter { it.isNotEmpty() }
    }

    /**
     * 获取引导页信息
     */
    override fun getGuideInfo(): Map<String, String> {
        val storage = Storage("LoginConfig")
        // Missing keys map to empty strings, so the result always holds all three keys.
        return mapOf(
            "appearance" to storage.getStringWithDefault("appearance", "").orEmpty(),
            "guideImgUrl" to storage.getStringWithDefault("guideImgUrl", "").orEmpty(),
            "guideText" to storage.getStringWithDefault("guideText", "").orEmpty()
        )
    }

    /**
     * 获取邀请码开关
     */
    override fun getInviteCodeSwitch(): Int {
        val storage = Storage("LoginConfig")
        // An unset key gives 0.
        val key = storage.getInt("inviteCodeSwitch", 0)
        return key
    }

}
