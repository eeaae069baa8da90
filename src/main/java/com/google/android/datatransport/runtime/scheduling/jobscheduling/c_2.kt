/*
 * Runs one of two jobs chosen by a: 0 passes the fields to Uploader.i, and any other value reports
 * the LocationInfo in e, with its Gson JSON, through the SystemEngine in d.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.TransportContext
import com.google.gson.Gson
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.SystemEngine

class c_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val b: Int, @JvmField val e: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (this.a) {
            0 -> Uploader.i(this.c as Uploader, this.d as TransportContext, this.b, this.e as Runnable)
            else -> {
                val systemEngine = this.d as SystemEngine
                val locationInfo = this.e as LocationInfo
                // Any exception from serializing or reporting is caught and dropped, so it never
                // leaves run.
                runCatching {
                    systemEngine.reportLocation(this.b, false, locationInfo, Gson().toJson(locationInfo))
                }
            }
        }
    }
}
