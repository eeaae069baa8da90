/*
 * Gathers static helpers for a raw DNS TXT lookup, logging, path and file handling, native library
 * lookup inside APKs, crash report upload and a type projection step, plus an instance that acts
 * as a listener and an empty frame source. The DNS helpers form a sequence: buildDnsQuery encodes
 * a query with an id, validateDnsResponse checks a reply's header against that same id, and
 * parseDnsNames pulls the TXT texts out of the reply. Both reading steps take their 16-bit
 * big-endian fields from readUnsignedShort. The instance keeps only mode, which sends its two log
 * methods to standard output or to logcat.
 */
package app.message

import android.content.Context
import android.util.Log
import apk.ApkEntry
import app.feature.UsagePolicy
import app.io.Buffer2
import app.io.Path
import callback.SendCallback
import com.aldabex.mobile.common.network.DNSResolveException
import com.google.android.material.color.utilities.h
import com.ixvelia.welmevel.web.view.WebLayoutListener
import frame.Frame
import instrument.InstrumentStore
import keyframe.FrameSource
import kotlin.reflect.jvm.internal.impl.descriptors.X_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.T_2
import kotlin.reflect.jvm.internal.impl.types.V_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.W_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.x
import okio.internal.c_2
import okio.internal.e_2
import org.json.JSONArray
import org.spongycastle.pqc.crypto.xmss.p_2
import report.ReportLoader
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.logging.Level
import java.util.zip.ZipFile

