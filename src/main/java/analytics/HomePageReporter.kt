/*
 * Builds JSON payloads for home-page promo-code, pop-up and coupon events and passes each one to
 * DataReporter.nativeSend with a fixed numeric tag, module "APP-homepage", an action and an event
 * name. Every method is stateless. It fills a JSONObject from its arguments, turns it into a
 * string through putTwoAndToString, a_2.p or toString, and sends it in one call. Some pairs of
 * methods build the same payload and differ only in tag, so the caller chooses the tag by choosing
 * the method.
 */
package analytics

import androidx.datastore.preferences.protobuf.a_2
import com.ixvelia.datareporter.DataReporter
import org.json.JSONArray
import org.json.JSONObject
import unnamed.newJsonPair
import unnamed.putTwoAndToString

object HomePageReporter {

    // The shared reporter, as callers reach it
    @JvmField
    val instance: HomePageReporter = this

    /**
     * tag=12665, module="APP-homepage", action="click", event="OperatingPromoCode"
     */
    fun reportPromoButtonClick(
        promoCode: JSONArray?,
        promoCodeState: JSONArray?,
        title: String?,
        configId: String?,
        button: String?,
        buttonInfo: String?
    ) {
        // Nullable arguments are put in directly. org.json drops a key whose value is null, so a
        // call with button = null sends no "Button" key rather than a JSON null.
        val json = JSONObject().apply {
            put("PageName", "HomePage")

            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
            put("configID", configId)
            put("Button", button)
        }
        // ButtonInfo and title go through putTwoAndToString instead of put, and its result is the
        // string payload, so no toString call is needed here.
        val content = json.putTwoAndToString("ButtonInfo",buttonInfo,"title",title)
        // This sends the same payload as reportPromoButtonTap. Only the tag differs: 12665 here,
        // 12036 there.
        DataReporter.nativeSend(
            12665,
            "APP-homepage",
            "click",
            "OperatingPromoCode",
            content
        )
    }

    /**
     * tag=12664, module="APP-homepage", action="show", event="OperatingPromoCode"
     */
    fun reportPromoView(
        promoCode: JSONArray?,
        promoCodeState: JSONArray?,
        title: String?,
        configId: String?
    ) {
        // Here configID goes to the helper together with title, while the click variants put
        // configID directly and pair title with ButtonInfo.
        val content = JSONObject().apply {
            put("PageName", "HomePage")

            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
        }.putTwoAndToString("title",title,"configID",configId)

        // Tag 12664 is used here. reportPromoViewDetail builds the same fields and sends them
        // under 12037.
        DataReporter.nativeSend(
            12664,
            "APP-homepage",
            "show",
            "OperatingPromoCode",
            content
        )
    }

    /**
     * tag=12034, module="APP-homepage", action="click", event="PopUp"
     */
    fun reportPopUpClick(
        pageName: String?,
        popName: String?,
        popUpType: String?,
        promoCode: JSONArray?,
        promoCodeState: JSONArray?
    ) {
        // PageName comes from the caller here, not the fixed "HomePage" of the promo methods.
        // PageName and PopUpType are given to newJsonPair, and the other fields are added to its
        // result.
        val json = newJsonPair(
            "PageName", pageName,
            "PopUpType", popUpType
        ).apply {
            put("PopName", popName)
            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
        }

        // Pop-up click and show build the same payload and differ only in tag (12034 or 12035) and
        // action.
        DataReporter.nativeSend(
            12034,
            "APP-homepage",
            "click",
            "PopUp",
            json.toString()
        )
    }

    /**
     * tag=12035, module="APP-homepage", action="show", event="PopUp"
     */
    fun reportPopUpView(
        pageName: String?,
        popName: String?,
        popUpType: String?,
        promoCode: JSONArray?,
        promoCodeState: JSONArray?
    ) {
        val json = newJsonPair(
            "PageName", pageName,
            "PopUpType", popUpType
        ).apply {
            put("PopName", popName)
            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
        }

        DataReporter.nativeSend(
            12035,
            "APP-homepage",
            "show",
            "PopUp",
            json.toString()
        )
    }

    /**
     * tag=12036, module="APP-homepage", action="click", event="OperatingPromoCode"
     */
    fun reportPromoButtonTap(
        promoCode: JSONArray?,
        promoCodeState: JSONArray?,
        title: String?,
        configId: String?,
        button: String?,
        buttonInfo: String?
    ) {
        val json = JSONObject().apply {
            put("PageName", "HomePage")

            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
            put("configID", configId)
            put("Button", button)
        }

        val content = json.putTwoAndToString("ButtonInfo",buttonInfo,"title",title)

        DataReporter.nativeSend(
            12036,
            "APP-homepage",
            "click",
            "OperatingPromoCode",
            content
        )
    }

    /**
     * tag=12037, module="APP-homepage", action="show", event="OperatingPromoCode"
     */
    fun reportPromoViewDetail(
        promoCode: JSONArray?,
        promoCodeState: JSONArray?,
        title: String?,
        configId: String?
    ) {
        val json = JSONObject().apply {
            put("PageName", "HomePage")

            put("PromoCode", promoCode)
            put("PromoCodeState", promoCodeState)
        }
        val content = json.putTwoAndToString("title",title,"configID",configId)

        DataReporter.nativeSend(
            12037,
            "APP-homepage",
            "show",
            "OperatingPromoCode",
            content
        )
    }

    /**
     * Reports a coupon "use now" click under tag 12533 with event "coupon_use_now". batchNo is its
     * only caller-supplied value.
     */
    fun reportCouponUseNow(batchNo: String?) {
        // The string returned by a_2.p is sent unchanged. Its PageName is "ExampleAppcoupon", not
        // "HomePage".
        val json = a_2.p("PageName", "ExampleAppcoupon", "batchNo", batchNo, "toString(...)")
        DataReporter.nativeSend(
            12533,
            "APP-homepage",
            "click",
            "coupon_use_now",
            json
        )
    }
}
