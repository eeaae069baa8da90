package tracking

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

/**
 * The home shell's events: a page view per tab, taps on the bottom bar, and what became of a
 * new-user-guide link. They go out under the dev_log tag the home page uses for its other shell
 * events (network state, notification permission).
 */
object Reporter {
    private const val TAG = 11650

    fun pv(page: String) {
        DataReporter.nativeSend(TAG, "dev_log", "HomePage", "pv", JSONObject().put("page", page).toString())
    }

    fun click(name: String) {
        DataReporter.nativeSend(TAG, "dev_log", "HomePage", "click", JSONObject().put("name", name).toString())
    }

    /**
     * group is "A" when the guide link has a target, "B" when it has none; jumped tells whether
     * the link was opened.
     */
    fun reportNewUserGuide(group: String, guideShowing: Boolean, jumped: Boolean) {
        val json = JSONObject()
            .put("group", group)
            .put("guideShowing", guideShowing)
            .put("jumped", jumped)
        DataReporter.nativeSend(TAG, "dev_log", "newUserGuide", "jump", json.toString())
    }
}
