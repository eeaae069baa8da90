/*
 * Loads the list of running campaigns once, caches it, and shows the reward popup that the server
 * reports for the user. Accessing the object first triggers activityInfo(), which posts a
 * background request, saves the response as JSON and then sets activityInfo. queryCoin() later
 * asks the popup endpoint and hands the answer to showCoinResult on the main thread. There the
 * first successful entry decides whether an invite report is sent and which dialog, if any,
 * appears.
 */
package com.welmevel.activities

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.welmevel.activities.entity.ActivityInfoResult
import com.welmevel.activities.entity.CoinResultEntity
import com.tencent.mmkv.MMKV
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.widget.dialog.CommonDialog
import com.ixvelia.welmevel.widget.dialog.GoldCoinsDialog
import com.ixvelia.network.Post
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.utils.process.ActivityStack
import app.report.StorageUtils
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@OptIn(DelicateCoroutinesApi::class)
object WelmeVelActivityManager {
    /**
     * Stays null until a fetch returns status 200; written from a background coroutine and read by
     * getCoinsByIndexName and showCoinResult.
     */
    @Volatile
    @JvmField
    var activityInfo: ActivityInfoResult? =null
    @Volatile
    var initialized = false

    /**
     * Uses the first body entry whose indexName matches exactly; yields "" when info is not loaded
     * yet, nothing matches, or that entry has no coins.
     */
    fun getCoinsByIndexName(indexName: String): String {
        return activityInfo?.body?.firstOrNull {
            val verify = it.indexName == indexName
            verify
        }?.coins.orEmpty()
    }



    /**
     * Runs once, on the first access to the object, so the fetch starts before any caller reads
     * activityInfo.
     */
    init {
        activityInfo()
    }

    /** Fetches the running campaigns; the answer is kept in the "activity" store. */
    fun activityInfo() {
        // The coroutine is not tied to any screen lifecycle, so it keeps running after the caller
        // is gone.
        GlobalScope.launch {
            // A failed request is dropped (it would otherwise end the process) and the last info stays.
            val result = kotlin.runCatching {
                Post<ActivityInfoResult>("sea_shell/sea_whale_api/activity/priority").await()
            }.getOrNull() ?: return@launch

            // A non-200 response changes neither the store nor the in-memory value.
            if (result.status == 200) {
                if (!StorageUtils.initialized) {
                    throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
                }
                // 64-bit processes store in MMKV, others in DataStore
                val is64Bit = android.os.Process.is64Bit()
                var store: PreferenceStore? = null
                val mmkv: MMKV?
                if (is64Bit) {
                    mmkv = MMKV.mmkvWithID("activity")
                    // Enables MMKV's per-key expiry, with 0 passed as the default duration.
                    mmkv.enableAutoKeyExpire(0)
                } else {
                    store = PreferenceStore(StorageUtils.appContext, "activity")
                    mmkv = null
                }
                // The same JSON goes under key "activity_info" in either backend, so a reader must
                // pick the backend by the same bitness check.
                val json = Gson().toJson(result)
                if (!is64Bit) {
                    store?.putValue(stringPreferencesKey("activity_info"), json ?: "")
                } else {
                    mmkv!!.encode("activity_info", json)
                }
                // Every successful response replaces the in-memory value, so a reload shows the
                // new campaigns.
                activityInfo = result
            }
        }
    }



    fun queryCoin() {
        GlobalScope.launch {
            // Waits two seconds before asking for the popup.
            delay(2000)
            // Request failures are swallowed here, so nothing is shown and nothing is reported.
            kotlin.runCatching {
                val entity = Post<CoinResultEntity>("sea_shell/sea_whale_api/popup/query").await()
                // The dialogs are built and shown on the main looper, so the result is posted
                // there.
                Handler(Looper.getMainLooper()).post {
                    showCoinResult(entity)
                }
            }
        }
    }

    private fun showCoinResult(it : CoinResultEntity) {
        val activityCoinInfo = WelmeVelActivityManager.activityInfo
        WelmeVelActivityManager.initialized = false
        val body = it.body
        // A missing or non-200 status, or an empty body, ends here with no report and no dialog.
        if(null ==it.status || 200 != it.status || null == body || body.isEmpty()){
            return
        }
        // Only the first entry with success == true is used, and the rest are ignored.
        val result = body.filter {
            it.success == true
        }?.firstOrNull()
        if(null == result){
            return
        }
        if(result.indexName == "activity_invite_friend_send_coins"){
            val info = WelmeVelActivityManager.activityInfo
            var status : Int = 0
            status = result.status ?: 0

            val jsonObject = JSONObject()
            var detailString  = ""
            // Status 10 maps to "checking"; 1, 2 and 5 map to "succeed"; 3, 4 and 6 map to
            // "failure". Any other value, including a null status read as 0, only sets detail, so
            // the JSON is {"detail":"failure"}.
            if (status==10) {
                detailString = "checking"
                jsonObject.put("result", "checking")
            }
            else{
                when(status){
                    1->{
                        detailString = "bothParties"
                        jsonObject.put("result", "succeed")
                    }
                    2->{
                        detailString = "invitee"
                        jsonObject.put("result", "succeed")
                    }
                    5->{
                        detailString = "inviter"
                        jsonObject.put("result", "succeed")
                    }
                    3->{
                        detailString = "riskControl"
                        jsonObject.put("result", "failure")
                    }
                    4->{
                        detailString = "blacklist"
                        jsonObject.put("result", "failure")
                    }
                    6->{
                        detailString = "filter"
                        jsonObject.put("result", "failure")
                    }
                    else->{
                        detailString = "failure"
                    }
                }
            }

            jsonObject.put("detail", detailString)

            // The event is sent for every invite result, before any decision about the dialog.
            DataReporter.nativeSend(
                11731,
                "APP-homepage",
                "show",
                "rewardResult",
                jsonObject.toString()
            )
            // Popup type 4 shows the gold-coin dialog only when coins > 0. For example, coins 0
            // returns without showing either dialog.
            if(result.success == true && result.inviteCodePopupType ==4 ){

                if(result.coins != null && result.coins!! > 0){

                }else{
                    return
                }
                val context = ActivityStack.getTopActivity()
                // 如果获取到的Activity已经被销毁，则直接返回，不予显示
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
                val newPlayCoinDialog = GoldCoinsDialog(context, result.coins.toString())
                newPlayCoinDialog.show()

            }else if(result.success == true){
                // Any other popup type shows the generic dialog, with the title as its text next
                // to the icon, content and button from the same entry.
                val dialogContent =result.title
                val context = ActivityStack.getTopActivity()
                // 如果获取到的Activity已经被销毁，则直接返回，不予显示
                if (context.isFinishing || context.isDestroyed) {
                    return
                }

                CommonDialog(context, result.iconUrl, dialogContent, result.content, result.button).show()
            }

        }else{
            // Register rewards send no report and show the gold-coin dialog only for a positive
            // coin count.
            if(result.indexName == "activity_register_send_coins"){
                if(result.success == true && result.coins!= null) {
                    //弹窗展示恭喜获得X金币
                    if(result.coins != null && result.coins!! > 0) {
                        val context = ActivityStack.getTopActivity()

                        if (context.isFinishing || context.isDestroyed) {
                            return
                        }

                        val newPlayCoinDialog = GoldCoinsDialog(context,result.coins.toString())
                        newPlayCoinDialog.show()
                    }
                }
            }
        }
    }
}
