/*
 * Runnable whose constructor chooses between two modes. Type 0 builds a tap record with target,
 * coordinate and elapsed time and saves it through IndicatorUploader. Type 1 calls c on the I_2
 * owner with false, the b of the M target, the elapsed value and the key event's eventTime. The
 * fields are typed Any? and cast in run, so each must hold the type its constructor stored.
 */
package com.ixvelia.welmevel.indicator

import android.view.KeyEvent
import io.flutter.embedding.android.I_2
import io.flutter.embedding.android.M
import org.json.JSONException
import org.json.JSONObject

class TouchEventTask : Runnable {
    private var type = 0

    private var target: Any? = null

    /**
     * 坐标
     */
    private var coord: Any? = null

    /**
     * 耗时
     */
    private var elapsed: Long = 0
    private var owner: Any? = null

    /**
     * 上传构造
     */
    constructor(
        owner: IndicatorUploader, target: String?, coord: String?, elapsed: Long,
    ) {
        type = 0
        this.owner = owner
        this.target = target
        this.coord = coord
        this.elapsed = elapsed
    }

    /**
     * 按键事件构造
     */
    constructor(owner: I_2, target: M?, elapsed: Long, coord: KeyEvent?) {
        type = 1
        this.owner = owner
        this.target = target
        this.elapsed = elapsed
        this.coord = coord
    }

    override fun run() {
        when (type) {
            0 -> {
                val owner = owner as IndicatorUploader
                val json = JSONObject()
                try {
                    owner.addCommonFields(json)
                    json.put("action", "tap")
                    // A null target or coord is put as null, which JSONObject drops, so that key
                    // is missing from the record.
                    json.put("target", target)
                    json.put("coord", coord)
                    json.put("elapsed", elapsed)
                    json.put("module", "ev")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The record is saved even after a JSONException, holding only the fields added
                // before it.
                owner.saveRecord(json)
            }

            // target and coord must not be null here; the casts to M and KeyEvent throw if they
            // are.
            1 -> (owner as I_2).c(
                false,
                (target as M).b,
                elapsed,
                (coord as KeyEvent).eventTime
            )
        }
    }
}
