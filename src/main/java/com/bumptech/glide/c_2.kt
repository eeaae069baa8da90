/*
 * Gathers static helpers that callers use directly, with no instance state. They cover a recursive
 * matcher that walks a view tree against a list of path elements, a lazily created session id,
 * keyframe parsing wrappers that differ in scale and value parser, SMS sharing and share click
 * reporting, Parcel helpers for a nullable Bundle, a coroutine starter, and unsigned decimal
 * parsers. The only shared state is a_4, which g fills once and then keeps returning. The view
 * matcher relies on e, so only visible children take part, and positions are counted among visible
 * siblings only.
 */
package com.bumptech.glide

import analytics.report.ReportTracker
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import animatable.AnimatableValue
import animatable.AnimatableValueGroup
import chars.RadixChecks
import codeless.ViewPathElement
import codeless.ViewTextReader
import com.airbnb.lottie.j_2
import com.airbnb.lottie.parser.moshi.a_2
import com.airbnb.lottie.parser.moshi.b_2
import com.caverock.androidsvg.n0_2
import com.facebook.appevents.codeless.internal.PathComponent.MatchBitmaskType
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.share.ShareReportFormatter
import coroutine.CoroutineStarter
import display.ScreenUtils
import functions.CoroutineBlock
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.math.min
import matching.MatchedView
import parsing.KeyframesParser
import parsing.ValueParsers
import unnamed.RequestHelpers
import util.BundleUtils

/**
 * Subclasses must provide m; c accepts any source, including null, unless a subclass overrides it.
 */
abstract class c_2 {
    abstract fun m(path: String)
    
    open fun c(source: n0_2?): Boolean {
        return true
    }

