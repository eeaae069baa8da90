/*
 * Packs a receiver, an argument and an integer selector into one Invocable, so many unrelated
 * small actions can share a single class. invoke switches on kind, casts receiver and arg to the
 * types that branch expects, and forwards them to one call. The branches cover fragment handlers,
 * a dialog, view binding inflation, serializer lookups and image decoding. Nothing is stored
 * besides the three constructor values, so every call of invoke repeats the same action. Any kind
 * outside 0 to 14 falls to the last branch.
 */
package app.click

import android.content.Context
import android.graphics.ImageDecoder
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import app.events.SdkReporter
import app.events.UrlBuilder
import app.function.Invocable
import app.image.ImageSources
import app.model.TypeOwner
import app.net.SdkUtils

import com.ixvelia.welmevel.login.databinding.LoginItemThirdContainerBinding
import com.ixvelia.welmevel.login.databinding.LoginLayoutCodeVerificationViewBinding
import com.ixvelia.welmevel.login.view.CodeVerificationView
import com.ixvelia.welmevel.login.view.LoginBtnView
import com.ixvelia.welmevel.order.travel.entity.TravelWaitingTravelTipBodyDto
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment
import com.ixvelia.welmevel.order.travel.fragment.TravelFragmentActionHandler
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.network.poller.Interval

import java.nio.Buffer
import java.nio.ByteBuffer

import kotlin.jvm.internal.Ref

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

import org.json.JSONObject

/**
 * Runs one of several small actions, chosen by [kind], on [receiver] and [arg].
 */
class DispatchCallable(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val arg: Any?,
) : Invocable {

    /**
     * Takes receiver first and kind last. It only reorders the values into the primary
     * constructor, so both forms build identical objects.
     */
    constructor(receiver: Any?, arg: String?, kind: Int) : this(kind, receiver, arg)

    /**
     * Each branch casts receiver and arg without checks. If kind does not match the stored types,
     * ClassCastException is thrown here on invoke, not at construction. Branches that only run a
     * side effect return Unit explicitly, so the result is still an Any?.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (receiver as TravelFragmentActionHandler).invoke(arg as String)
            Unit
        }
        // After the fixed host, arg supplies the second string and receiver the third. This is the
        // reverse of the field order.
        1 -> UrlBuilder.build("cdn4.aldabex.com", arg as String, receiver as String)
        // The order is swapped here too: arg is the String and receiver is the JSONObject.
        2 -> SdkUtils.parse(arg as String, receiver as JSONObject)
        3 -> (receiver as SdkReporter).resolveAlternativeHost(arg as String)
        4 -> com.facebook.appevents.cloudbridge.c_2.C(Pair(receiver as TypeOwner, arg as kotlin.reflect.d))
        // decodes the image into a drawable, reading it into a direct buffer when no decoder source is available
        5 -> {
            val resultFlag = arg as Ref.BooleanRef
            val gifDecoder = receiver as coil3.gif.b_2
            // use closes the opened source once decoding returns or throws. Both fall-back paths
            // below therefore read from it while it is still open.
            kotlin.reflect.full.a_2.D(gifDecoder.a, gifDecoder.c).use { imageSource ->
                val source = ImageSources.createSourceOrNull(imageSource, gifDecoder.b, true)
                    ?: ImageDecoder.createSource(imageSource.source().use { dataSource ->
                        dataSource.request(Long.MAX_VALUE)
                        // request(Long.MAX_VALUE) asks the source to load everything into its
                        // buffer first. The buffer size here is therefore the full payload length:
                        // a 4096-byte stream gives a 4096-byte direct buffer.
                        val buffer = ByteBuffer.allocateDirect(dataSource.buffer.size.toInt())
                        // Each read moves part of the source buffer into the ByteBuffer. The loop
                        // stops once the source buffer is empty.
                        while (!dataSource.buffer.exhausted()) {
                            dataSource.buffer.read(buffer)
                        }
                        (buffer as Buffer).flip()
                        buffer
                    })
                // The decoded drawable is this branch's result. resultFlag is passed through with
                // the decoder to the object given as the decode listener.
                ImageDecoder.decodeDrawable(source, coil3.decode.u_2(gifDecoder, resultFlag, 1))
            }
        }
        6 -> {
            val tipHelper = (receiver as TravelFragment).tipHelper
            val jumpUrl = (arg as TravelWaitingTravelTipBodyDto).jumpUrl
            // A null jumpUrl becomes an empty string, so openUrl always receives a non-null value.
            tipHelper.openUrl(jumpUrl ?: "")
            Unit
        }
        // The dialog is dismissed first, and only then does the activity open its search results.
        7 -> {
            (receiver as UniversalDialog).dismiss()
            (arg as TrainEntranceActivity).openSearchResults()
            Unit
        }
        8 -> Interval.observeLifecycle(receiver as LifecycleOwner, arg as Interval)
        // attachToParent is true, so the inflated layout is added straight into the
        // CodeVerificationView, which acts as parent. The returned binding is the result.
        9 -> LoginLayoutCodeVerificationViewBinding.inflate(
            LayoutInflater.from(receiver as Context),
            arg as CodeVerificationView,
            true
        )
        // Same pattern as the branch above, but the LoginBtnView is the parent the item layout is
        // attached to.
        10 -> LoginItemThirdContainerBinding.inflate(
            LayoutInflater.from(receiver as Context),
            arg as LoginBtnView,
            true
        )
        // The argument order differs across these three helpers. The String comes first for kinds
        // 11 and 13 but second for kind 12.
        11 -> SealedClassSerializer.c(arg as String, receiver as SealedClassSerializer<*>)
        12 -> EnumSerializer.a(receiver as EnumSerializer<*>, arg as String)
        13 -> ObjectSerializer.b(arg as String, receiver as ObjectSerializer<*>)
        // Kind 14 and the default branch both take a SerialDescriptor receiver. Kind 14 pairs it
        // with a Json, while the default branch pairs it with a JsonNamingStrategy.
        14 -> JsonNamesMapKt.a(receiver as SerialDescriptor, arg as Json)
        else -> JsonNamesMapKt.b(receiver as SerialDescriptor, arg as JsonNamingStrategy)
    }
}
