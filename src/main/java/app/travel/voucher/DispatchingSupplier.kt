/*
 * Bundles many unrelated zero-argument suppliers into one NoArgFunction, choosing the work by the
 * integer kind given at construction and applying it to the held target. Each branch casts target
 * to the type it expects, so a mismatched kind and target pair fails with a cast exception only
 * when invoke runs. Most branches inflate a view binding from a screen's layoutInflater or forward
 * to a lazy initializer. Others validate and forward a location, report an analytics event, build
 * a styled text view, a shimmer animator or a memory cache, or decode a still image or a GIF. Both
 * fields are read-only, so each call redoes its branch's work from scratch.
 */
package app.travel.voucher

import app.cache.CacheEntry
import app.cache.SizePolicy
import app.events.DeviceSignal
import app.events.SdkController
import app.feature.BoundedSizePolicy
import app.graphics.BitmapConfigs
import app.io.SourceInputStream
import app.listeners.ViewAnimationUpdater
import app.memory.WeakValueStore
import app.bridge2.AppHelper
import app.task.ShareCryptoTask
import functional.types.NoArgFunction
import size.Size2

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

import coil3.gif.MovieDrawable
import coil3.gif.PixelOpacity
import coil3.gif.internal.animatable2CompatCallbackOf
import coil3.size.Precision
import coil3.size.Scale

import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.databinding.ActivityFlightEntranceBinding
import com.ixvelia.welmevel.home.databinding.LayoutHomeCreditDialogBinding
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.widget.BottomTabView
import com.ixvelia.welmevel.hothotel.fragment.HomeHotelFragment
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.launch.LaunchActivity
import com.ixvelia.welmevel.launch.databinding.ActivityLaunchBinding
import com.ixvelia.welmevel.order.databinding.DialogOrderFilterBinding
import com.ixvelia.welmevel.order.databinding.DialogTravelHotelContactBinding
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.utils.TravelReporter
import com.ixvelia.welmevel.order.travel.widget.OrderNewUserBenefitView
import com.ixvelia.welmevel.order.travel.widget.TrainPassengerFlowView
import com.ixvelia.welmevel.order.travel.widget.TravelShimmerView
import com.ixvelia.welmevel.setting.databinding.ActivitySettingAboutBinding
import com.ixvelia.welmevel.setting.databinding.ActivitySettingCurrencyBinding
import com.ixvelia.welmevel.setting.databinding.ActivitySettingLocaleBinding
import com.ixvelia.welmevel.setting.databinding.ActivitySettingPrivacyBinding
import com.ixvelia.welmevel.setting.databinding.ActivitySettingSiteBinding
import com.ixvelia.welmevel.setting.databinding.ActivitySettingSystemBinding
import com.ixvelia.welmevel.setting.ui.SettingAboutActivity
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import com.ixvelia.welmevel.setting.ui.SettingLocaleActivity
import com.ixvelia.welmevel.setting.ui.SettingPrivacyActivity
import com.ixvelia.welmevel.setting.ui.SettingSiteActivity
import com.ixvelia.welmevel.setting.ui.SettingSystemActivity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.welmevel.trainentrance.databinding.ActivityTrainEntranceBinding
import com.ixvelia.network.body.NetRequestBody

import org.json.JSONObject

import okhttp3.OkHttpClient

/**
 * Both fields are exposed as plain Java fields, and kind is not checked here, so an unlisted value
 * only shows up in the fallback at the end of invoke.
 */
class DispatchingSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : NoArgFunction {

