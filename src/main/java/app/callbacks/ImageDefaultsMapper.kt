/*
 * Gathers many small callbacks into one Function1, and the kind fixed at construction picks the
 * branch that invoke runs. Each branch casts the argument to the type it expects, so a mismatched
 * argument throws ClassCastException. Most branches set up an ImageLoadOptions in place, choosing
 * the circle flag and using one drawable for both the error and placeholder images. Other branches
 * return a title with an empty fallback, log a Throwable, add fixed fields to a request body,
 * build a new ConfigHolder, store an IP, create an interceptor, or return a library helper's
 * result. Any kind outside 0 to 28 goes to the last branch, which treats the argument as a
 * FlightCityEntity.
 */
package app.callbacks

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.datastore.core.CorruptionException
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import app.config.ConfigHolder
import app.imageload.ImageLoadOptions
import app.net.SdkUtils
import app.request2.IpHolder
import com.aldabex.mobile.auth.FTRMobileAuthenticationError
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.welmevel.activities.entity.SecKillBodyEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightCityEntity
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.initialize.route.interceptor.RouteMonitorInterceptor
import com.ixvelia.network.request.BodyRequest
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.collections.E_2
import kotlin.jvm.functions.Function1
import kotlin.text.q_2

/**
 * Nothing validates kind, so a number outside 0 to 28, such as -1 or 99, reaches the else branch
 * and its FlightCityEntity cast.
 */
class ImageDefaultsMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val str = ""
        val unit = Unit
        return when (kind) {
            // Image branches return the same options object they were passed. Kinds 0, 1, 2, 4, 5,
            // 16 and 23 set isCircle true, and kinds 3, 7, 8, 9, 10 and 11 set it false.
            0 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = R.drawable.design_rectangle_default_banner_img
                placeholder = R.drawable.design_rectangle_default_banner_img
            }
            // Kinds 1, 4, 5 and 16 give the same result, a circle with the medium rectangle
            // drawable, and kind 3 uses that drawable with isCircle false.
            1 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            }
            2 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_small_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_small_img
            }
            3 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            }
            4 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            }
            5 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            }
            // Unlike kind 0, which uses the same drawables, this branch leaves isCircle as the
            // caller set it.
            6 -> (arg as ImageLoadOptions).apply {
                errorImg = R.drawable.design_rectangle_default_banner_img
                placeholder = R.drawable.design_rectangle_default_banner_img
            }
            7 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = R.drawable.icon_staggered_banner_default_img
                placeholder = R.drawable.icon_staggered_banner_default_img
            }
            // Kinds 8 and 11 give the same result.
            8 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img
            }
            9 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = R.drawable.icon_staggered_operate_default_img
                placeholder = R.drawable.icon_staggered_operate_default_img
            }
            10 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = R.drawable.icon_staggered_goomate_default_img
                placeholder = R.drawable.icon_staggered_goomate_default_img
            }
            11 -> (arg as ImageLoadOptions).apply {
                isCircle = false
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img
            }
            // The argument is ignored and never cast.
            12 -> null
            13 -> {
                // AttestationDisabled errors are not logged, every other Throwable goes to
                // SdkUtils.logError with true, and both paths return null.
                val throwable = arg as Throwable
                if (throwable !is FTRMobileAuthenticationError.AttestationDisabled) {
                    throwable.message
                    SdkUtils.logError(true, throwable)
                }
                null
            }
            // Kinds 14 and 17 return a String that is never null, because a null title gives the
            // empty fallback.
            14 -> (arg as GCoinsZoneCategoryItem).title ?: str
            // The argument is ignored.
            15 -> unit
            16 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            }
            17 -> (arg as SecKillBodyEntity.SecKillEntity).title ?: str
            // Kinds 18, 19 and 20 send the same two fields to the request's json and return Unit,
            // so a caller gets no value back.
            19, 20 -> {
                (arg as BodyRequest).json(E_2.a0(*arrayOf(Pair("from", 7), Pair("plat", 20000))))
                unit
            }
            18 -> {
                (arg as BodyRequest).json(E_2.a0(*arrayOf(Pair("from", 7), Pair("plat", 20000))))
                unit
            }
            // Creates a fresh holder for the given key, stamped with the current time.
            21 -> ConfigHolder().apply {
                // Each call ignores the argument and returns a new holder with its own empty
                // params, headers and extras maps.
                params = HashMap()
                headers = HashMap()
                extras = HashMap()
                // A new formatter is built on each call and uses the default locale and time zone,
                // giving text such as year-month-day followed by a 24-hour time.
                createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            }
            22 -> {
                val ip = arg as String
                // IpHolder.ip is replaced only when q_2.H0 returns false for the string, and
                // otherwise the earlier value stays.
                if (!q_2.H0(ip)) {
                    IpHolder.ip = ip
                }
                unit
            }
            // Only a null argument is accepted here.
            24 -> {
                if (arg != null) throw ClassCastException()
                // Each call returns a new interceptor instance.
                RouteMonitorInterceptor.create()
            }
            23 -> (arg as ImageLoadOptions).apply {
                isCircle = true
                errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
                placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
            }
            // Kinds 25 to 28 return the library helper's result unchanged after casting the
            // argument to the type that helper takes.
            25 -> ProcessCameraProvider.Companion.b(arg as Void?)
            26 -> SavedStateConfigurationKt.a(arg as List<*>)
            27 -> SavedStateConfiguration_androidKt.a(arg as List<*>)
            28 -> FirebaseSessionsComponent.MainModule.Companion.c(arg as CorruptionException)
            else -> {
                val entity = arg as FlightCityEntity
                // Returns "2" when the entity has an airport code and "0" when the code is null or
                // empty, so "" gives "0".
                if (!entity.airPortCode.isNullOrEmpty()) "2" else "0"
            }
        }
    }
}
