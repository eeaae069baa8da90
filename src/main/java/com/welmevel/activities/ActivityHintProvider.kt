/*
 * Supplies login and order screens with icons and reward text that depend on the running activity.
 * The activity is the index name of the first entry in the shared ActivityInfoHolder.activityInfo.
 * getActivityIndexName fills that field from local storage when nothing has set it yet, and every
 * other method goes through it, either directly or via hasActivity. Icon getters return a drawable
 * only while an index name exists. Text getters pick a string resource for one of two known index
 * names, format it with that entry's coins, and return null for any other name.
 */
package com.welmevel.activities

import com.google.gson.Gson
import com.welmevel.activities.entity.ActivityInfoResult
import service.ActivityHintSource
import resource.ResourceUtils
import com.ixvelia.storage.StorageManager as KvStorage

class ActivityHintProvider : ActivityHintSource {

    override fun hasActivity(): Boolean {
        return !getActivityIndexName().isNullOrEmpty()
    }

    /**
     * When storage has no cached value, an empty ActivityInfoResult is stored so later calls skip
     * the storage read; the null check is not synchronized, so two first calls running at once may
     * both read storage.
     */
    override fun getActivityIndexName(): String? {
        // Lazily restore the cached activity info from local storage
        if (ActivityInfoHolder.activityInfo == null) {
            val result = KvStorage.getStorage("STORAGE_ACTIVITY").getString("activity_info")
            if (result.isNullOrEmpty()) {
                ActivityInfoHolder.activityInfo = ActivityInfoResult()
            } else {
                ActivityInfoHolder.activityInfo = Gson().fromJson(
                    result, ActivityInfoResult::class.java
                )
            }
        }
        // Only the first body entry counts: for a body of [register, invite] this returns
        // "activity_register_send_coins" even though an invite entry is present.
        return ActivityInfoHolder.activityInfo?.body?.firstOrNull()?.indexName
    }

    override fun getGuideTopCoinIcon(): Int? {
        return if (hasActivity()) R.drawable.activity_login_bg_guide_top_coin else null
    }

    override fun getLoginRewardHint(): String? {
        // The coins come from the entry whose index name matches, not necessarily the first one;
        // if no entry matches, an empty string is formatted in.
        return when (getActivityIndexName()) {
            "activity_invite_friend_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_login_invite_reward_hint,
                ActivityInfoHolder.getCoinsByIndexName("activity_invite_friend_send_coins")
            )

            "activity_register_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_login_reward_hint_new,
                ActivityInfoHolder.getCoinsByIndexName("activity_register_send_coins")
            )

            else -> null
        }
    }

    override fun getLoginBgTopCoinIcon(): Int? {
        return if (hasActivity()) R.drawable.activity_login_bg_top_coin_new else null
    }

    /**
     * Uses the same resources and coin lookups as getLoginRewardHint, so both return the same text
     * for a given activity.
     */
    override fun getLoginRewardTip(): String? {
        return when (getActivityIndexName()) {
            "activity_invite_friend_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_login_invite_reward_hint,
                ActivityInfoHolder.getCoinsByIndexName("activity_invite_friend_send_coins")
            )

            "activity_register_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_login_reward_hint_new,
                ActivityInfoHolder.getCoinsByIndexName("activity_register_send_coins")
            )

            else -> null
        }
    }

    override fun getOrderIntegralBgIcon(): Int? {
        return if (hasActivity()) R.drawable.activity_order_integral_bg else null
    }

    /**
     * For the invite activity this formats the entry's inviterCoins rather than coins, with an
     * empty string when that value is missing.
     */
    override fun getOrderRewardHint(): String? {
        return when (getActivityIndexName()) {
            "activity_invite_friend_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_order_login_invite_reward_hint,
                ActivityInfoHolder.activityInfo?.body?.find { it.indexName == "activity_invite_friend_send_coins" }?.inviterCoins
                    ?: ""
            )

            "activity_register_send_coins" -> ResourceUtils.getString(
                R.string.app_70001_order_login_reward_hint_new,
                ActivityInfoHolder.getCoinsByIndexName("activity_register_send_coins")
            )

            else -> null
        }
    }
}
