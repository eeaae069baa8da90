/*
 * Supplies login and order screens with activity drawables and reward hint texts, all driven by
 * the index name of the first entry in the shared activity info held by WelmeVelActivityManager.
 * The indexName2 getter loads that info: on first access it reads a JSON string from local storage
 * and parses it with Gson. Every other member reaches it, directly or through hasActivityInfo.
 * Drawable getters return a resource whenever any index name exists, while hint getters pick a
 * string template per recognised index name and fill in a coin amount.
 */
package com.welmevel.activities

import activityinfo.ActivityInfoSource
import android.os.Process
import com.google.gson.Gson
import com.welmevel.activities.entity.ActivityInfoResult
import com.tencent.mmkv.MMKV
import com.ixvelia.storage.PreferenceStore
import resources.getFormattedStringFromAppContext
import app.report.StorageUtils

/**
 * 运营活动信息帮助类
 */
class ActivityInfoHelper : ActivityInfoSource {

    /**
     * Reading indexName2 here may trigger the one-time storage load; the result is true only when
     * the first body entry has a non-empty index name.
     */
    override val hasActivityInfo: Boolean
        get() = !indexName2.isNullOrEmpty()

    override val indexName2: String?
    get() {
            // 首次读取时从本地缓存恢复活动信息：64 位进程使用 MMKV，否则使用 PreferenceStore
            if (WelmeVelActivityManager.activityInfo == null) {
                // The check runs before any storage access and leaves activityInfo null, so the
                // next read retries the whole load.
                if (!StorageUtils.initialized) {
                    throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
                }
                val is64Bit = Process.is64Bit()
                val mmkv: MMKV?
                val preferenceStore: PreferenceStore?
                if (is64Bit) {
                    mmkv = MMKV.mmkvWithID("activity")
                    mmkv.enableAutoKeyExpire(0)
                    preferenceStore = null
                } else {
                    preferenceStore = PreferenceStore(StorageUtils.appContext, "activity")
                    mmkv = null
                }
                val json: String? = if (!is64Bit) {
                    preferenceStore?.getString("activity_info", "")
                } else {
                    mmkv!!.decodeString("activity_info")
                }
                // A missing or empty stored string still installs an empty ActivityInfoResult, so
                // later reads skip storage while that value stays set.
                if (!json.isNullOrEmpty()) {
                    WelmeVelActivityManager.activityInfo = Gson().fromJson(json, ActivityInfoResult::class.java)
                } else {
                    WelmeVelActivityManager.activityInfo = ActivityInfoResult()
                }
            }
            // Only the first body entry counts; a null or empty body yields null, which makes
            // every getter below return null.
            return WelmeVelActivityManager.activityInfo?.body?.firstOrNull()?.indexName
        }

    override fun getLoginBgGuideTopCoinRes(): Int? {
        return if (hasActivityInfo) {
            R.drawable.activity_login_bg_guide_top_coin
        } else {
            null
        }
    }

    override fun getLoginRewardHint(): String? {
        // Any index name other than these two, including null, gives no hint.
        return when (indexName2) {
            "activity_register_send_coins" -> {
                getFormattedStringFromAppContext(R.string.app_70001_login_reward_hint_new, WelmeVelActivityManager.getCoinsByIndexName("activity_register_send_coins"))
            }
            "activity_invite_friend_send_coins" -> {
                getFormattedStringFromAppContext(R.string.app_70001_login_invite_reward_hint, WelmeVelActivityManager.getCoinsByIndexName("activity_invite_friend_send_coins"))
            }
            else -> null
        }
    }

    override fun getLoginBgTopCoinRes(): Int? {
        return if (hasActivityInfo) {
            R.drawable.activity_login_bg_top_coin_new
        } else {
            null
        }
    }

    /**
     * Same branches and templates as getLoginRewardHint, so both return identical text.
     */
    override fun getLoginRewardHintCopy(): String? {
       return when (indexName2) {
            "activity_register_send_coins" -> {
                getFormattedStringFromAppContext(R.string.app_70001_login_reward_hint_new, WelmeVelActivityManager.getCoinsByIndexName("activity_register_send_coins"))
            }
            "activity_invite_friend_send_coins" -> {
                getFormattedStringFromAppContext(R.string.app_70001_login_invite_reward_hint, WelmeVelActivityManager.getCoinsByIndexName("activity_invite_friend_send_coins"))
            }
            else -> null
        }
    }

    override fun getOrderIntegralBgRes(): Int? {
        return if (hasActivityInfo) {
            R.drawable.activity_order_integral_bg
        } else {
            null
        }
    }

    override fun getOrderRewardHint(): String? {
        return when (indexName2) {
            "activity_invite_friend_send_coins" -> {
                // The invite hint uses inviterCoins of the first matching body entry rather than
                // getCoinsByIndexName; if no entry matches, an empty string is inserted.
                getFormattedStringFromAppContext(R.string.app_70001_order_login_invite_reward_hint,
                    WelmeVelActivityManager.activityInfo?.body?.find { it.indexName == "activity_invite_friend_send_coins" }?.inviterCoins.orEmpty())
            }
            "activity_register_send_coins" -> {
                getFormattedStringFromAppContext(R.string.app_70001_order_login_reward_hint_new,
                    WelmeVelActivityManager.getCoinsByIndexName("activity_register_send_coins"))
            }
            else -> null
        }
    }
}