    companion object {
        /**
         * Keeps only children whose visibility is exactly VISIBLE, so INVISIBLE and GONE children
         * are skipped. When any child is hidden, indexes in the returned list differ from
         * getChildAt indexes. A null viewGroup throws at the !! below.
         */
        @JvmStatic
        fun e(viewGroup: ViewGroup?): ArrayList<View?> {
            val visibleChildren = ArrayList<View?>()
            for (childId in 0..<viewGroup!!.childCount) {
                val child = viewGroup.getChildAt(childId)
                if (child.getVisibility() == View.VISIBLE) {
                    visibleChildren.add(child)
                }
            }
            return visibleChildren
        }

        /**
         * Session id cached by g; while it stays non-empty, g returns it unchanged.
         */
        @JvmField
        var a_4 = ""

        @JvmStatic
        fun g(): String {
            // The id is built only on first use. The SHA-256 digest of a random UUID's text is
            // read as a non-negative BigInteger, and its decimal form is cut to at most 20 digits.
            // The session start time in ReportTracker is stamped at the same moment.
            if (TextUtils.isEmpty(a_4)) {
                val cuuid = UUID.randomUUID()
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest!!.digest(
                    cuuid.toString().toByteArray()
                )
                val number = BigInteger(1, hash)
                val str = number.toString()
                a_4 = str.substring(0, min(20, str.length))
                val entries = ReportTracker.entries
                ReportTracker.sessionStartTime = System.currentTimeMillis()
            }
            return a_4
        }
        

        
        /**
         * True only for a content scheme Uri whose authority is the MediaStore authority; a null
         * Uri gives false.
         */
        @JvmStatic
        fun h(u: Uri?): Boolean {
            return u != null && ContentResolver.SCHEME_CONTENT == u.scheme && MediaStore.AUTHORITY == u.getAuthority()
        }

        /**
         * Parses keyframes with factor 1 and the default value parser. k differs only in using the
         * unscaled parser and passing 2 instead of 0 to AnimatableValue.
         */
        @JvmStatic
        fun i(reader: b_2?, composition: j_2?
        ): AnimatableValue {
            return AnimatableValue(
                KeyframesParser.parse(
                    reader,
                    composition,
                    1f,
                    ValueParsers.defaultParser,
                    false
                ),
                0
            )
        }

        @JvmStatic
        fun k(reader: b_2?, composition: j_2?
        ): AnimatableValue {
            return AnimatableValue(
                KeyframesParser.parse(
                    reader,
                    composition,
                    1f,
                    ValueParsers.unscaledParser,
                    false
                ),
                2
            )
        }

        /**
         * Values are scaled by the screen dp scale only when isDp is true; otherwise the factor is
         * 1.
         */
        @JvmStatic
        fun j(reader:a_2?,composition: j_2?,isDp: Boolean
        ): AnimatableValueGroup {
            return AnimatableValueGroup(
                KeyframesParser.parse(
                    reader,
                    composition,
                    if (isDp) ScreenUtils.dpScale() else 1f,
                    ValueParsers.scaledParser, false
                ),
                3
            )
        }

        /**
         * Unlike the other wrappers, this one always applies the dp scale and passes true as the
         * last parse argument.
         */
        @JvmStatic
        fun l(reader:b_2?,composition: j_2?
        ): AnimatableValue {
            return AnimatableValue(
                KeyframesParser.parse(
                    reader, composition, ScreenUtils.dpScale(), ValueParsers.pointParser,
                    true
                ),
                3
            )
        }

        /**
         * Opens an SMS composer whose body is the title plus a line break, joined to s by
         * RequestHelpers.appendTwoToBuilder; a null title adds no title line.
         */
        @JvmStatic
        fun n(context: Context, title: String?, s: String?, fileUri:String?) {
            // Without a file path, the text goes through ACTION_SENDTO to an smsto: Uri. With one,
            // ACTION_SEND carries the file as an image stream instead.
            if (fileUri==null){
                val contentInner = if (title != null) title + "\n" else null
                val content =
                    RequestHelpers.appendTwoToBuilder(StringBuilder(), contentInner, s).toString()
                val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("smsto:")
                    putExtra(Intent.EXTRA_TITLE, title ?: "")
                    putExtra(Intent.EXTRA_SUBJECT, title ?: "")
                    putExtra("sms_body", content)
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and
                    // starting an activity from a non-Activity context without it throws.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(smsIntent)
            }else{
                val startContent = if (title != null) title + "\n" else null
                val endContent =
                    RequestHelpers.appendTwoToBuilder(StringBuilder(), startContent, s).toString()
                val imageFile = File(fileUri)
                // The authority is the package name plus .fileprovider, which must match a
                // FileProvider declared by the app. getUriForFile throws IllegalArgumentException
                // if the file lies outside that provider's configured paths.
                val imageUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
                val smsIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TITLE, title)
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra("sms_body", endContent)
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Grants the receiving app read access to the content Uri; without it, the
                    // receiver cannot open the image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(smsIntent)
            }
        }

        /**
         * Reports a share click. Null or empty shareContent and shareLink become empty strings,
         * while clickContent is passed through even when null.
         */
        @JvmStatic
        fun o(clickContent:String?,shareLink:String?,shareContent:String?){
            val contentMap= HashMap<String,Any?>()
            contentMap["clickContent"]=clickContent
            contentMap["shareContent"]=if (TextUtils.isEmpty(shareContent)) "" else shareContent
            contentMap["shareLink"]=if (TextUtils.isEmpty(shareLink)) "" else shareLink
            DataReporter.nativeSend(
                11727,
                "APP-Share",
                "click",
                "shareFloating",
                ShareReportFormatter.format(
                    contentMap
                )
            )
        }