class LogAndDnsHelper(val mode: Int) : WebLayoutListener, FrameSource {
    companion object {
        @JvmStatic
        @Throws(DNSResolveException::class)
        fun validateDnsResponse(buf: ByteArray, length: Int, transactionId: Short) {
            if (length < 12) {
                throw DNSResolveException("DNS header too short", null)
            }
            val respId = readUnsignedShort(0, buf).toShort()
            val flags = readUnsignedShort(2, buf)
            val rcode = flags and 0xF
            val isResponse = flags and 0x8000 != 0
            if (!isResponse) {
                throw DNSResolveException("packet is not a response", null)
            }
            if (respId != transactionId) {
                throw DNSResolveException("transaction-ID mismatch", null)
            }
            if (rcode != 0) {
                throw DNSResolveException("DNS error code $rcode", null)
            }
        }

        @JvmStatic
        fun readUnsignedShort(index: Int, buf: ByteArray): Int {
            if (index + 1 < buf.size) {
                return buf.get(index).toInt().and(0xFF)
                    .shl(8) or buf.get(index + 1).toInt().and(0xFF)
            }
            throw IllegalArgumentException("readShort out of bounds")
        }

        /**
         * Collects the texts of the TXT records in the answer section of a DNS response.
         */
        @JvmStatic
        fun parseDnsNames(limit: Int, buf: ByteArray): ArrayList<String> {
            val list: ArrayList<String> = ArrayList<String>()
            try {
                var i2: Int
                var startIndex: Int? = null
                var pos: Int? = null
                // Offset 12 is just past the header; each label is a length byte and that many
                // bytes, and at the zero terminator 5 more bytes cover the terminator, QTYPE and
                // QCLASS. A question name 1,'a',1,'b',0 at offsets 12–16 puts the answers at 21.
                var i = 12
                // skip the question: name labels, then QTYPE and QCLASS
                while (true) {
                    if (i >= limit || buf[i].toInt() == 0) {
                        i2 = 5 + i
                        if (i2 >= limit) {
                            startIndex = null
                            break
                        }
                        startIndex = i2
                        break
                    }
                    i2 = (buf[i].toInt() and 255) + 1 + i
                    if (i2 >= limit) {
                        startIndex = null
                        break
                    }
                    i = i2
                }
                if (startIndex != null) {
                    pos = startIndex
                }
                if (pos == null) {
                    return list
                }
                var i4: Int = pos
                // Each pass reads one resource record of any type; the header's answer count is
                // not consulted, so the loop runs until the buffer ends or a bad length stops it.
                while (i4 < limit - 1) {
                    var endIndex: Int?
                    if (i4 >= limit || (buf[i4].toInt() and 192) != 192) {
                        endIndex = null
                        var i5 = i4
                        while (true) {
                            if (i5 >= limit) {
                                break
                            }
                            if (buf[i5].toInt() == 0) {
                                endIndex = i5 + 1
                                break
                            } else {
                                i5 = i5 + (buf[i5].toInt() and 255) + 1
                                if (i5 >= limit) {
                                    endIndex = null
                                    break
                                }
                            }
                        }
                    } else {
                        // compressed name: two-byte pointer
                        endIndex = i4 + 2
                    }
                    if (endIndex == null) {
                        break
                    }
                    val recordStart: Int = endIndex
                    // After the name come TYPE (2 bytes), CLASS (2), TTL (4) and RDLENGTH (2), so
                    // RDLENGTH sits at +8 and the data starts at +10; a record whose data runs
                    // past limit stops the loop.
                    if (recordStart + 10 <= limit) {
                        val type =
                            readUnsignedShort(recordStart, buf)
                        val rdLength = readUnsignedShort(recordStart + 8, buf)
                        if (rdLength < 0) {
                            break
                        }
                        val newEndIndex = (recordStart + 10) + rdLength
                        if (newEndIndex > limit) {
                            break
                        }
                        // TXT record: the first data byte holds the text length
                        if (type == 16) {
                            var s: String? = null
                            if (newEndIndex <= limit) {
                                // Only the first character-string of the record is kept, and only
                                // when it fits inside RDLENGTH; an empty string adds nothing.
                                val txtLength = buf[recordStart + 10].toInt() and 255
                                if (txtLength + 1 <= rdLength) {
                                    s = if (txtLength != 0) {
                                        String(buf, recordStart + 11, txtLength, Charsets.UTF_8)
                                    } else {
                                        null
                                    }
                                }
                            }
                            if (s != null) {
                                list.add(s)
                            }
                        }
                        i4 = newEndIndex
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                // Any exception ends parsing, and the texts collected so far are still returned.
                e.message
            }
            return list
        }

        /**
         * Builds a DNS query for the TXT record of the test domain.
         */
        @JvmStatic
        fun buildDnsQuery(id: Short): ByteArray {
            // Header fields in order: id, flags 0x0100 (recursion desired), one question, then a
            // zero int covering the answer and authority counts and a zero short for the
            // additional count.
            val header = ByteBuffer
                .allocate(12)
                .order(ByteOrder.BIG_ENDIAN)
            header.putShort(id)
            header.putShort(0x0100.toShort())
            header.putShort(0x0001.toShort())
            header.putInt(0)
            header.putShort(0)
            val headerBytes = header.array()
            val domain = "app.siteperformancetest.net"
            val labels = domain.split(".")
            // Each label gets a length byte before its bytes, and the name ends with a zero byte:
            // 3+1, 19+1 and 3+1 bytes plus the terminator give 29, so the whole query is 12+29+4 =
            // 45 bytes.
            val nameBytes = labels.flatMap { label ->
                listOf(label.length.toByte()) + label.toByteArray().asList()
            } + listOf(0.toByte())
            // QTYPE 16 asks for TXT records, and QCLASS 1 is the Internet class.
            val qtypeAndQclass = byteArrayOf(0x00, 0x10, 0x00, 0x01)
            return headerBytes + nameBytes.toByteArray() + qtypeAndQclass
        }

        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            // java.util.logging levels map as follows: FINER (400) to VERBOSE, FINE (500) and
            // CONFIG (700) to DEBUG, INFO (800) to INFO, WARNING (900) to WARN, and SEVERE (1000)
            // or above to ERROR.
            val value = level.intValue()
            if (value < 800) {
                return if (value < 500) Log.VERBOSE else Log.DEBUG
            }
            if (value < 900) {
                return Log.INFO
            }
            if (value < 1000) {
                return Log.WARN
            }
            return Log.ERROR
        }

        @JvmStatic
        fun fileToPath(file: File): Path = stringToPath(file.toString(), false)

        @JvmStatic
        fun stringToPath(path: String, normalize: Boolean): Path {
            val buffer = Buffer2()
            buffer.writeUtf8(path)
            return c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun toLibraryFileName(nameNoExtension: String) =
            if (nameNoExtension.startsWith("lib") && nameNoExtension.endsWith(".so")) {
                nameNoExtension
            } else System.mapLibraryName(nameNoExtension)

        @JvmStatic
        fun Path.resolveRelativePath(base: Path): Path {
            val normalizedBase = base.bytes.utf8()
            val normalizedPath = bytes.utf8()
                .removePrefix(normalizedBase)
                .replace('\\', '/')
            return e_2.f.resolve(normalizedPath)
        }

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean =
            !path.name.endsWith(".class", ignoreCase = true)

        @JvmStatic
        fun Closeable?.closeQuietly() {
            try {
                this?.close()
            } catch (ignored: IOException) {
            }
        }

        /**
         * Looks for the library in the base and split APKs, trying each ABI in turn.
         */
        @JvmStatic
        fun getSoPathApiGe24(context: Context, abiList: Array<String>, libName: String, logger: p_2): ApkEntry? {
            // The base APK is searched before any split, and within an APK the ABIs are tried in
            // abiList order, so earlier entries win.
            val ai = context.getApplicationInfo()
            val splitSourceDirs = ai.splitSourceDirs
            val apks: Array<String> = if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                arrayOf<String>(ai.sourceDir) + splitSourceDirs
            } else {
                arrayOf(ai.sourceDir)
            }
            var zipFile: ZipFile? = null
            for (apk in apks) {
                zipFile = null
                var tries = 0
                while (tries++ < 5) {
                    try {
                        // Opening is tried up to five times; if every attempt throws IOException,
                        // this APK is skipped.
                        zipFile = ZipFile(File(apk), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                    }
                }
                val theApk = zipFile
                if (theApk != null) {
                    tries = 0
                    while (tries++ < 5) {
                        for (abi in abiList) {
                            // The entry path is lib/<abi>/<libName>, built with the platform
                            // separator.
                            val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName
                            p_2.a(
                                "Looking for %s in APK %s...",
                                entryPath,
                                apk
                            )
                            val theEntry = theApk.getEntry(entryPath)
                            if (theEntry != null) {
                                // The returned ApkEntry keeps the ZipFile open, so whoever
                                // receives it must close it.
                                return ApkEntry().apply {
                                    file = theApk
                                    entry = theEntry
                                }
                            }
                        }
                    }
                    try {
                        // The APK is closed only when no ABI matched, before the next APK is
                        // tried.
                        theApk.close()
                    } catch (e: IOException) {
                    }
                }
            }
            return null
        }

        /**
         * Sends up to five valid crash reports.
         */
        @JvmStatic
        fun sendCrashReports() {
            // Under restricted usage, nothing is read or sent.
            if (UsagePolicy.isRestricted()) {
                return
            }
            val reportDir = InstrumentStore.getReportDir()
            val files: Array<File> = if (reportDir == null) {
                arrayOf()
            } else {
                // A missing directory and a null listing both give an empty array, so the rest
                // runs with no reports.
                reportDir.listFiles(com.google.firebase.crashlytics.internal.persistence.a_2(5)) ?: arrayOf()
            }
            val reports = files.map { ReportLoader.load(it) }
                .filter { it.isValid() }
                .sortedWith(h(6))
            val array = JSONArray()
            // At most five reports go into the payload, while the callback gets the whole sorted
            // list; with eight valid reports, five are sent and all eight reach SendCallback.
            for (i in 0 until minOf(reports.size, 5)) {
                array.put(reports[i])
            }
            InstrumentStore.sendReports("crash_reports", array, SendCallback(reports, 1))
        }

        @JvmStatic
        fun isIdentifiableAction(
            typeParameter: X_2,
            typeAttr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
            typeParameterUpperBoundEraser: T_2,
            erasedUpperBound: x,
        ): V_2 {
            var attr = typeAttr
            if (!attr.c) {
                attr = attr.b(JavaTypeFlexibility.INFLEXIBLE)
            }
            // FLEXIBLE_LOWER_BOUND always pairs the erased upper bound with INVARIANT. The other
            // two cases give INVARIANT when the parameter's variance disallows the out position,
            // give OUT_VARIANCE of the erased bound when its constructor has parameters, and
            // otherwise defer to e0_2.l.
            return when (attr.b) {
                JavaTypeFlexibility.INFLEXIBLE,
                JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND -> {
                    if (!typeParameter.q().allowsOutPosition) {
                        W_2(
                            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.b_2.e(typeParameter).m(),
                            Variance.INVARIANT
                        )
                    } else {
                        val typeConstructor = erasedUpperBound.n0()
                        val parameters = typeConstructor.parameters
                        if (parameters.isNotEmpty()) {
                            W_2(erasedUpperBound, Variance.OUT_VARIANCE)
                        } else {
                            e0_2.l(typeParameter, attr)
                        }
                    }
                }

                JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> {
                    W_2(erasedUpperBound, Variance.INVARIANT)
                }
            }
        }
    }

    /**
     * The frame and change queries throw; the rest describe an empty source with no caching over
     * progress 0 to 1, and finish and onBackPressed do nothing.
     */
    override fun isValueChangedAt(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentFrame(): Frame {
        throw IllegalStateException("not implemented")
    }

    override fun isCacheEnabledAt(f: Float): Boolean = false
    override fun getStartProgress(): Float {
        return 0.0F
    }

    override fun getEndProgress(): Float {
        return 1.0F
    }

    override fun finish() {}
    override fun isEmpty(): Boolean = true
    override fun onBackPressed() {}

    // mode 14 writes to standard output, any other mode to logcat
    fun log(level: Level, msg: String) {
        // Mode 14 prints even at Level.OFF, while the logcat path drops OFF and tags every entry
        // EventBus.
        when (mode) {
            14 -> System.out.println("[$level] $msg")
            else -> if (level != Level.OFF) {
                Log.println(toAndroidLogPriority(level), "EventBus", msg)
            }
        }
    }

    fun log(level: Level, msg: String, t: Throwable) {
        // In mode 14 the message goes through the other log overload and the stack trace follows
        // on standard output; otherwise the message and stack trace share one logcat entry.
        when (mode) {
            14 -> {
                log(level, msg)
                t.printStackTrace(System.out)
            }
            else -> if (level != Level.OFF) {
                Log.println(
                    toAndroidLogPriority(level),
                    "EventBus",
                    "$msg\n${Log.getStackTraceString(t)}"
                )
            }
        }
    }
}
