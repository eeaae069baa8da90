package com.ixvelia.welmevel.i18nImmersive.utils


import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.utils.TravelReporter
import com.ixvelia.network.NetworkConfig

import app.imageload.ImageLoadOptions



import kotlinx.serialization.json.JsonBuilder

import okhttp3.OkHttpClient


import org.json.JSONObject


/**
 * Shared single-argument function object; [id] selects which callback body runs.
 */
class ActionRouter(val id: Int) : (Any?) -> Any? {

    /**
     * Casts the argument to the type the chosen id expects, so a wrong argument type throws
     * ClassCastException; image branches return the same options object from apply, report
     * branches return Unit.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            // The argument must be a MatchResult; the result is whatever
            // I18nImmersiveHelper.replaceMatch returns for it.
            0 -> I18nImmersiveHelper.replaceMatch(o as MatchResult)
            1 -> (o as ImageLoadOptions).apply {
                crossFade = true
                // The same drawable is used as the placeholder and the error image, so loading and
                // failed loads look alike.
                placeholder = R.drawable.login_bg_guide_top
                errorImage = R.drawable.login_bg_guide_top
            }
            2 -> {
                val entity = o as TravelCardEntity
                val json = TravelReporter.buildCardJson(entity)
                // A null flight or a null isFlightChange both become an empty string rather than
                // the text "null".
                json.put("isFlightChange", entity.flight?.isFlightChange?.toString() ?: "")
                // Blank types are dropped before joining, e.g. types "pay", "" and "cancel" give
                // "pay,cancel".
                json.put("buttonType", entity.buttonList.map { it.type }.filter { it.isNotBlank() }.joinToString(","))
                // Texts are filtered on their own, so positions in buttonText need not line up
                // with buttonType when only one of a pair is blank.
                json.put("buttonText", entity.buttonList.map { it.text }.filter { it.isNotBlank() }.joinToString(","))
                TravelReporter.reportEvent(13270, "show", "itineraryCard", json)
                Unit
            }
            3 -> {
                val entity = o as ExclusiveOfferListEntity.BodyEntity
                val json = JSONObject()
                // Both values come from TravelReporter helpers that receive the whole entity.
                json.put("promoCodeState", TravelReporter.joinItemStatuses(entity))
                json.put("promoCode", TravelReporter.joinBatchNumbers(entity))
                // Null title and configId are sent as empty strings.
                json.put("title", entity.title ?: "")
                json.put("configID", entity.configId ?: "")
                TravelReporter.reportEvent(13266, "show", "newcomerGift", json)
                Unit
            }
            4 -> {
                val entity = o as ExclusiveOfferListEntity.BodyEntity
                val json = JSONObject()
                json.put("pageName", "itinerary")
                json.put("button", entity.journey?.buttonText ?: "")
                // runCatching catches any throwable from nativeSend and only prints its stack
                // trace, so a failed send never reaches the caller.
                runCatching {
                    DataReporter.nativeSend(13267, "APP-itinerary", "click", "newcomerGift", json.toString())
                }.exceptionOrNull()?.printStackTrace()
                Unit
            }
            // Ids 5 to 7 were lambdas of ImmersiveManager and CoilEngine merged into this class;
            // their Kotlin sources here hold those lambdas inline and never create ids 5 to 7.
            8 -> NetworkConfig.configureClient(o as OkHttpClient.Builder)
            10 -> (o as Sequence<*>).iterator()
            11 -> o
            // Returns a Boolean that is true only for a null argument.
            12 -> o == null
            // Ids 9, 13 to 17 and 24 were lambdas of the lifecycle, coroutines, serialization and
            // okio libraries merged into this class; those libraries call their own copies.
            // Ids 18 to 23 all get the same image setup.
            18, 19, 20, 21, 22, 23 -> (o as ImageLoadOptions).apply {
                crossFade = true
                placeholder = com.ixvelia.welmevel.discount.R.drawable.icon_discount_business_default_icon
                errorImage = com.ixvelia.welmevel.discount.R.drawable.icon_discount_business_default_icon
            }
            // Ignores the argument and always returns true.
            25 -> true
            26 -> (o as ImageLoadOptions).apply {
                crossFade = true
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
                errorImage = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
            }
            27 -> {
                val builder = o as JsonBuilder
                // With ignoreUnknownKeys, JSON keys that match no property are skipped instead of
                // failing the decode.
                builder.ignoreUnknownKeys = true
                // With coerceInputValues, a null for a non-null property or an unknown enum value
                // falls back to the property's default.
                builder.coerceInputValues = true
                Unit
            }
            28 -> (o as ImageLoadOptions).apply {
                crossFade = true
                // Only crossFade and placeholder change here; the error image stays as the options
                // already had it.
                placeholder = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_gamll
            }
            else -> (o as ImageLoadOptions).apply {
                // Every id without its own branch lands here and must be given ImageLoadOptions,
                // or the cast throws.
                crossFade = true
                placeholder = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_ferries
            }
        }
    }
}
