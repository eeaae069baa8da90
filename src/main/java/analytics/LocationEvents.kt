package analytics

import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter

/**
 * Reports one step of a location request (success, failure, geocoding) to the dev log, with its
 * details as a JSON object of strings.
 */
fun trackEvent(behavior: String, params: Map<String, String>) {
    DataReporter.nativeSend(11650, "dev_log", "location", behavior, if (params.isEmpty()) "" else Gson().toJson(params))
}
