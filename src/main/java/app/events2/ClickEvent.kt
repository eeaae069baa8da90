/*
 * Bundles unrelated static helpers in the companion of an abstract class whose subclasses differ
 * by an integer kind. The largest group is unsigned arithmetic on 256-bit values held as eight
 * little-endian 32-bit words (or four 64-bit words); callers pass preallocated output arrays and
 * read carries or borrows from the return value. Other helpers read and clear a persisted events
 * file that saveEventsToDisk writes, stream Base64 through configured encoder and decoder objects,
 * and search several registries for elliptic-curve parameters. They also turn a JSON model
 * description into a ModelLoader that downloadModel then fetches, and build and post a network
 * diagnosis report. Shared state lives in that events file, in the DunCodeConfig preferences and
 * in the mutable sharedInstance field.
 */
package app.events2

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.datastore.preferences.protobuf.a_2
import app.callback2.ResponseHandler
import app.tasks.KeyedComparator
import app.util.net.ModelFiles
import app.util.net.ModelLoader
import app.util.net.ModelRule
import asn1.CurveParameters
import base64.Base64DecodeStream
import base64.Base64EncodeOutput
import classfile.KotlinClassFile
import com.caverock.androidsvg.n0_2
import com.facebook.appevents.PersistedEvents
import com.google.android.gms.tasks.Task
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.vallanor.VallaNorConfig
import com.ixvelia.welmevel.vallanor.NetUtils
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainCache
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity
import com.ixvelia.welmevel.vallanor.report.VallaNorReports
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.location.LocationHelper
import com.ixvelia.simplenet.HttpMethod
import com.ixvelia.simplenet.HttpRequestBuilder
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import curves.CurveEntry
import curves.CurveFinder
import curves.CurveSupplier
import defaults.DefaultCurves
import download.FileDownloadTask
import executors.DirectExecutor
import extra.ExtraCurves
import finder.FilterCallback
import app.bridge2.AppHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import lookup.CurveLookup
import metadata.NameResolver
import metadata.RequirementSet
import pack.Pack
import params.ECDomainParameters
import registry.CurveRegistry
import resources.ResourceUtils
import service.LoginService
import shield.CrashShield
import streams.StreamUtils
import tables.CurveTable
import version.MetadataVersion
import x500.MethodSignature
import x500.TypeRef
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.Inet6Address
import java.net.InetAddress
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Hashtable
import java.util.ServiceLoader
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must supply setLabel, formatSignature and describe. kind is fixed at construction,
 * and in the shown code only toString reads it; none of the companion helpers touch instance
 * state.
 */