        // Collects the views that match [path] from position [i] on; each match is keyed by its chain of child indexes.
        @JvmStatic
        fun d(view: View?, path: List<ViewPathElement?>, i: Int, unMatchCount: Int, mapKey: String): ArrayList<MatchedView?> {
            // This view's key is the caller's key plus its position among visible siblings. For
            // example, mapKey "0" with unMatchCount 2 gives "0.2", and its visible child at index
            // 1 is then keyed "0.2.1".
            val currentPath = "$mapKey.$unMatchCount"
            val result = ArrayList<MatchedView?>()
            if (view == null) {
                return result
            }
            // While path elements remain, the element at i must match this view; once i reaches
            // path.size, every view reached is added without checks.
            if (i < path.size) {
                val pathElement = path[i]
                // A ".." element moves up a level: each visible child of the parent, this view
                // included, is tried against the next element and keyed by its index. A view
                // without a ViewGroup parent yields nothing.
                if (pathElement!!.className == "..") {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        val children = e(parent)
                        for (index in children.indices) {
                            result.addAll(d(children[index], path, i + 1, index, currentPath))
                        }
                    }
                    return result
                } else if (pathElement.className == ".") {
                    result.add(MatchedView(view, currentPath))
                    return result
                }
                // An index of -1 accepts any position; otherwise the view's position among visible
                // siblings must equal it.
                if (pathElement.index != -1 && unMatchCount != pathElement.index) {
                    return result
                }
                val viewCanonicalName = view.javaClass.canonicalName
                // When the canonical class name differs, the walk goes on only if a_2.g accepts
                // the element's class name with the android pattern. In that case, the segment
                // RequestHelpers.getFromEnd picks from the dot-split name must equal the view's
                // simple class name.
                if (viewCanonicalName != pathElement.className) {
                    if (!com.tencent.mm.opensdk.modelbiz.a_2.g(
                            ".*android\\..*",
                            pathElement.className
                        )
                    ) {
                        return result
                    }
                    val names = pathElement.className.split(".")
                    if (names.isEmpty()) {
                        return result
                    }
                    val pathSimpleName = RequestHelpers.getFromEnd(1, names) as String?
                    if (view.javaClass.simpleName != pathSimpleName) {
                        return result
                    }
                }
                // Each attribute check below runs only when its bit is set in matchBitmask. The ID
                // check compares the element id with View.id directly.
                if ((MatchBitmaskType.ID.value and pathElement.matchBitmask) > 0 && pathElement.id != view.id) {
                    return result
                }
                // Text, description, hint and tag each pass when the element value equals either
                // the raw view value or the BundleUtils hash of its normalized form, so a path may
                // store hashed values. A null content description or tag is compared as an empty
                // string.
                if ((MatchBitmaskType.TEXT.value and pathElement.matchBitmask) > 0) {
                    val viewText = ViewTextReader.getText(view)
                    val viewTextHash = BundleUtils.hash(BundleUtils.normalize(viewText))
                    if (pathElement.text != viewText && pathElement.text != viewTextHash) {
                        return result
                    }
                }
                if ((MatchBitmaskType.DESCRIPTION.value and pathElement.matchBitmask) > 0) {
                    val description = if (view.contentDescription == null) "" else view.contentDescription.toString()
                    val descriptionHash = BundleUtils.hash(BundleUtils.normalize(description))
                    if (pathElement.description != description && pathElement.description != descriptionHash) {
                        return result
                    }
                }
                if ((MatchBitmaskType.HINT.value and pathElement.matchBitmask) > 0) {
                    val hint = ViewTextReader.getHint(view)
                    val hintHash = BundleUtils.hash(BundleUtils.normalize(hint))
                    if (pathElement.hint != hint && pathElement.hint != hintHash) {
                        return result
                    }
                }
                if ((MatchBitmaskType.TAG.value and pathElement.matchBitmask) > 0) {
                    val viewTag = if (view.tag == null) "" else view.tag.toString()
                    val viewTagHash = BundleUtils.hash(BundleUtils.normalize(viewTag))
                    if (pathElement.tag != viewTag && pathElement.tag != viewTagHash) {
                        return result
                    }
                }
                // A match is recorded only at the last element; a match at an earlier element only
                // continues the walk into the children.
                if (i == path.size - 1) {
                    result.add(MatchedView(view, currentPath))
                }
            } else {
                result.add(MatchedView(view, currentPath))
            }
            // Every accepted view has its children searched with i + 1, while any failed check
            // above returns before this point. After the last element matches, the children see i
            // equal to path.size, so every visible descendant is added as well.
            if (view is ViewGroup) {
                val children = e(view)
                for (index in children.indices) {
                    result.addAll(d(children[index], path, i + 1, index, currentPath))
                }
            }
            return result
        }

        /**
         * Returns end minus start from the map, clamped to 0. For example, start 100 and end 350
         * give 250, while end 90 gives 0. A missing key also gives 0, and a stored value that is
         * null or not a Number makes the cast throw.
         */
        @JvmStatic
        fun f(eventsTimeMap: HashMap<String, Any?>, start: String?, end: String?): Long {
            if (eventsTimeMap.containsKey(start) && eventsTimeMap.containsKey(end)) {
                val dataCur = (eventsTimeMap[end] as Number).toLong()
                val dataPre = (eventsTimeMap[start] as Number).toLong()
                val result = dataCur - dataPre
                return if (result > 0) result else 0
            }
            return 0
        }

        /**
         * Reads the marker int that b writes: non-zero means a value follows and creator builds
         * it, zero means null. Calls to a and b must therefore be paired in the same order on the
         * same Parcel.
         */
        @JvmStatic
        fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * Writes 1 followed by the Bundle, or only 0 when it is null; flags are passed on to
         * Bundle.writeToParcel.
         */
        @JvmStatic
        fun b(parcel: Parcel, dest: Bundle?, flags: Int) {
            if (dest != null) {
                parcel.writeInt(1)
                dest.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        // Starts the block as a cancellable coroutine; a failure while starting is handed to the completion.
        @JvmStatic
        fun p(block: CoroutineBlock, receiver: Any?, completion: Continuation<Any?>) {
            try {
                val continuation = CoroutineStarter.intercepted(
                    CoroutineStarter.createUnintercepted(block, receiver, completion)
                )
                kotlinx.coroutines.internal.a_2.j(null, Result.success(Unit), continuation)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Parses an unsigned decimal Int, or returns null when the text is not one or overflows.
        @JvmStatic
        fun q(s: String): UInt? {
            RadixChecks.checkRadix(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            var result = 0
            val first = s[0]
            var index: Int
            // A first char below '0' is treated as a sign: only '+' followed by at least one more
            // char is allowed, so "-5" and "+" return null. A first char at or above '0' is left
            // to the digit check.
            if (first < '0') {
                index = 1
                if (length == 1 || first != '+') {
                    return null
                }
            } else {
                index = 0
            }
            // The limit is raised at most once, to divideUnsigned(-1, 10) = 429496729, the largest
            // value that can be multiplied by 10 within 32 unsigned bits. If the result goes past
            // that raised limit, the method returns null.
            var limit = 119304647
            while (index < length) {
                // Character.digit also accepts non-ASCII decimal digits, so those parse as digits
                // too.
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null
                    }
                    limit = java.lang.Integer.divideUnsigned(-1, 10)
                    if (java.lang.Integer.compareUnsigned(result, limit) > 0) {
                        return null
                    }
                }
                val shifted = result * 10
                result = digit + shifted
                // Adding the digit can wrap past 2^32 - 1, and the sum then compares below
                // shifted. For example, "4294967296" gives 4294967290 + 6, which wraps to 0 and
                // returns null, while "4294967295" passes.
                if (java.lang.Integer.compareUnsigned(result, shifted) < 0) {
                    return null
                }
                index++
            }
            // The bits are reinterpreted as UInt, so a negative Int here stands for a value above
            // Int.MAX_VALUE.
            return result.toUInt()
        }

        // Parses an unsigned decimal Long, or returns null when the text is not one or overflows.
        @JvmStatic
        fun r(s: String): ULong? {
            RadixChecks.checkRadix(10)
            val length = s.length
            if (length != 0) {
                var index = 0
                val first = s[0]
                // Sign handling matches q: only a leading '+' with more chars after it is allowed.
                if (first < '0') {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                }
                val radix = 10L
                var result = 0L
                var limit = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                        if (limit != 512409557603043100L) {
                            return null
                        }
                        // This is the same single raise as in q, here to 18446744073709551615 / 10
                        // = 1844674407370955161.
                        limit = java.lang.Long.divideUnsigned(-1L, radix)
                        if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                            return null
                        }
                    }
                    val shifted = result * radix
                    // digit is never negative at this point, so the mask only widens it to Long. A
                    // sum that compares below shifted means the value went past 2^64 - 1.
                    result = (digit.toLong() and 0xffffffffL) + shifted
                    if (java.lang.Long.compareUnsigned(result, shifted) < 0) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            // An empty string returns null.
            return null
        }

    }
}
