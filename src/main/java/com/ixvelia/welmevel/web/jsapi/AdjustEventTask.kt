/*
 * Passes an event token to the loaded Adjust service by casting it to AdjustInterfaceImpl. Nothing
 * is sent back to the page, and a missing service only writes an error log.
 */
package com.ixvelia.welmevel.web.jsapi

import service.AdjustInterface
import android.util.Log
import com.ixvelia.welmevel.operation.AdjustInterfaceImpl

class AdjustEventTask(private val api: UtilsApi, private val eventToken: String) : Runnable {

    override fun run() {
        val iAdjustInterface: AdjustInterface? = AppWebServiceHelper.load(AdjustInterface::class.java)

        if (null != iAdjustInterface) {
            (iAdjustInterface as AdjustInterfaceImpl).reportEvent(eventToken)
        } else {
            Log.e("BaseJavaApi", "iAdjustInterface==null")
        }
    }
}
