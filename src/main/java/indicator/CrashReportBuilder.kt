package indicator

import android.os.Build
import android.os.Bundle
import com.ixvelia.welmevel.base.AppContextHolder
import kotlin.reflect.full.a_2
import kotlin.text.r_2

/**
 * Entry points pages and Flutter call by this (shipped) name.
 */
object CrashReportBuilder {
    /**
     * The rating popup of a page: the popup.comment route asks the backend whether pageType has an
     * evaluation popup to show and shows it. The caller gets success once the route is started, or
     * "invalid params" without a page type.
     */
    @JvmStatic
    fun showReviewPopup(mtid: String, result: (String) -> Unit) {
        if (mtid.isEmpty()) {
            result(r_2.r(null, "invalid params", 1))
            return
        }
        val bundle = Bundle()
        bundle.putString("pageType", mtid)
        val router = a_2.T("popup", "comment")
        router.addExtras(bundle)
        router.routeFromContext(AppContextHolder.getContext())
        result(r_2.s(6, null))
    }

    /** The CPU a crash or device report names: its ABIs and core count, e.g. "arm64-v8a,armeabi-v7a/8". */
    @JvmStatic
    fun getCpuInfo(): String = Build.SUPPORTED_ABIS.joinToString(",") + "/" + Runtime.getRuntime().availableProcessors()
}
