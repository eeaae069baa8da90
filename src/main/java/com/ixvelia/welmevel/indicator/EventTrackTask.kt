/*
 * Runnable whose constructor chooses between two modes. Type 0 builds a scheme record and saves it
 * through IndicatorUploader. Type 1 updates the shared session in ShareSession.current and logs
 * session starts and ends through ShareReporter. owner is typed Any and is cast back in run, so it
 * must match the constructor that set type.
 */
package com.ixvelia.welmevel.indicator

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONException
import org.json.JSONObject
import session.SessionLogger as ShareReporter
import session.SessionRecord as DialogCounter
import session.SessionState as ShareSession

class EventTrackTask : Runnable {
    /**
     * 0 comes from the scheme constructor and 1 from the share constructor; any other value makes
     * run do nothing.
     */
    private var type = 0

    private var target: String? = null

    /**
     * 时间
     */
    private var time: Long = 0
    private lateinit var owner: Any

    /**
     * scheme 事件上报构造
     */
    constructor(
        owner: IndicatorUploader,
        target: String,
        time: Long,
    ) {
        type = 0
        this.owner = owner
        this.target = target
        this.time = time
    }


    /**
     * 分享上报构造
     */
    constructor(owner: Context, time: Long, target: String?) {
        type = 1
        this.time = time
        this.target = target
        this.owner = owner
    }

    override fun run() {
        when (type) {
            0 -> {
                val owner = owner as IndicatorUploader
                val json = JSONObject()
                try {
                    // Common fields are added first, so any later key with the same name
                    // overwrites them.
                    owner.addCommonFields(json)
                    json.put("action", "scheme") // 事件类型
                    json.put("target", target)
                    json.put("elapsed", time)  //耗时
                    json.put("module", "os")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The record is saved even after a JSONException, holding only the fields added
                // before it.
                owner.saveRecord(json)
            }

            1 -> {
                val time = time
                val content = target
                val appContext = owner as Context
                val lastTime = ShareSession.current?.lastEventTime
                // With no current session, a new one is stamped with this event's time and its
                // start is logged.
                if (ShareSession.current == null) {
                    ShareSession.current = DialogCounter(time, null)
                    ShareReporter.logStart(appContext, content, ShareSession.sourceName)
                } else if (lastTime != null) {
                    val interval = time - lastTime
                    // The timeout comes from the fetched app settings for the Facebook application
                    // id, or 60 seconds if none. Example: with 60, an event 61000 ms after the
                    // last one ends the old session and starts a new one.
                    val seconds = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())?.sessionTimeoutInSeconds ?: 60
                    // Only gaps over 1000 ms count: a gap of 5000 ms raises interruptionCount,
                    // while 1000 ms or less changes nothing but the last time. A session with a
                    // null lastEventTime skips this check.
                    if (interval > seconds * 1000) {
                        ShareReporter.logEnd(content, ShareSession.current, ShareSession.sourceName)
                        ShareReporter.logStart(appContext, content, ShareSession.sourceName)
                        ShareSession.current = DialogCounter(time, null)
                    } else if (interval > 1000) {
                        //超过1秒计为有效点击
                        ShareSession.current?.let { it.interruptionCount++ }
                    }
                }
                //更新最后时间
                ShareSession.current?.lastEventTime = time
                // The session is saved after every type-1 event, including the one that just
                // created it.
                ShareSession.current?.save()
            }

        }
    }

}