abstract class ClickEvent(val kind: Int) {
    companion object {
        @JvmField
        var sharedInstance: ResponseHandler? = null

        /**
         * Returns null when the finder has nothing for classId under the given metadata version.
         * Otherwise the found kotlinClass is cast to KotlinClassFile?, so a non-null result of
         * another type throws ClassCastException.
         */
        @JvmStatic
        fun findKotlinClass(
            finder: FilterCallback,
            classId: ClassId,
            jvmMetadataVersion: MetadataVersion
        ): KotlinJvmBinaryClass? {
            val result = finder.find(classId, jvmMetadataVersion)
            return if (result != null) result.kotlinClass as KotlinClassFile? else null
        }

        // Writes the hex digits of the selected bytes of a long, most significant byte first.
        @JvmStatic
        fun writeHexDigits(value: Long, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            // startIndex and endIndex count bytes from the most significant end, with endIndex
            // exclusive. shift starts at byte 7 - startIndex and stops after byte 8 - endIndex.
            // For startIndex 6 and endIndex 8, shift goes 1 then 0, so the two low bytes are
            // written as four output bytes.
            var offset = destinationOffset
            var shift = 7 - startIndex
            val last = 8 - endIndex
            // If endIndex is not greater than startIndex, last exceeds shift and nothing is
            // written.
            if (last <= shift) {
                while (true) {
                    // shift shl 3 turns a byte index into a bit count: byte 1 is bits 8..15, byte
                    // 7 is bits 56..63.
                    val byteValue = ((value shr (shift shl 3)) and 0xffL).toInt()
                    // Each table entry yields two output bytes: its bits 8..15 go to offset and
                    // its low 8 bits to offset + 1. destination therefore needs 2 * (endIndex -
                    // startIndex) free bytes from destinationOffset.
                    val digits = kotlin.text.g.a[byteValue]
                    destination[offset] = (digits shr 8).toByte()
                    destination[offset + 1] = digits.toByte()
                    offset += 2
                    if (shift == last) {
                        return
                    }
                    shift--
                }
            }
        }

        @JvmStatic
        fun fromBigInteger(value: BigInteger): IntArray {
            // Negative values and values wider than 256 bits are rejected, so the result always
            // fits in the eight words.
            var x = value
            if (x.signum() < 0 || x.bitLength() > 256) {
                throw IllegalArgumentException()
            }
            val z = IntArray(8)
            var i = 0
            // Words are filled least significant first from the low 32 bits of x. For 2^32 + 5,
            // z[0] is 5, z[1] is 1 and the rest stay zero. A zero input skips the loop and returns
            // all-zero words.
            while (x.signum() != 0) {
                z[i] = x.toInt()
                x = x.shiftRight(32)
                i++
            }
            return z
        }

        @JvmStatic
        fun fromBigInteger64(value: BigInteger): LongArray {
            // Same layout as fromBigInteger but with four 64-bit words: 2^64 + 5 gives z[0] = 5
            // and z[1] = 1, and the same 256-bit and sign limits apply.
            var x = value
            if (x.signum() < 0 || x.bitLength() > 256) {
                throw IllegalArgumentException()
            }
            val z = LongArray(4)
            var i = 0
            while (x.signum() != 0) {
                z[i] = x.toLong()
                x = x.shiftRight(64)
                i++
            }
            return z
        }

        /**
         * x[0] is the least significant word, so this is 1 for odd values and 0 for even ones.
         */
        @JvmStatic
        fun lowestBit(x: IntArray): Int = x[0] and 1

        /**
         * The resolver supplies both the qualified class name and the local-class flag for the
         * same index, and ClassId.fromString combines the two.
         */
        @JvmStatic
        fun getClassId(resolver: NameResolver, index: Int): ClassId {
            return ClassId.fromString(resolver.getQualifiedClassName(index), resolver.isLocalClassName(index))
        }

        /**
         * Returns 0 unless both event names are keys in the map; otherwise the result is end minus
         * start. With call_start at 1000 and call_end at 1250 the result is 250. It is negative if
         * the end mark is earlier. Both stored values must be non-null Numbers, or the cast
         * throws.
         */
        @JvmStatic
        fun timeBetweenEvents(
            startEvent: String,
            endEvent: String,
            eventsTimeMap: HashMap<String, Any?>
        ): Long{
            var timeBetween = 0L
            if (eventsTimeMap.containsKey(startEvent)&&eventsTimeMap.containsKey(endEvent)){
                val endTime = (eventsTimeMap[endEvent] as Number).toLong()
                val startTime = (eventsTimeMap[startEvent] as Number).toLong()
                timeBetween = endTime - startTime
            }
            return timeBetween
        }

        /**
         * The string at index is handed to Name.guessByFirstCharacter, which picks the kind of
         * Name from that string.
         */
        @JvmStatic
        fun getName(resolver: NameResolver, index: Int): Name {
            return Name.guessByFirstCharacter(resolver.getString(index))
        }

        // Looks the curve up by name first, then by its object identifier in each known table.
        @JvmStatic
        fun getByName(name: String): ECDomainParameters? {
            // Lookups run in this order, and the first non-null entry wins: CurveRegistry by name;
            // CurveRegistry with the name parsed as an object identifier; ResourceUtils by name;
            // then the identifier in CurveFinder, CurveLookup, ExtraCurves, DefaultCurves and
            // CurveTable.
            var parameters: CurveEntry? = CurveRegistry.getByName(name)
            if (parameters == null) {
                // If building CurveParameters from the name throws IllegalArgumentException, this
                // identifier step is skipped and the search continues with ResourceUtils.
                try {
                    val oid = CurveParameters(name)
                    val holder = CurveRegistry.curvesByOid[oid] as CurveSupplier?
                    parameters = if (holder == null) null else holder.getParameters()
                } catch (e: IllegalArgumentException) {
                }
                if (parameters == null) {
                    parameters = ResourceUtils.getByName(name)
                    if (parameters == null) {
                        // The name is parsed again for the remaining tables. If parsing is
                        // rejected here, the search ends with parameters still null and the method
                        // returns null.
                        try {
                            val oid = CurveParameters(name)
                            val holder = CurveFinder.curvesByOid[oid] as CurveSupplier?
                            var candidate: CurveEntry? = if (holder != null) holder.getParameters() else null
                            if (candidate == null) {
                                candidate = CurveLookup.getByOid(oid)
                            }
                            if (candidate == null) {
                                val extraHolder = ExtraCurves.curvesByOid[oid] as CurveSupplier?
                                candidate = if (extraHolder != null) extraHolder.getParameters() else null
                            }
                            if (candidate == null) {
                                val defaultHolder = DefaultCurves.curvesByOid[oid] as CurveSupplier?
                                candidate = if (defaultHolder == null) null else defaultHolder.getParameters()
                            }
                            // Only when every earlier table came up empty is CurveTable consulted;
                            // otherwise the first candidate found is kept.
                            if (candidate == null) {
                                val tableHolder = CurveTable.curvesByOid[oid] as CurveSupplier?
                                parameters = if (tableHolder == null) null else tableHolder.getParameters()
                            } else {
                                parameters = candidate
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                }
            }
            if (parameters == null) {
                return null
            }
            // The entry's generator is resolved to a point. The returned parameters carry the name
            // the caller passed, not any name stored in the entry.
            val generator = parameters.generator.getPoint()
            val curve = parameters.curve
            val order = parameters.order
            val cofactor = parameters.cofactor
            val seed = parameters.seed
            return ECDomainParameters(name, curve, generator, order, cofactor, seed)
        }

        /**
         * With a positive step, end is lowered to the nearest value congruent to start modulo
         * step. For start 0, end 10, step 3 the remainders are 0 and 1, so the last element is 9
         * (0, 3, 6, 9). Remainders are shifted to be non-negative because Kotlin % keeps the
         * dividend's sign: -7 % 3 is -1, which is adjusted to 2.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                // For a positive step with start >= end, end is returned unchanged.
                if (start < end) {
                    val endMod = end % step
                    val endRemainder = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (endRemainder - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // step is not positive here, so this check catches exactly zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // With a negative step, end is raised instead. Start 10, end 0, step -3 gives
                // remainders 1 and 0, so the last element is 1, matching 10, 7, 4, 1. With start
                // <= end, end is returned unchanged.
                if (start > end) {
                    val negativeStep = -step
                    val startMod = start % negativeStep
                    val startRemainder = if (startMod < 0) startMod + negativeStep else startMod
                    val endMod = end % negativeStep
                    val difference = (startRemainder - (if (endMod < 0) endMod + negativeStep else endMod)) % negativeStep
                    last += if (difference < 0) difference + negativeStep else difference
                }
            }
            return last
        }

        @JvmStatic
        fun getUserInfo(): String {
            // The value stored under key_user_info in the mine_storage store is passed to
            // AndroidUtils.decrypt with a fixed key. A missing or empty value returns an empty
            // string without calling decrypt.
            val stored = StorageManager.get("mine_storage").getString("key_user_info")
            return if (stored != null && stored.length != 0) AndroidUtils.decrypt(stored, "CHANGEME") else ""
        }

        // Unsigned comparison of two 256-bit values.
        @JvmStatic
        fun isGreaterOrEqual(x: IntArray, y: IntArray): Boolean {
            // Words are compared from index 7, the most significant, downward. XOR with
            // Int.MIN_VALUE flips the sign bit, so a signed comparison orders the words as
            // unsigned. 0xFFFFFFFF becomes Int.MAX_VALUE and 0 becomes Int.MIN_VALUE, so
            // 0xFFFFFFFF still ranks above 0.
            for (i in 7 downTo 0) {
                val xi = x[i] xor Int.MIN_VALUE
                val yi = Int.MIN_VALUE xor y[i]
                if (xi < yi) {
                    return false
                }
                if (xi > yi) {
                    return true
                }
            }
            // Every word matched, so the values are equal and the result is true.
            return true
        }

        /**
         * The value is one when the lowest word is 1 and the seven higher words are zero. The
         * lowest word is checked first, so a value whose low word is not 1 is rejected on the
         * first test.
         */
        @JvmStatic
        fun isOne(x: IntArray): Boolean {
            if (x[0] != 1) {
                return false
            }
            for (i in 1 until 8) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * The same test on four 64-bit words: x[0] must be 1 and x[1..3] must be zero.
         */
        @JvmStatic
        fun isOne64(x: LongArray): Boolean {
            if (x[0] != 1L) {
                return false
            }
            for (i in 1 until 4) {
                if (x[i] != 0L) {
                    return false
                }
            }
            return true
        }

        /**
         * All eight words must be zero. The array must have at least eight entries, and any
         * entries beyond index 7 are ignored.
         */
        @JvmStatic
        fun isZero(x: IntArray): Boolean {
            for (i in 0 until 8) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * All four 64-bit words must be zero; entries beyond index 3 are ignored.
         */
        @JvmStatic
        fun isZero64(x: LongArray): Boolean {
            for (i in 0 until 4) {
                if (x[i] != 0L) {
                    return false
                }
            }
            return true
        }

        // zz = x * y, 512-bit result.
        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, zz: IntArray) {
            // The words of y are widened to unsigned longs once, because every row of the product
            // reuses all eight of them.
            val y0 = y[0].toLong() and 0xffffffffL
            val y1 = y[1].toLong() and 0xffffffffL
            val y2 = y[2].toLong() and 0xffffffffL
            val y3 = y[3].toLong() and 0xffffffffL
            val y4 = y[4].toLong() and 0xffffffffL
            val y5 = y[5].toLong() and 0xffffffffL
            val y6 = y[6].toLong() and 0xffffffffL
            val y7 = y[7].toLong() and 0xffffffffL
            val x0 = x[0].toLong() and 0xffffffffL
            // The first row, x[0] times y, writes zz[0..8] outright, so zz does not need clearing
            // beforehand. zz must hold at least 16 ints.
            var c = x0 * y0
            zz[0] = c.toInt()
            c = x0 * y1 + (c ushr 32)
            zz[1] = c.toInt()
            c = x0 * y2 + (c ushr 32)
            zz[2] = c.toInt()
            c = x0 * y3 + (c ushr 32)
            zz[3] = c.toInt()
            c = x0 * y4 + (c ushr 32)
            zz[4] = c.toInt()
            c = x0 * y5 + (c ushr 32)
            zz[5] = c.toInt()
            c = x0 * y6 + (c ushr 32)
            zz[6] = c.toInt()
            c = x0 * y7 + (c ushr 32)
            zz[7] = c.toInt()
            zz[8] = (c ushr 32).toInt()
            // Each later row adds x[i] * y into zz[i..i+8]. One step cannot overflow: (2^32 - 1)^2
            // plus a 32-bit word plus a 32-bit carry is exactly 2^64 - 1, and ushr reads that sum
            // as unsigned.
            for (i in 1 until 8) {
                val xi = x[i].toLong() and 0xffffffffL
                var t = xi * y0 + (zz[i].toLong() and 0xffffffffL)
                zz[i] = t.toInt()
                t = xi * y1 + (zz[i + 1].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 1] = t.toInt()
                t = xi * y2 + (zz[i + 2].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 2] = t.toInt()
                t = xi * y3 + (zz[i + 3].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 3] = t.toInt()
                t = xi * y4 + (zz[i + 4].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 4] = t.toInt()
                t = xi * y5 + (zz[i + 5].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 5] = t.toInt()
                t = xi * y6 + (zz[i + 6].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 6] = t.toInt()
                t = xi * y7 + (zz[i + 7].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 7] = t.toInt()
                // Row i's top word lands in zz[i + 8], which no earlier row has written, so it is
                // stored rather than added. Row 7 fills zz[15].
                zz[i + 8] = (t ushr 32).toInt()
            }
        }

        // zz += x * y, returns the final carry.
        @JvmStatic
        fun multiplyAddTo(x: IntArray, y: IntArray, zz: IntArray): Int {
            // Unlike multiply, every row here adds into the existing contents, so zz must already
            // hold a 512-bit value in 16 ints.
            val y0 = y[0].toLong() and 0xffffffffL
            val y1 = y[1].toLong() and 0xffffffffL
            val y2 = y[2].toLong() and 0xffffffffL
            val y3 = y[3].toLong() and 0xffffffffL
            val y4 = y[4].toLong() and 0xffffffffL
            val y5 = y[5].toLong() and 0xffffffffL
            val y6 = y[6].toLong() and 0xffffffffL
            val y7 = y[7].toLong() and 0xffffffffL
            // zc carries the overflow of zz[i + 8] from one row into the top word of the next row.
            // After row 7 it is the carry out of zz[15], which the method returns.
            var zc = 0L
            for (i in 0 until 8) {
                val xi = x[i].toLong() and 0xffffffffL
                var t = (zz[i].toLong() and 0xffffffffL) + xi * y0
                zz[i] = t.toInt()
                t = xi * y1 + (zz[i + 1].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 1] = t.toInt()
                t = xi * y2 + (zz[i + 2].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 2] = t.toInt()
                t = xi * y3 + (zz[i + 3].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 3] = t.toInt()
                t = xi * y4 + (zz[i + 4].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 4] = t.toInt()
                t = xi * y5 + (zz[i + 5].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 5] = t.toInt()
                t = xi * y6 + (zz[i + 6].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 6] = t.toInt()
                t = xi * y7 + (zz[i + 7].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 7] = t.toInt()
                t = zc + (zz[i + 8].toLong() and 0xffffffffL) + (t ushr 32)
                zz[i + 8] = t.toInt()
                zc = t ushr 32
            }
            return zc.toInt()
        }

        /**
         * Entries are equal in two cases. Both are multi-valued with equally many values that
         * match position by position through AttributeMatcher.matches. Or both are single-valued
         * with matching first values. A multi-valued entry never equals a single-valued one.
         */
        @JvmStatic
        fun entriesEqual(first: TypeRef, second: TypeRef): Boolean {
            val multiValued = first.isMultiValued()
            var equal = false
            if (multiValued) {
                if (second.isMultiValued()) {
                    val firstValues = first.getTypesAndValues()
                    val secondValues = second.getTypesAndValues()
                    if (firstValues.size == secondValues.size) {
                        for (i in firstValues.indices) {
                            if (!AttributeMatcher.matches(firstValues[i], secondValues[i])) {
                                // equal is still false at this point, so the first mismatched pair
                                // makes the method return false.
                                return equal
                            }
                        }
                        return true
                    }
                }
            } else if (!second.isMultiValued()) {
                equal = AttributeMatcher.matches(first.getFirst(), second.getFirst())
            }
            return equal
        }

        /**
         * Synchronized on the companion, so two concurrent calls cannot both read the file before
         * it is deleted.
         */
        @Synchronized
        @JvmStatic
        fun readAndClearStore(): PersistedEvents {
            // Reading consumes the store. The file is deleted in finally whether the read worked
            // or not, so a second call returns an empty PersistedEvents.
            val context = AccountUtils.getApplicationContext()
            var events: PersistedEvents? = null
            var stream: ObjectInputStream? = null
            var fileStream: InputStream? = null
            try {
                // A missing file is the normal empty case and is not logged. Other failures, such
                // as a stream that cannot be deserialized, are logged under W.e.
                fileStream = context.openFileInput("AppEventsLogger.persistedevents")
                stream = EventsObjectInputStream(BufferedInputStream(fileStream))
                events = stream.readObject() as PersistedEvents
            } catch (e: FileNotFoundException) {
                // nothing has been persisted yet
            } catch (e: Exception) {
                Log.w("W.e", "Got unexpected exception while reading events: ", e)
            } finally {
                StreamUtils.closeQuietly(stream)
                StreamUtils.closeQuietly(fileStream)
                try {
                    // A failed delete is logged but does not change the returned events.
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                    Log.w("W.e", "Got unexpected exception when removing events file: ", e)
                }
            }
            // The result is never null: an empty PersistedEvents is returned when nothing could be
            // read.
            return events ?: PersistedEvents()
        }

        /**
         * The buffer starts at 8192 bytes or at the stream's available() estimate, whichever is
         * larger, and copyTo then drains the stream. The stream is not closed here.
         */
        @JvmStatic
        fun readBytes(stream: InputStream): ByteArray {
            val buffer = ByteArrayOutputStream(Math.max(8192, stream.available()))
            copyTo(stream, buffer, 8192)
            return buffer.toByteArray()
        }

        @JvmStatic
        fun saveEventsToDisk(events: PersistedEvents?) {
            // Overwrites the events file in private mode (0) with a single serialized object,
            // which readAndClearStore later reads back through EventsObjectInputStream. Unlike the
            // reader, this method is not synchronized.
            val context = AccountUtils.getApplicationContext()
            var stream: ObjectOutputStream? = null
            try {
                stream = ObjectOutputStream(BufferedOutputStream(context.openFileOutput("AppEventsLogger.persistedevents", 0)))
                stream.writeObject(events)
            } catch (e: Throwable) {
                Log.w("W.e", "Got unexpected exception while persisting events: ", e)
                // After any failure the file is deleted so a partial write is never read later.
                // Errors from the delete itself are ignored.
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e1: Exception) {
                }
            } finally {
                StreamUtils.closeQuietly(stream)
            }
        }

        /**
         * Writes value big-endian into destination[offset..offset+7]. 0x0102030405060708 becomes
         * the bytes 01 02 03 04 05 06 07 08.
         */
        @JvmStatic
        fun putLong(destination: ByteArray, offset: Int, value: Long) {
            var position = offset
            var byteIndex = 7
            while (-1 < byteIndex) {
                destination[position] = (value shr (byteIndex shl 3)).toInt().toByte()
                byteIndex--
                position++
            }
        }

        // zz = x * x, 512-bit result.
        @JvmStatic
        fun square(x: IntArray, zz: IntArray) {
            // Works in two passes. The loop walks i from 7 down to 1 and stores each square
            // x[i]^2, shifted right by one bit, in zz[2i] and zz[2i+1]. The straight-line code
            // after it builds the remaining words and shifts the whole result left by one bit.
            val x0 = x[0].toLong() and 0xffffffffL
            var zzIndex = 16
            var carry = 0
            var i = 7
            while (true) {
                val next = i - 1
                val xi = x[i].toLong() and 0xffffffffL
                val product = xi * xi
                // zz[2i + 1] receives bits 33..63 of this square. Its bit 31 receives the low bit
                // of the square from the previous pass, which is zero on the first pass.
                zz[zzIndex - 1] = (carry shl 31) or (product ushr 33).toInt()
                zzIndex -= 2
                // zz[2i] receives bits 1..32 of the square. Bit 0 is kept in carry for the word
                // below.
                zz[zzIndex] = (product ushr 1).toInt()
                carry = product.toInt()
                // next reaches 0 right after i = 1, so x[0] never goes through the loop and is
                // handled separately below.
                if (next <= 0) {
                    val p0 = x0 * x0
                    // zz[0] keeps the low word of x[0]^2 unshifted. Bit 32 of that square becomes
                    // bit 0 of zz[1] below.
                    zz[0] = p0.toInt()
                    val x1 = x[1].toLong() and 0xffffffffL
                    val zz2 = zz[2].toLong() and 0xffffffffL
                    // The low bit of x[1]^2, still held in carry, is merged back here together
                    // with the product x[1] * x[0].
                    val c1 = ((p0 ushr 33) or ((carry shl 31).toLong() and 0xffffffffL)) + x1 * x0
                    val w1 = c1.toInt()
                    // From zz[1] upward, each output word is the accumulated word shifted left by
                    // one bit, taking bit 31 of the word below as its low bit. This shift across
                    // the result undoes the one-bit right shift the loop applied to the squares.
                    zz[1] = (w1 shl 1) or ((p0 ushr 32).toInt() and 1)
                    val x2 = x[2].toLong() and 0xffffffffL
                    // Words from zz[2] upward are read before they are overwritten because they
                    // still hold the shifted squares from the loop. Moving these reads after the
                    // writes would lose those values.
                    val zz3 = zz[3]
                    val zz4 = zz[4].toLong() and 0xffffffffL
                    val c2 = zz2 + (c1 ushr 32) + x2 * x0
                    val w2 = c2.toInt()
                    zz[2] = (w2 shl 1) or (w1 ushr 31)
                    val c3a = a_2.e(x2, x1, c2 ushr 32, zz3.toLong() and 0xffffffffL)
                    val c4a = zz4 + (c3a ushr 32)
                    val x3 = x[3].toLong() and 0xffffffffL
                    val c5a = (zz[5].toLong() and 0xffffffffL) + (c4a ushr 32)
                    val c6a = (zz[6].toLong() and 0xffffffffL) + (c5a ushr 32)
                    val c3b = x3 * x0 + (c3a and 0xffffffffL)
                    val w3 = c3b.toInt()
                    zz[3] = (w3 shl 1) or (w2 ushr 31)
                    val c4b = a_2.e(x3, x1, c3b ushr 32, c4a and 0xffffffffL)
                    val c5b = a_2.e(x3, x2, c4b ushr 32, c5a and 0xffffffffL)
                    val c6b = c6a + (c5b ushr 32)
                    val x4 = x[4].toLong() and 0xffffffffL
                    val c7a = (zz[7].toLong() and 0xffffffffL) + (c6b ushr 32)
                    val c8a = (zz[8].toLong() and 0xffffffffL) + (c7a ushr 32)
                    val c4c = x4 * x0 + (c4b and 0xffffffffL)
                    val w4 = c4c.toInt()
                    zz[4] = (w3 ushr 31) or (w4 shl 1)
                    val c5c = a_2.e(x4, x1, c4c ushr 32, c5b and 0xffffffffL)
                    val c6c = a_2.e(x4, x2, c5c ushr 32, c6b and 0xffffffffL)
                    val c7b = a_2.e(x4, x3, c6c ushr 32, c7a and 0xffffffffL)
                    val c8b = c8a + (c7b ushr 32)
                    val x5 = x[5].toLong() and 0xffffffffL
                    val c9a = (zz[9].toLong() and 0xffffffffL) + (c8b ushr 32)
                    val c10a = (zz[10].toLong() and 0xffffffffL) + (c9a ushr 32)
                    val c5d = x5 * x0 + (c5c and 0xffffffffL)
                    val w5 = c5d.toInt()
                    zz[5] = (w5 shl 1) or (w4 ushr 31)
                    val c6d = a_2.e(x5, x1, c5d ushr 32, c6c and 0xffffffffL)
                    val c7c = a_2.e(x5, x2, c6d ushr 32, c7b and 0xffffffffL)
                    val c8c = a_2.e(x5, x3, c7c ushr 32, c8b and 0xffffffffL)
                    val c9b = a_2.e(x5, x4, c8c ushr 32, c9a and 0xffffffffL)
                    val c10b = c10a + (c9b ushr 32)
                    val x6 = x[6].toLong() and 0xffffffffL
                    val c11a = (zz[11].toLong() and 0xffffffffL) + (c10b ushr 32)
                    val c12a = (zz[12].toLong() and 0xffffffffL) + (c11a ushr 32)
                    val c6e = x6 * x0 + (c6d and 0xffffffffL)
                    val w6 = c6e.toInt()
                    zz[6] = (w5 ushr 31) or (w6 shl 1)
                    val c7d = a_2.e(x6, x1, c6e ushr 32, c7c and 0xffffffffL)
                    val c8d = a_2.e(x6, x2, c7d ushr 32, c8c and 0xffffffffL)
                    val c9c = a_2.e(x6, x3, c8d ushr 32, c9b and 0xffffffffL)
                    val c10c = a_2.e(x6, x4, c9c ushr 32, c10b and 0xffffffffL)
                    val c11b = a_2.e(x6, x5, c10c ushr 32, c11a and 0xffffffffL)
                    val c12b = c12a + (c11b ushr 32)
                    val x7 = x[7].toLong() and 0xffffffffL
                    val c13a = (zz[13].toLong() and 0xffffffffL) + (c12b ushr 32)
                    val zz14 = zz[14]
                    val c7e = x0 * x7 + (c7d and 0xffffffffL)
                    val w7 = c7e.toInt()
                    zz[7] = (w6 ushr 31) or (w7 shl 1)
                    val c8e = a_2.e(x7, x1, c7e ushr 32, c8d and 0xffffffffL)
                    val c9d = a_2.e(x7, x2, c8e ushr 32, c9c and 0xffffffffL)
                    val c10d = a_2.e(x7, x3, c9d ushr 32, c10c and 0xffffffffL)
                    val c11c = a_2.e(x7, x4, c10d ushr 32, c11b and 0xffffffffL)
                    val c12c = a_2.e(x7, x5, c11c ushr 32, c12b and 0xffffffffL)
                    val c13b = a_2.e(x7, x6, c12c ushr 32, 0xffffffffL and c13a)
                    val c14 = (zz14.toLong() and 0xffffffffL) + (c13a ushr 32) + (c13b ushr 32)
                    val w8 = c8e.toInt()
                    zz[8] = (w8 shl 1) or (w7 ushr 31)
                    val w9 = c9d.toInt()
                    zz[9] = (w8 ushr 31) or (w9 shl 1)
                    val w10 = c10d.toInt()
                    zz[10] = (w9 ushr 31) or (w10 shl 1)
                    val w11 = c11c.toInt()
                    zz[11] = (w10 ushr 31) or (w11 shl 1)
                    val w12 = c12c.toInt()
                    zz[12] = (w11 ushr 31) or (w12 shl 1)
                    val w13 = c13b.toInt()
                    zz[13] = (w12 ushr 31) or (w13 shl 1)
                    val w14 = c14.toInt()
                    zz[14] = (w13 ushr 31) or (w14 shl 1)
                    // zz[15] adds the last carry out of c14 before its own one-bit shift. The
                    // shifted-out top bit of zz[14] becomes its low bit.
                    zz[15] = ((zz[15] + (c14 ushr 32).toInt()) shl 1) or (w14 ushr 31)
                    return
                }
                i = next
            }
        }

        // z = x - y, returns the borrow (0 or -1).
        @JvmStatic
        fun subtract(x: IntArray, y: IntArray, z: IntArray): Int {
            // The borrow flows through the signed shr: a negative partial difference shifts to -1,
            // which is added to the next word. For x[0] = 0 and y[0] = 1, c is -1, z[0] becomes
            // 0xFFFFFFFF and -1 carries into word 1.
            var c = (x[0].toLong() and 0xffffffffL) - (y[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) - (y[1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) - (y[2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) - (y[3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) - (y[4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) - (y[5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) - (y[6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) - (y[7].toLong() and 0xffffffffL) + (c shr 32)
            z[7] = c.toInt()
            // -1 means y was larger, and z then holds x - y + 2^256. Each word is read before z is
            // written, so z may be the same array as x or y.
            return (c shr 32).toInt()
        }

        @JvmStatic
        fun getSerializeString(context: Context, key: String?): String? {
            // Reads key from the private DunCodeConfig preferences, with an empty string as the
            // default. A non-empty value is Base64-decoded with NO_WRAP and read as UTF-8,
            // reversing putSerializeString. An empty value is returned as stored.
            val sharePreferenceConfig = context.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE)
            val value = sharePreferenceConfig.getString(key, "")
            val decode = if (TextUtils.isEmpty(value)) value else String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8)
            return decode
        }

        /**
         * Subtracts the eight words of y starting at yOff from the eight words of x starting at
         * xOff and writes them to z[0..7]; the final borrow is dropped. diff uses this to compare
         * one half of a 16-word array with a plain 8-word value.
         */
        @JvmStatic
        fun subtractAt(xOff: Int, yOff: Int, x: IntArray, y: IntArray, z: IntArray) {
            var c = (x[xOff].toLong() and 0xffffffffL) - (y[yOff].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[xOff + 1].toLong() and 0xffffffffL) - (y[yOff + 1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (x[xOff + 2].toLong() and 0xffffffffL) - (y[yOff + 2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (x[xOff + 3].toLong() and 0xffffffffL) - (y[yOff + 3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (x[xOff + 4].toLong() and 0xffffffffL) - (y[yOff + 4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (x[xOff + 5].toLong() and 0xffffffffL) - (y[yOff + 5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (x[xOff + 6].toLong() and 0xffffffffL) - (y[yOff + 6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            z[7] = ((x[xOff + 7].toLong() and 0xffffffffL) - (y[yOff + 7].toLong() and 0xffffffffL) + (c shr 32)).toInt()
        }

        @JvmStatic
        fun putSerializeString(context: Context, key: String?, value: String?){
            // Stores the value as NO_WRAP Base64 of its UTF-8 bytes so getSerializeString can read
            // it back. A null value throws at value!!, the empty catch swallows it, and nothing is
            // stored.
            val sharePreferenceConfig = context.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE)
            val edit = sharePreferenceConfig.edit()
            try {
                edit.putString(key, Base64.encodeToString(value!!.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
                // apply() writes to disk in the background and reports no errors to the caller.
                edit.apply()
            } catch (e: Exception) {
            }
        }

        // z = z - x.
        @JvmStatic
        fun subtractFrom(x: IntArray, z: IntArray) {
            // Works in place: each word of z is read before it is overwritten. The borrow out of
            // z[7] is discarded, so z wraps modulo 2^256 when x is larger.
            var c = (z[0].toLong() and 0xffffffffL) - (x[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (z[1].toLong() and 0xffffffffL) - (x[1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (z[2].toLong() and 0xffffffffL) - (x[2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (z[3].toLong() and 0xffffffffL) - (x[3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (z[4].toLong() and 0xffffffffL) - (x[4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (z[5].toLong() and 0xffffffffL) - (x[5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (z[6].toLong() and 0xffffffffL) - (x[6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            z[7] = ((z[7].toLong() and 0xffffffffL) - (0xffffffffL and x[7].toLong()) + (c shr 32)).toInt()
        }

        // z = x + y, returns the carry.
        @JvmStatic
        fun add(x: IntArray, y: IntArray, z: IntArray): Int {
            // Two unsigned words plus a carry stay at or below 2^33 - 1, so the returned carry is
            // 0 or 1. Each word is read before z is written, so z may alias x or y.
            var c = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (c ushr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (c ushr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (c ushr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) + (y[4].toLong() and 0xffffffffL) + (c ushr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) + (y[5].toLong() and 0xffffffffL) + (c ushr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) + (y[6].toLong() and 0xffffffffL) + (c ushr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) + (y[7].toLong() and 0xffffffffL) + (c ushr 32)
            z[7] = c.toInt()
            return (c ushr 32).toInt()
        }

        @JvmStatic
        fun toBigInteger(x: IntArray): BigInteger {
            // Word i is written big-endian at byte offset (7 - i) * 4, so x[7] lands at the front.
            // Zero words are skipped because the array starts zeroed. Signum 1 keeps the result
            // non-negative even when the top bit is set.
            val bytes = ByteArray(32)
            for (i in 0 until 8) {
                val word = x[i]
                if (word != 0) {
                    Pack.intToBigEndian(word, (7 - i) shl 2, bytes)
                }
            }
            return BigInteger(1, bytes)
        }

        // z = x + y + z, returns the carry.
        @JvmStatic
        fun addBothTo(x: IntArray, y: IntArray, z: IntArray): Int {
            // Three 32-bit words plus a carry can reach 3 * (2^32 - 1) + 2, so the carry between
            // steps, and the returned value, can be 0, 1 or 2.
            var c = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL) + (z[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (z[1].toLong() and 0xffffffffL) + (c ushr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (z[2].toLong() and 0xffffffffL) + (c ushr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (z[3].toLong() and 0xffffffffL) + (c ushr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) + (y[4].toLong() and 0xffffffffL) + (z[4].toLong() and 0xffffffffL) + (c ushr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) + (y[5].toLong() and 0xffffffffL) + (z[5].toLong() and 0xffffffffL) + (c ushr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) + (y[6].toLong() and 0xffffffffL) + (z[6].toLong() and 0xffffffffL) + (c ushr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) + (y[7].toLong() and 0xffffffffL) + (z[7].toLong() and 0xffffffffL) + (c ushr 32)
            z[7] = c.toInt()
            return (c ushr 32).toInt()
        }

        @JvmStatic
        fun toBigInteger64(x: LongArray): BigInteger {
            // Word i is written big-endian at byte offset (3 - i) * 8, so x[3] comes first. As in
            // toBigInteger, zero words are skipped and the result is read as non-negative.
            val bytes = ByteArray(32)
            for (i in 0 until 4) {
                val word = x[i]
                if (word != 0L) {
                    Pack.longToBigEndian(bytes, (3 - i) shl 3, word)
                }
            }
            return BigInteger(1, bytes)
        }

        // z[zOff..] += x[xOff..] + cIn, returns the carry.
        @JvmStatic
        fun addTo(xOff: Int, zOff: Int, x: IntArray, z: IntArray, cIn: Int): Int {
            // The result is written back into z at zOff..zOff+7, so z needs at least zOff + 8
            // entries. cIn is read as an unsigned 32-bit value and added only at the lowest word.
            var c = (x[xOff].toLong() and 0xffffffffL) + (z[zOff].toLong() and 0xffffffffL) + (cIn.toLong() and 0xffffffffL)
            z[zOff] = c.toInt()
            c = (x[xOff + 1].toLong() and 0xffffffffL) + (z[zOff + 1].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 1] = c.toInt()
            c = (x[xOff + 2].toLong() and 0xffffffffL) + (z[zOff + 2].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 2] = c.toInt()
            c = (x[xOff + 3].toLong() and 0xffffffffL) + (z[zOff + 3].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 3] = c.toInt()
            c = (x[xOff + 4].toLong() and 0xffffffffL) + (z[zOff + 4].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 4] = c.toInt()
            c = (x[xOff + 5].toLong() and 0xffffffffL) + (z[zOff + 5].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 5] = c.toInt()
            c = (x[xOff + 6].toLong() and 0xffffffffL) + (z[zOff + 6].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 6] = c.toInt()
            c = (x[xOff + 7].toLong() and 0xffffffffL) + (0xffffffffL and z[zOff + 7].toLong()) + (c ushr 32)
            z[zOff + 7] = c.toInt()
            return (c ushr 32).toInt()
        }

        @JvmStatic
        fun toCamelCase(value: String?): String? {
            if (value == null) {
                return null
            }
            // Each underscore is dropped and the next non-underscore character is upper-cased.
            // user_name_id becomes userNameId, _x becomes X, a__b becomes aB, and a trailing
            // underscore disappears. All other characters keep their case.
            val builder = StringBuilder(value.length)
            var upperNext = false
            for (i in 0 until value.length) {
                val charAt = value[i]
                if (charAt == '_') {
                    upperNext = true
                } else if (upperNext) {
                    builder.append(Character.toUpperCase(charAt))
                    upperNext = false
                } else {
                    builder.append(charAt)
                }
            }
            return builder.toString()
        }

        // Adds u[8..15] and v[16..23] and stores the sum in both places.
        @JvmStatic
        fun addToEachOther(u: IntArray, v: IntArray): Int {
            // After the call, u[8..15] and v[16..23] hold the same sum. Each pair is read before
            // either slot is written, so u and v may be one array. The returned carry is 0 or 1.
            var c = (u[8].toLong() and 0xffffffffL) + (v[16].toLong() and 0xffffffffL)
            u[8] = c.toInt()
            v[16] = c.toInt()
            c = (u[9].toLong() and 0xffffffffL) + (v[17].toLong() and 0xffffffffL) + (c ushr 32)
            u[9] = c.toInt()
            v[17] = c.toInt()
            c = (u[10].toLong() and 0xffffffffL) + (v[18].toLong() and 0xffffffffL) + (c ushr 32)
            u[10] = c.toInt()
            v[18] = c.toInt()
            c = (u[11].toLong() and 0xffffffffL) + (v[19].toLong() and 0xffffffffL) + (c ushr 32)
            u[11] = c.toInt()
            v[19] = c.toInt()
            c = (u[12].toLong() and 0xffffffffL) + (v[20].toLong() and 0xffffffffL) + (c ushr 32)
            u[12] = c.toInt()
            v[20] = c.toInt()
            c = (u[13].toLong() and 0xffffffffL) + (v[21].toLong() and 0xffffffffL) + (c ushr 32)
            u[13] = c.toInt()
            v[21] = c.toInt()
            c = (u[14].toLong() and 0xffffffffL) + (v[22].toLong() and 0xffffffffL) + (c ushr 32)
            u[14] = c.toInt()
            v[22] = c.toInt()
            c = (u[15].toLong() and 0xffffffffL) + (0xffffffffL and v[23].toLong()) + (c ushr 32)
            u[15] = c.toInt()
            v[23] = c.toInt()
            return (c ushr 32).toInt()
        }

        // Compares two names entry by entry, in reverse order when their first entries differ in type.
        @JvmStatic
        fun namesEqual(first: MethodSignature, second: MethodSignature): Boolean {
            val firstEntries = first.entries
            val length = firstEntries.size
            // Both entry arrays are copied because matched entries of the second copy are set to
            // null. That stops one entry of the second name from matching two entries of the
            // first, and it leaves the callers' arrays intact.
            val firstCopy = arrayOfNulls<TypeRef>(length)
            System.arraycopy(firstEntries, 0, firstCopy, 0, length)
            val secondEntries = second.entries
            val secondLength = secondEntries.size
            val secondCopy = arrayOfNulls<TypeRef>(secondLength)
            System.arraycopy(secondEntries, 0, secondCopy, 0, secondLength)
            if (length != secondLength) {
                return false
            }
            // reverse is true only when both first entries have a first value and the types of
            // those values differ. It changes only the direction in which the second copy is
            // scanned.
            val reverse = if (firstCopy[0]!!.getFirst() != null && secondCopy[0]!!.getFirst() != null)
                !firstCopy[0]!!.getFirst().type.equals(secondCopy[0]!!.getFirst().type) else false
            for (i in 0 until length) {
                val entry = firstCopy[i]
                // Each entry of the first name must match an unused entry of the second through
                // entriesEqual, and the first miss returns false. With equal lengths and one entry
                // consumed per match, reaching the end means every entry was paired one to one.
                if (reverse) {
                    var j = secondLength - 1
                    while (true) {
                        if (j < 0) {
                            return false
                        }
                        val candidate = secondCopy[j]
                        if (candidate != null && entriesEqual(entry!!, candidate)) {
                            secondCopy[j] = null
                            break
                        }
                        j--
                    }
                } else {
                    var j = 0
                    while (true) {
                        if (j == secondLength) {
                            return false
                        }
                        val candidate = secondCopy[j]
                        if (candidate != null && entriesEqual(entry!!, candidate)) {
                            secondCopy[j] = null
                            break
                        }
                        j++
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun buildTimingMap(eventsTimeMap: HashMap<String, Any?>): LinkedHashMap<String,Long>{
            val timingMap = LinkedHashMap<String,Long>()
            // Each duration comes from timeBetweenEvents, so a phase that lacks its start or its
            // end mark reports 0. The LinkedHashMap keeps the order total, dns, secure connect,
            // connect, fpt, rpt.
            timingMap["total_time"] = timeBetweenEvents("call_start","call_end",eventsTimeMap)
            timingMap["dns_time"] = timeBetweenEvents("dns_start","dns_end",eventsTimeMap)
            timingMap["secure_connect_time"] = timeBetweenEvents("secure_connect_start","secure_connect_end",eventsTimeMap)
            timingMap["connect_time"] = timeBetweenEvents("connect_start","connect_end",eventsTimeMap)
            // These two values are copied as stored rather than computed, and 0 is used when the
            // key is absent. They must be stored as Long for the cast to succeed.
            timingMap["fpt_time"] = (eventsTimeMap["fpt_time"] as Long?)?: 0L
            timingMap["rpt_time"] = (eventsTimeMap["rpt_time"]  as Long?)?:0L
            return timingMap
        }

        @JvmStatic
        fun wrapJson(o: Any?): Any? {
            var value = o
            // Turns an arbitrary value into something org.json accepts. null becomes
            // JSONObject.NULL, while JSON containers and JSONObject.NULL pass through unchanged.
            if (value == null) {
                return JSONObject.NULL
            }
            if (value !is JSONArray && value !is JSONObject) {
                if (value == JSONObject.NULL) {
                    return value
                }
                try {
                    // Collections become a JSONArray and maps a JSONObject, with every element
                    // wrapped recursively, so nested lists of maps convert all the way down.
                    if (value is Collection<*>) {
                        val array = JSONArray()
                        for (element in value) {
                            array.put(wrapJson(element))
                        }
                        return array
                    }
                    // Arrays are read through reflection, so primitive arrays such as IntArray are
                    // converted as well as object arrays.
                    if (value.javaClass.isArray) {
                        val array = JSONArray()
                        val length = java.lang.reflect.Array.getLength(value)
                        for (i in 0 until length) {
                            array.put(wrapJson(java.lang.reflect.Array.get(value, i)))
                        }
                        return array
                    }
                    if (value is Map<*, *>) {
                        val json = JSONObject()
                        for (entry in value.entries) {
                            // Map keys are cast to String. A key of another type throws, and the
                            // catch below makes the whole map convert to null.
                            json.put(entry.key as String, wrapJson(entry.value))
                        }
                        return json
                    }
                    if (value is Boolean || value is Byte || value is Char || value is Double
                        || value is Float || value is Int || value is Long || value is Short
                        || value is String) {
                        return value
                    }
                    // Any other object whose class is in a java.* package becomes its toString
                    // text; a java.util.Date, for example, becomes its printed form.
                    if (value.javaClass.`package`.name.startsWith("java.")) {
                        value = value.toString()
                        return value
                    }
                } catch (e: Exception) {
                }
                // Anything not handled above, or any conversion that threw, yields null.
                value = null
            }
            return value
        }

        @JvmStatic
        suspend fun <T> await(task: Task<T>): T {
            // A task that has already finished is resolved without suspending. A stored exception
            // is rethrown first, then cancellation becomes CancellationException, and otherwise
            // the result is returned.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // The completion listener is registered through DirectExecutor. A failed task resumes
            // the coroutine with its exception, a cancelled task cancels the continuation, and a
            // successful task resumes it with the result.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(DirectExecutor) { completed ->
                    val exception = completed.exception
                    if (exception == null) {
                        if (completed.isCanceled) {
                            continuation.cancel()
                        } else {
                            continuation.resume(completed.result)
                        }
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }
        }

        /**
         * Clears z[0..7] only; in a 16-word product buffer the upper half is left as it was.
         */
        @JvmStatic
        fun zero(z: IntArray) {
            z[0] = 0
            z[1] = 0
            z[2] = 0
            z[3] = 0
            z[4] = 0
            z[5] = 0
            z[6] = 0
            z[7] = 0
        }

        @JvmStatic
        fun parseModel(json: JSONObject?): ModelLoader? {
            var model: ModelLoader? = null
            if (json != null) {
                try {
                    // use_case, asset_uri, version_id and thresholds are required. If any is
                    // missing, the get* call throws and the outer catch returns null. rules_uri is
                    // optional and becomes null when absent.
                    val useCase = json.getString("use_case")
                    val assetUri = json.getString("asset_uri")
                    val rulesUri = json.optString("rules_uri", null)
                    val versionId = json.getInt("version_id")
                    val rule = ModelRule
                    val jsonArray = json.getJSONArray("thresholds")
                    var thresholds: FloatArray?
                    if (!CrashShield.isObjectCrashing(ModelRule::class.java)) {
                        try {
                            if (!CrashShield.isObjectCrashing(rule) && jsonArray != null) {
                                try {
                                    val parsed = FloatArray(jsonArray.length())
                                    thresholds = parsed
                                    val length = jsonArray.length()
                                    for (i in 0 until length) {
                                        try {
                                            // Each entry is read as a string and parsed as a
                                            // Float. An entry that getString rejects with
                                            // JSONException stays 0f. A non-numeric string throws
                                            // NumberFormatException instead, which the catch below
                                            // passes to CrashShield before setting thresholds to
                                            // null.
                                            parsed[i] = jsonArray.getString(i).toFloat()
                                        } catch (e: JSONException) {
                                        }
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(rule, e)
                                    thresholds = null
                                }
                            } else {
                                thresholds = null
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ModelRule::class.java, e)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                    // The model is built only after the thresholds step, whatever that step
                    // produced. An exception from any required field skips this line and the
                    // method returns null.
                    model = ModelLoader(useCase, assetUri, rulesUri, versionId, thresholds)
                } catch (e: Exception) {
                }
            }
            return model
        }

        @JvmStatic
        fun reportDiagnosis(result: NetDiagnosisResult) {
            // One diagnosis produces two outputs: a sorted list of domains saved to
            // OptimalDomainCache.storage under speed_result, and a JSON report posted over HTTP.
            val list = ArrayList<SpeedResultEntity>()
            val netTrailList = result.netTrailList
            var uid: String? = null
            if (netTrailList != null) {
                for (info in netTrailList) {
                    val host = info.host
                    // The cached list takes only entries with a non-empty host and a non-null,
                    // non-zero reqTime. Entries that are left out still appear in the posted
                    // report.
                    if (host != null && host.length != 0 && info.reqTime != null) {
                        val reqTime = info.reqTime
                        if (reqTime == null || reqTime != 0L) {
                            val entity = SpeedResultEntity()
                            val builder = StringBuilder()
                            val reqUrl = info.reqUrl
                            val scheme: String?
                            if (reqUrl != null) {
                                scheme = if (!reqUrl.startsWith("https://", true) && reqUrl.startsWith("http://", true)) {
                                    "http://"
                                } else {
                                    "https://"
                                }
                            } else {
                                scheme = null
                            }
                            entity.domain = builder.append(scheme ?: "https://").append(info.host).append('/').toString()
                            entity.status = info.status
                            entity.repTime = info.reqTime ?: 0L
                            list.add(entity)
                        }
                    }
                }
            }
            // The list is ordered by KeyedComparator(13). If serializing or storing it fails, the
            // error is logged and the report is still built and sent.
            val sorted = list.sortedWith(KeyedComparator(13))
            try {
                val serialized = JsonUtils.toJson(sorted)
                OptimalDomainCache.storage.putString("speed_result", serialized)
            } catch (e: Exception) {
                AppHelper.logError("OptimalDomainCache",
                    "\u4fdd\u5b58\u6d4b\u901f\u7ed3\u679c\u5931\u8d25\uff1a" + e.message)
            }
            val json = JSONObject()
            val array = JSONArray()
            val trailList = result.netTrailList
            if (trailList != null) {
                for (info in trailList) {
                    val item = JSONObject()
                    val basicInfo = result.basicInfo
                    // st repeats basicInfo.currentTime on every item. When a value is null,
                    // JSONObject.put removes the key, so a missing section leaves the key out
                    // rather than storing null.
                    item.put("st", basicInfo?.currentTime)
                    item.put("host", info.host)
                    item.put("url", info.reqUrl)
                    item.put("status", info.status)
                    item.put("ipAddr", info.reqIp)
                    val reqIp = info.reqIp
                    var isIpv6 = false
                    // isIpv6 is true only when reqIp resolves to an Inet6Address.
                    // InetAddress.getByName may resolve a host name through DNS, and any exception
                    // leaves the flag false.
                    try {
                        isIpv6 = InetAddress.getByName(reqIp) is Inet6Address
                    } catch (e: Exception) {
                    }
                    item.put("isIpv6", isIpv6)
                    item.put("respTime", info.reqTime)
                    item.put("dnsTime", info.dnsTime)
                    item.put("tcpTime", info.tcpTime)
                    item.put("sslTime", info.sslTime)
                    item.put("fpTime", info.fptTime)
                    item.put("rpTime", info.rptTime)
                    item.put("tls", info.tlsVersion)
                    val context = AppContextHolder.getContext()
                    if (context != null) {
                        // expensive is 1 while the phone reports network roaming and 0 otherwise.
                        // It is left out when no application context is available.
                        val systemService = context.getSystemService("phone")
                        item.put("expensive", if ((systemService as TelephonyManager).isNetworkRoaming) 1 else 0)
                    }
                    val status = info.status
                    // errorCode and errorMsg are added for any status other than 200, including a
                    // missing status.
                    if (status == null || status != 200) {
                        item.put("errorCode", info.status)
                        item.put("errorMsg", info.errorMsg)
                    }
                    array.put(item)
                }
            }
            json.put("datas", array)
            // Every userNetInfo and domainInfo field is read with ?., so when a section is missing
            // its keys are simply left out of the report.
            val userNetInfo = result.userNetInfo
            json.put("localDns", userNetInfo?.dnsList)
            val userNetInfo1 = result.userNetInfo
            json.put("localIp", userNetInfo1?.netIp)
            val userNetInfo2 = result.userNetInfo
            json.put("publicIp", userNetInfo2?.exitIp)
            val userNetInfo3 = result.userNetInfo
            json.put("proxyServer", userNetInfo3?.proxyServer)
            val userNetInfo4 = result.userNetInfo
            json.put("isLocalIpv6", userNetInfo4?.isIpv6)
            val userNetInfo5 = result.userNetInfo
            val exitIp = userNetInfo5?.exitIp
            var isPublicIpv6 = false
            try {
                isPublicIpv6 = InetAddress.getByName(exitIp) is Inet6Address
            } catch (e: Exception) {
            }
            json.put("isPublicIpv6", isPublicIpv6)
            val domainInfo = result.domainInfo
            json.put("host", domainInfo?.host)
            val domainInfo1 = result.domainInfo
            json.put("hostIp", domainInfo1?.hostip)
            val domainInfo2 = result.domainInfo
            // connectStatus is 1 only when domainInfo exists and its connectstatus is true;
            // otherwise it is 0.
            json.put("connectStatus",
                if (domainInfo2 != null) (if (domainInfo2.connectstatus == true) 1 else 0) else 0)
            val basicInfo = result.basicInfo
            json.put("bid", basicInfo?.bid)
            var memberProvider: Any?
            try {
                // The login service is found through ServiceLoader, first with the default class
                // loader and then with LoginService's own loader. Lookup errors are printed and
                // treated as no service.
                val loader = ServiceLoader.load(LoginService::class.java)
                memberProvider = loader.firstOrNull()
                if (memberProvider == null) {
                    val fallbackLoader = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    memberProvider = fallbackLoader.firstOrNull()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                memberProvider = null
            }
            // A service that was found is cast to LoginInterfaceImpl to read the member id. That
            // cast sits outside any try, so the service must have that type.
            val memberService = memberProvider as LoginService?
            json.put("memberId", if (memberService != null) (memberService as LoginInterfaceImpl).getMemberId() else null)
            json.put("behaviorType", result.behaviorType)
            var siteProvider: Any?
            try {
                // The same two-step ServiceLoader lookup is done for SiteManager. With no
                // SiteManager, or a null site, site is an empty string.
                val loader = ServiceLoader.load(SiteManager::class.java)
                siteProvider = loader.firstOrNull()
                if (siteProvider == null) {
                    val fallbackLoader = ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader)
                    siteProvider = fallbackLoader.firstOrNull()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                siteProvider = null
            }
            val siteManager = siteProvider as SiteManager?
            val emptyUid = ""
            val site = siteManager?.getSite() ?: ""
            json.put("site", site)
            var uidProvider: Any?
            try {
                // The login service is looked up a second time to fill uid. uid falls back to an
                // empty string, whereas memberId above is left out when no service is found.
                val loader = ServiceLoader.load(LoginService::class.java)
                uidProvider = loader.firstOrNull()
                if (uidProvider == null) {
                    val fallbackLoader = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    uidProvider = fallbackLoader.firstOrNull()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uidProvider = null
            }
            val uidService = uidProvider as LoginService?
            if (uidService != null) {
                uid = (uidService as LoginInterfaceImpl).getMemberId()
            }
            json.put("uid", uid ?: emptyUid)
            // version joins the app version name with debug or release, based on
            // VallaNorConfig.isDebug(). The same flag selects the endpoint below.
            val buildType = if (VallaNorConfig.isDebug()) "debug" else "release"
            json.put("version", AppContextHolder.getVersionName() + "_" + buildType)
            // os is the constant 1, sent together with the platform release, the brand and the
            // model.
            json.put("os", "1")
            val release = Build.VERSION.RELEASE
            json.put("sys", release)
            val brand = Build.BRAND
            json.put("model", brand + "_" + AndroidUtils.getModel())
            // deviceId and net need an application context and are left out without one.
            val context = AppContextHolder.getContext()
            if (context != null) {
                json.put("deviceId", AndroidUtils.getDeviceId(context))
                json.put("net", NetUtils.getNetType(context))
            }
            json.put("plat", "sampletravel")
            json.put("project", "sampletravel")
            json.put("type", "netmonitor")
            json.put("intoTime", NetUtils.getIntoTime())
            // City, province, country and a "latitude,longitude" pair are added only when
            // LocationHelper returns a location.
            val location = LocationHelper.getLocation(true)
            if (location != null) {
                json.put("city", location.city)
                json.put("province", location.province)
                json.put("country", location.country)
                json.put("location", "${location.latitude},${location.longitude}")
            }
            // The debug flag chooses between two hosts that share the same path.
            val url = if (VallaNorConfig.isDebug())
                "https://app.t.sampletravel.example/monitorApi/networkSpeed/postData"
            else
                "https://app.sampletravel.example/monitorApi/networkSpeed/postData"
            // The full report, including device and location fields, is written to the debug log
            // before sending.
            AppHelper.logDebug("DomainDataReporter", "JSON: $json")
            try {
                // The report is sent as a POST with the JSON text as its body, and execute is
                // given ResponseHandler(11). Any exception while building or sending is logged and
                // printed, not rethrown.
                val client = VallaNorReports.client.value
                val request = HttpRequestBuilder(client, url)
                val body = json.toString()
                request.method = HttpMethod.POST
                if (body != null) {
                    request.body = body
                }
                request.isJsonBody = true
                request.execute(ResponseHandler(11))
            } catch (e: Exception) {
                AppHelper.logDebug("DomainDataReporter", "\u274c \u4e0a\u62a5\u5f02\u5e38: " + e.message)
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, value: String) {
            // value[index] throws StringIndexOutOfBoundsException for an index outside the string.
            // For 'x' at index 8 the message reads: Expected '-' (hyphen) at index 8, but was 'x'.
            if (value[index] != '-') {
                val message = "Expected '-' (hyphen) at index $index, but was '${value[index]}'"
                throw IllegalArgumentException(message.toString())
            }
        }

        /**
         * A composite is built only when both sides are non-empty. An empty first returns second
         * as it is, even if second is also empty, and an empty second returns first.
         */
        @JvmStatic
        fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
            var result = first
            if (first.isEmpty()) {
                result = second
            } else if (!second.isEmpty()) {
                result = CompositeAnnotations(first, second)
            }
            return result
        }

        /**
         * Copies each key-to-value mapping into a new table. The key and value objects are shared
         * with the source, not cloned.
         */
        @JvmStatic
        fun copyHashtable(hashtable: Hashtable<Any?, Any?>): Hashtable<Any?, Any?> {
            val copy = Hashtable<Any?, Any?>()
            val keys = hashtable.keys()
            while (keys.hasMoreElements()) {
                val key = keys.nextElement()
                copy[key] = hashtable[key]
            }
            return copy
        }

        /**
         * Copies until read returns -1. A read of 0 bytes writes nothing and the loop continues.
         * Neither stream is closed, and the return value is the total number of bytes copied.
         */
        @JvmStatic
        fun copyTo(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var copied = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                copied += read.toLong()
                read = input.read(buffer)
            }
            return copied
        }

        /**
         * A table with no requirements maps to the shared RequirementSet.EMPTY instead of a new
         * set.
         */
        @JvmStatic
        fun createRequirementSet(table: ProtoBuf.VersionRequirementTable): RequirementSet {
            val requirements: RequirementSet
            if (table.requirementCount == 0) {
                requirements = RequirementSet.EMPTY
            } else {
                val requirementList: List<ProtoBuf.VersionRequirement> = table.requirementList
                requirements = RequirementSet(requirementList)
            }
            return requirements
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeStream(input: ByteArrayInputStream, output: ByteArrayOutputStream) {
            // Decoder state is set field by field before the first read: the standard Base64
            // alphabet, '=' as padding, no pending bits and not at end. source is the stream it
            // reads from.
            val decoder = Base64DecodeStream()
            decoder.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            decoder.padding = '='
            decoder.bitCount = 0
            decoder.eof = false
            decoder.source = input
            val buffer = ByteArray(1024)
            // Output is written in chunks of up to 1024 bytes until the decoder returns -1.
            while (true) {
                val read = decoder.read(buffer)
                if (read == -1) {
                    return
                }
                output.write(buffer, 0, read)
            }
        }

        /**
         * Wraps decodeStream for in-memory data. Its IOException is rethrown as RuntimeException
         * and close errors are ignored. The output can be read after close because closing a
         * ByteArrayOutputStream has no effect.
         */
        @JvmStatic
        fun decode(data: ByteArray): ByteArray {
            val input = ByteArrayInputStream(data)
            val output = ByteArrayOutputStream()
            try {
                decodeStream(input, output)
            } catch (e: IOException) {
                throw RuntimeException("Unexpected I/O error", e)
            } finally {
                try {
                    input.close()
                } catch (e: Throwable) {
                }
                try {
                    output.close()
                } catch (e: Throwable) {
                }
            }
            return output.toByteArray()
        }

        @JvmStatic
        fun decryptDes(data: String?, key: String?): String {
            // Returns an empty string for empty data, for an empty key, and for any failure while
            // decoding, setting up the key or decrypting. The key's UTF-8 bytes form a DES key
            // used with ECB and PKCS5 padding, and the plaintext is read as UTF-8.
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
                try {
                    val bytes = com.tencent.msdk.dns.core.rest.share.f.d(data)
                    val spec = SecretKeySpec(key!!.toByteArray(charset("utf-8")), "DES")
                    val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, spec)
                    val decrypted = cipher.doFinal(bytes) ?: return ""
                    return String(decrypted, Charset.forName("utf-8"))
                } catch (e: Exception) {
                    return ""
                }
            }
            return ""
        }

        // z = |xx[8..15] - y|, returns whether xx[8..15] >= y.
        @JvmStatic
        fun diff(xx: IntArray, y: IntArray, z: IntArray): Boolean {
            // Compares xx[8..15] with y from the top word down, flipping sign bits as
            // isGreaterOrEqual does. Equal values keep positive true.
            var i = 7
            var positive: Boolean
            while (true) {
                positive = true
                if (i < 0) {
                    break
                }
                val xi = xx[8 + i] xor Int.MIN_VALUE
                val yi = Int.MIN_VALUE xor y[i]
                if (xi < yi) {
                    positive = false
                    break
                }
                if (xi > yi) {
                    break
                }
                i--
            }
            // The smaller value is always subtracted from the larger, so z stays non-negative.
            // With a high half of 5 and y of 7, positive is false and z is 2.
            if (positive) {
                subtractAt(8, 0, xx, y, z)
            } else {
                subtractAt(0, 8, y, xx, z)
            }
            return positive
        }

        @JvmStatic
        @Throws(IOException::class)
        fun encodeStream(input: ByteArrayInputStream, output: ByteArrayOutputStream) {
            // Encoder fields are set before the first write: the standard alphabet, '=' as
            // padding, an empty bit buffer and lineLength 0. target receives the encoded bytes.
            val encoder = Base64EncodeOutput()
            encoder.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            encoder.padding = '='
            encoder.bits = 0
            encoder.bitCount = 0
            encoder.lineLength = 0
            encoder.target = output
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                encoder.write(buffer, 0, read)
            }
            // finish runs once, after the last chunk of input has been written.
            encoder.finish()
        }

        /**
         * Mirrors decode: an IOException from encodeStream becomes a RuntimeException, close
         * errors are ignored, and the encoded bytes are returned.
         */
        @JvmStatic
        fun encode(data: ByteArray): ByteArray {
            val input = ByteArrayInputStream(data)
            val output = ByteArrayOutputStream()
            try {
                encodeStream(input, output)
            } catch (e: IOException) {
                throw RuntimeException("Unexpected I/O error", e)
            } finally {
                try {
                    input.close()
                } catch (e: Throwable) {
                }
                try {
                    output.close()
                } catch (e: Throwable) {
                }
            }
            return output.toByteArray()
        }

        @JvmStatic
        fun eq(x: IntArray, y: IntArray): Boolean {
            // Compares the words from the top down and returns false at the first difference; only
            // indexes 0..7 are compared.
            for (i in 7 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * The same check as eq on four 64-bit words, indexes 3 down to 0.
         */
        @JvmStatic
        fun eq64(x: LongArray, y: LongArray): Boolean {
            for (i in 3 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        // Removes files of older versions of the model and fetches the current one if missing.
        @JvmStatic
        fun downloadModel(model: ModelLoader, slaves: ArrayList<Any?>) {
            // The directory scan is skipped when ModelFiles.getDirectory() returns null or an
            // empty listing.
            val directory = ModelFiles.getDirectory()
            val versionId = model.versionId
            val useCase = model.useCase
            if (directory != null) {
                val files = directory.listFiles()
                if (files != null && files.size != 0) {
                    // Files whose names start with the use case but not with useCase_versionId are
                    // deleted. The current version's files and those of other use cases are kept.
                    val currentPrefix = useCase + "_" + versionId
                    for (existing in files) {
                        val name = existing.name
                        if (name.startsWith(useCase, false) && !name.startsWith(currentPrefix, false)) {
                            existing.delete()
                        }
                    }
                }
            }
            // The model file is named useCase_versionId inside the model directory.
            val fileName = useCase + "_" + versionId
            val callback = com.google.firebase.crashlytics.internal.common.i(slaves, 16)
            val assetUri = model.assetUri
            val modelDirectory = ModelFiles.getDirectory()
            val file = File(modelDirectory, fileName)
            // The method stops without downloading when the resolved file does not lie under the
            // model directory, for example when the use case contains ../ segments.
            if (!isInsideDirectory(modelDirectory, file)) {
                return
            }
            // An existing file goes straight to callback.b. Otherwise FileDownloadTask downloads
            // assetUri into that file with the same callback.
            if (file.exists()) {
                callback.b(file)
            } else {
                FileDownloadTask(assetUri, file, callback).execute()
            }
        }

        /**
         * Compares canonical paths, so symbolic links and .. segments are resolved first. It walks
         * up from the file's parent until it meets the directory or runs out of parents, so the
         * directory itself does not count as inside. A null directory is treated as File(""),
         * whose canonical form is the working directory.
         */
        private fun isInsideDirectory(base: File?, file: File): Boolean {
            val basePath = (base ?: File("")).canonicalFile
            var current: File? = file.canonicalFile.parentFile
            while (current != null) {
                if (current == basePath) {
                    return true
                }
                current = current.parentFile
            }
            return false
        }
    }

    /**
     * Abstract; each subclass supplies its own handling of the label.
     */
    abstract fun setLabel(label: String)

    abstract fun formatSignature(p: MethodSignature): String

    abstract fun describe(): String

    /**
     * Only kind 7 delegates to describe(). Every other kind keeps Object's default text of class
     * name and hash.
     */
    override fun toString() = when (kind) {
        7 -> describe()
        else -> super.toString()
    }

    /**
     * Accepts every argument unless a subclass overrides it.
     */
    open fun isAccepted(p: n0_2): Boolean = true
}