    /**
     * The return type is Any? because branches return bindings, Booleans, Unit, views, animators,
     * cache entries, decode results or whatever a delegated call yields.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return DialogTravelHotelContactBinding.inflate((target as TravelHotelContactDialog).layoutInflater)
            1 -> {
                // Rejects locations with an invalid accuracy or out-of-range coordinates
                val location = target as Location?
                try {
                    // A null target makes the !! throw, and the catch below turns that into false,
                    // as it does for any other exception in this block.
                    val accuracy = location!!.accuracy
                    // Accuracy must be finite and not negative; for example 12.5 passes, while
                    // -1.0 or NaN skips straight to return false.
                    if (!(accuracy < 0.0f) && !accuracy.isNaN() && !accuracy.isInfinite()) {
                        if (location.latitude.isInfinite() || location.longitude.isInfinite()) {
                            return false
                        }
                        // Bounds are inclusive: latitude 90.0 with longitude -180.0 passes, while
                        // latitude 45.0 with longitude 181.0 fails and returns false.
                        if (!(location.latitude < -90.0) && !(location.latitude > 90.0)
                            && !(location.longitude < -180.0) && !(location.longitude > 180.0)
                        ) {
                            // Only a location that passes every check reaches the SDK, and the
                            // branch returns whatever execute returns.
                            return SdkController.shared.execute(DeviceSignal(location))
                        }
                    }
                    return false
                } catch (e: Throwable) {
                    // Any throwable, including one raised inside execute, is swallowed and
                    // reported as false.
                    return false
                }
            }
            2 -> return LayoutHomeCreditDialogBinding.inflate((target as CreditBottomDialog).layoutInflater)
            3 -> {
                // Every nullable entity field or reporter result is replaced by an empty string,
                // so each key is always present in the payload.
                val entity = target as ExclusiveOfferListEntity.BodyEntity
                val json = JSONObject()
                json.put("pageName", "itinerary")
                json.put("title", entity.title ?: "")
                json.put("promoCodeState", TravelReporter.promoCodeState(entity) ?: "")
                json.put("configId", entity.configId ?: "")
                json.put("promoCode", TravelReporter.promoCode(entity) ?: "")
                // The event is sent on every invoke, so invoking this supplier twice reports the
                // show event twice.
                TravelReporter.reportEvent(13276, "show", "newcomerGiftShow", json)
                return Unit
            }
            4 -> {
                // A new view is created on each call; the color is set after the text appearance,
                // so the design color replaces any color the style sets.
                val context = target as Context
                val view = AppCompatTextView(context)
                view.setTextAppearance(R.style.Text_Hint_Primary)
                view.setTextColor(ContextCompat.getColor(context, R.color.design_primary))
                // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
                view.setTypeface(view.typeface, 1)
                return view
            }
            5 -> {
                // The value runs 0 to 1 and back at constant speed without end, each leg lasting
                // shimmerDuration; the animator is returned without being started, so the caller
                // must start and later cancel it.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                val view = target as TravelShimmerView
                animator.duration = view.shimmerDuration
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.REVERSE
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(ViewAnimationUpdater(view, 0))
                return animator
            }
            6 -> return GroupableFeature.a(target as GroupableFeature)
            7 -> return DefaultEncoderProfilesProvider.a(target as DefaultEncoderProfilesProvider)
            // Each invoke creates a separate controller for the owner.
            8 -> return SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            9 -> return com.facebook.appevents.cloudbridge.c_2.C(target as Pair<*, *>)
            10 -> {
                // Memory cache sized as a share of the app's memory class
                val context = (target as coil3.n_2).a
                // Starts from a 0.2 share and drops to 0.15 on low-RAM devices; if the service
                // lookup throws, the 0.2 default stays.
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // With the shares set above this guard cannot fire; it only matters if those
                // constants change.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakStore = WeakValueStore()
                // 256 MB is kept when ActivityManager is missing or throws.
                var memoryClass = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000: large heap flag
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass
                    else manager.memoryClass
                } catch (e: Exception) {
                }
                // memoryClass is in megabytes; for example 256 at 0.2 gives 0.2 * 268435456 =
                // 53687091.2, truncated to 53687091 bytes.
                val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                val sizePolicy: SizePolicy =
                    if (maxSize > 0L) BoundedSizePolicy(maxSize, weakStore) else ShareCryptoTask(weakStore, 23)
                // The same weakStore instance goes to both the policy and the entry, so they share
                // it.
                return CacheEntry(sizePolicy, weakStore)
            }
            11 -> {
                // Decoding takes two passes: header bounds are read through buffered.peek(), and
                // the pixels are decoded later from buffered itself.
                val options = BitmapFactory.Options()
                val decoder = target as coil3.decode.d
                val source = decoder.a.source()
                val safeSource = coil3.decode.b_2(source)
                val buffered = p6.b_2.c(safeSource)
                // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 1), null, options)
                // After each read of the stream a non-null safeSource.a is thrown before any later
                // step relies on options.
                val boundsError = safeSource.a
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                val exifData: coil3.decode.k
                // Orientation is read only for JPEG, WebP, HEIC and HEIF; any other or unknown
                // MIME type uses coil3.decode.k.c instead.
                if (outMimeType != null && (outMimeType == "image/jpeg" || outMimeType == "image/webp"
                            || outMimeType == "image/heic" || outMimeType == "image/heif")
                ) {
                    val exifStream = coil3.decode.l_2(SourceInputStream(buffered.peek(), 1))
                    val exif = ExifInterface(exifStream)
                    // The flip flag and rotation degrees kept here later decide both the config
                    // and the final transform matrix.
                    exifData = coil3.decode.k(exif.isFlipped, exif.rotationDegrees)
                } else {
                    exifData = coil3.decode.k.c
                }
                val exifError = safeSource.a
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val requestOptions = decoder.b
                if (coil3.request.j.b(requestOptions) != null) {
                    options.inPreferredColorSpace = coil3.p_2.g(requestOptions, coil3.request.j.c) as ColorSpace?
                }
                options.inPremultiplied = coil3.p_2.g(requestOptions, coil3.request.j.d_2) as Boolean
                var config = coil3.p_2.g(requestOptions, coil3.request.j.b) as Bitmap.Config?
                val rotation = exifData.b
                val flipped = exifData.a
                // A flip or rotation later draws the bitmap through a Canvas into a bitmap of the
                // same config, which needs a software config; for example rotation 90 with
                // HARDWARE becomes ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When that boolean is set, an ARGB_8888 JPEG is decoded as RGB_565 instead.
                if ((coil3.p_2.g(requestOptions, coil3.request.j.g) as Boolean) && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A header reporting RGBA_F16 keeps that config unless HARDWARE was chosen;
                // otherwise the chosen config is used.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16
                    else config
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Sizing runs only with positive header dimensions; otherwise sampling and density
                // scaling are switched off and the image decodes at full size.
                if (outWidth > 0 && outHeight > 0) {
                    // Dimensions swap for 90 and 270 degrees so targets are compared against the
                    // upright image; a 4000x3000 header rotated 90 is treated as 3000x4000.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val maxBitmapSize = coil3.p_2.g(requestOptions, coil3.request.h.b) as Size2
                    val size = requestOptions.b
                    val scale = requestOptions.c
                    // Destination width and height packed into the high and low 32 bits
                    val dstSize = AppHelper.computeDstSize(srcWidth, srcHeight, size, scale, maxBitmapSize)
                    // Unpacks the Long, for example 0x0000040000000300 gives width 1024 and height
                    // 768.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Each sample is the largest power of two not above the integer ratio;
                    // 3000/700 = 4 gives 4, while 3000/1600 = 1 gives 1.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // FILL takes the smaller sample so neither side drops below its target; FIT
                    // takes the larger so both sides come down.
                    var sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSample, heightSample)
                        Scale.FIT -> Math.max(widthSample, heightSample)
                    }
                    // An upscale ratio below 1 gives highestOneBit(0) = 0, so the sample is raised
                    // to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // This is the scale still needed after sampling; a 4000 source sampled by 4 is
                    // 1000 wide, so a 900 target leaves 0.9.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> Math.max(widthScale, heightScale)
                        Scale.FIT -> Math.min(widthScale, heightScale)
                    }
                    // INEXACT precision never enlarges, so any factor above 1.0 is capped at 1.0.
                    if (requestOptions.d == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // BitmapFactory scales by inTargetDensity over inDensity, so one side is
                        // set to Int.MAX_VALUE and the other carries the factor; 0.5 gives
                        // inDensity Int.MAX_VALUE and inTargetDensity 1073741824.
                        if (scaleFactor > 1.0) {
                            options.inDensity = AppHelper.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = AppHelper.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes buffered once the full decode returns, so the source is consumed
                // here.
                var bitmap: Bitmap? = buffered.use {
                    BitmapFactory.decodeStream(SourceInputStream(buffered, 1), null, options)
                }
                val decodeError = safeSource.a
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = requestOptions.a
                // The bitmap density is set to the display's densityDpi, matching the resources
                // given to the BitmapDrawable below.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flip and rotation pivot on the centre, then mapRect finds where the corners
                    // landed; a 100x50 bitmap rotated 90 maps to left 25 and top -25 and is
                    // shifted by (-25, 25) back to the origin.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    if (bounds.left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }
                    // 90 and 270 degrees swap the output width and height; a null config falls
                    // back to ARGB_8888.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, coil3.decode.n_2.a)
                    // The decoded bitmap is recycled once drawn, so only the transformed copy is
                    // kept.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = coil3.p_2.c(BitmapDrawable(context.resources, bitmap))
                // Reported as sampled whenever downsampling or density scaling was set up above.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return coil3.decode.g(image, isSampled)
            }
            12 -> {
                val decoder = target as coil3.gif.d
                val imageSource = kotlin.reflect.full.a_2.D(decoder.a, decoder.c)
                // The source is closed after Movie reads it; a null movie or a non-positive
                // dimension counts as a failed decode.
                val movie: Movie? = imageSource.use { Movie.decodeStream(imageSource.source().inputStream()) }
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                val requestOptions = decoder.b
                // Opaque GIFs use RGB_565 when that boolean is set, a hardware config is replaced
                // by ARGB_8888, and otherwise the stored config is used as is.
                val config = if (movie.isOpaque && (coil3.p_2.g(requestOptions, coil3.request.j.g) as Boolean)) {
                    Bitmap.Config.RGB_565
                } else if (BitmapConfigs.isHardware(coil3.request.j.a(requestOptions))) {
                    Bitmap.Config.ARGB_8888
                } else {
                    coil3.p_2.g(requestOptions, coil3.request.j.b) as Bitmap.Config
                }
                val drawable = MovieDrawable(movie, config, requestOptions.c)
                val repeatCountKey = coil3.gif.e_2.a
                // -2 leaves the drawable's repeat count untouched
                if ((coil3.p_2.g(requestOptions, repeatCountKey) as Number).toInt() != -2) {
                    val repeatCount = (coil3.p_2.g(requestOptions, repeatCountKey) as Number).toInt()
                    // -1 and above are accepted; any value below -1 throws.
                    if (repeatCount < -1) {
                        throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
                    }
                    drawable.q = repeatCount
                }
                val onStart = coil3.p_2.g(requestOptions, coil3.gif.e_2.c) as NoArgFunction?
                val onEnd = coil3.p_2.g(requestOptions, coil3.gif.e_2.d) as NoArgFunction?
                if (onStart != null || onEnd != null) {
                    drawable.registerAnimationCallback(animatable2CompatCallbackOf(onStart, onEnd))
                }
                if (coil3.p_2.g(requestOptions, coil3.gif.e_2.b) != null) {
                    throw ClassCastException()
                }
                drawable.r = null
                drawable.s = PixelOpacity.UNCHANGED
                drawable.t = false
                // invalidateSelf follows the field assignments so the drawable is redrawn with
                // them.
                drawable.invalidateSelf()
                val image = coil3.p_2.c(drawable)
                // The GIF result is always reported as not sampled.
                return coil3.decode.g(image, false)
            }
            13 -> return (target as coil3.s_2).a.d.value
            // The client comes from the nested supplier's target, not this one's, so target must
            // itself be a DispatchingSupplier holding an OkHttpClient.
            14 -> return coil3.network.okhttp.internal.a_2((target as DispatchingSupplier).target as OkHttpClient)
            15 -> return ActivityFlightEntranceBinding.inflate((target as FlightEntranceActivity).layoutInflater)
            16 -> return BottomTabView.lazyInit(target as BottomTabView)
            // requireParentFragment throws IllegalStateException when the fragment has no parent
            // fragment.
            17 -> return (target as HomeHotelFragment).requireParentFragment()
            18 -> return ImmersiveLocaleDialog.lazyInit(target as ImmersiveLocaleDialog)
            19 -> return ActivityLaunchBinding.inflate((target as LaunchActivity).layoutInflater)
            20 -> return DialogOrderFilterBinding.inflate((target as OrderFilterDialog).layoutInflater)
            21 -> return ActivitySettingAboutBinding.inflate((target as SettingAboutActivity).layoutInflater)
            22 -> return ActivitySettingCurrencyBinding.inflate((target as SettingCurrencyActivity).layoutInflater)
            23 -> return ActivitySettingLocaleBinding.inflate((target as SettingLocaleActivity).layoutInflater)
            24 -> return ActivitySettingPrivacyBinding.inflate((target as SettingPrivacyActivity).layoutInflater)
            25 -> return ActivitySettingSiteBinding.inflate((target as SettingSiteActivity).layoutInflater)
            26 -> return ActivitySettingSystemBinding.inflate((target as SettingSystemActivity).layoutInflater)
            27 -> return ActivityTrainEntranceBinding.inflate((target as TrainEntranceActivity).layoutInflater)
            28 -> return NetRequestBody.lazyInit(target as NetRequestBody)
        }
        // Reached for any unlisted kind: a null target yields null, and a target of any other type
        // throws.
        return (target as OkHttpClient?)
    }
}
