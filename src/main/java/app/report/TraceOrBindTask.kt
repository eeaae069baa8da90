/*
 * A Runnable with two modes chosen by its constructor. REQ builds an "os" module "req" JSON event
 * with the trace id, network metrics, status, target, logs and elapsed time, then caches it
 * through EventReporter2. BIND sets a flight recommendation page's price and city texts and sizes
 * them from the image's measured width. The mode decides which group of fields run reads, and run
 * dereferences every field of that group with !!, so each must be non-null. BIND changes views,
 * which Android allows only on the UI thread.
 */
package app.report

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import org.json.JSONException
import org.json.JSONObject

class TraceOrBindTask : Runnable {
    /**
     * Public and mutable; run only reads the fields that the matching constructor set.
     */
    var mode: Int = 0
    var callback: EventReporter2? = null
    var serverTraceId: String? = null
    var status: String? = null
    var target: String? = null
    var logs: String? = null
    var elapsed: Long? = null
    var json: JSONObject? = null
    var view: TextView? = null
    var imgView: ImageView? = null
    var layout: View? = null
    var data: FlightRecommendEntity.FlightRecommend? = null
    var depView: TextView? = null
    var desView: TextView? = null
    var holder: FlightRecommendPagerAdapter.PageViewHolder? = null

    /**
     * REQ constructor: callback must be non-null by the time run executes.
     */
    constructor(
        callback: EventReporter2?,
        serverTraceId: String?,
        json: JSONObject?,
        status: String?,
        target: String?,
        logs: String?,
        elapsed: Long?
    ) {
        this.mode = REQ
        this.callback = callback
        this.serverTraceId = serverTraceId
        this.json = json
        this.status = status
        this.target = target
        this.logs = logs
        this.elapsed = elapsed
    }

    /**
     * BIND constructor: every argument is dereferenced with !! in run.
     */
    constructor(
        textView: TextView?,
        imageView: ImageView?,
        parent: View?,
        data: FlightRecommendEntity.FlightRecommend?,
        depCityNameTxt: TextView?,
        desCityNameTxt: TextView?,
        holder: FlightRecommendPagerAdapter.PageViewHolder?
    ) {
        this.mode = BIND
        this.view = textView
        this.imgView = imageView
        this.layout = parent
        this.data = data
        this.depView = depCityNameTxt
        this.desView = desCityNameTxt
        this.holder = holder
    }

    override fun run() {
        if (mode == REQ) {
            val callback = callback!!
            val event = JSONObject()
            try {
                callback.fillCommonFields(event)
                event.put("serverTraceId", serverTraceId)
                event.put("appNetworkMetric", json)
                event.put("action", "req")
                event.put("status", status)
                event.put("target", target)
                event.put("logs", logs)
                event.put("elapsed", elapsed)
                event.put("module", "os")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            callback.cacheEvent(event)
        } else {
            // Price text may take 56% of the image width minus an 8dp margin.
            view!!.maxWidth = ((imgView!!.measuredWidth *
                    0.56f) - (8 * layout!!.context.resources.displayMetrics.density + 0.5f).toInt()).toInt()
            view!!.text = data!!.price
            depView!!.text = data!!.depCityName
            desView!!.text = data!!.desCityName
            // Example at density 2.0 with a 600 px image: the 28 dp margin is (56 + 0.5).toInt() =
            // 56, so 544 px go to the two city labels; the price cap above is 336 - 16 = 320 px.
            val width = imgView!!.measuredWidth -
                    (28 * layout!!.context.resources.displayMetrics.density + 0.5f).toInt()
            holder!!
            // Runs after the city texts are set, so the balancing sees the new strings.
            FlightRecommendPagerAdapter.PageViewHolder.balanceTextWidths(width, depView!!, desView!!)
        }
    }

    companion object {
        private const val REQ = 0
        private const val BIND = 1
    }
}
