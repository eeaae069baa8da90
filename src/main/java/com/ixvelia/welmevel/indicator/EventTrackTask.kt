package com.ixvelia.welmevel.indicator

import android.content.Context
import appcontext.ApplicationContextHolder
import com.ixvelia.welmevel.share.dialog.DialogCounter
import org.json.JSONException
import org.json.JSONObject
import shareconfig.ShareConfigProvider
import sharereport.ShareReporter
import sharereport.ShareSession

/**
 * type records which constructor ran: 0 for scheme, 1 for share. run casts owner back to match, so
 * the type value and the owner class must stay paired.
 */
class EventTrackTask : Runnable {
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
                    owner.addCommonFields(json)
                    json.put("action", "scheme") // 事件类型
                    json.put("target", target)
                    json.put("elapsed", time)  //耗时
                    json.put("module", "os")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                owner.saveRecord(json)
            }

            1 -> {
                val time = time
                val content = target
                val appContext = owner as Context
                // lastTime is read before the record can be replaced below.
                val lastTime = ShareSession.record?.lastTime
                // The first share event opens a session and reports its start.
                if (ShareSession.record == null) {
                    ShareSession.record = DialogCounter(time, null)
                    ShareReporter.reportStart(
                        appContext, content, ShareSession.reportKey,
                    )
                } else if (lastTime != null) {
                    val interval = time - lastTime
                    // The window defaults to 60 seconds without config. With 60, a gap over 60000
                    // ms ends the old session, starts a new one and resets the counter.
                    val seconds = ShareConfigProvider.load(ApplicationContextHolder.get())?.seconds ?: 60
                    // A gap of 1000 ms or less adds no click. If the record exists but lastTime is
                    // null, nothing is counted and only lastTime is set.
                    if (interval > seconds * 1000) {
                        ShareReporter.reportEnd(content, ShareSession.record, ShareSession.reportKey)
                        ShareReporter.reportStart(
                            appContext, content, ShareSession.reportKey
                        )
                        ShareSession.record = DialogCounter(time, null)
                    } else if (interval > 1000) {
                        //超过1秒计为有效点击
                        ShareSession.record?.count = ShareSession.record?.count?.plus(1) ?: 0
                    }
                }
                //更新最后时间
                ShareSession.record?.lastTime = time
                // Every share event moves lastTime to this event's time and then flushes.
                ShareSession.record?.flush()
            }

        }
    }

}
