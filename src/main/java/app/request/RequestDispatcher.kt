/*
 * Packs several unrelated roles into one class: the constructor sets `kind` and fills the four
 * generic slots `primary`, `secondary`, `tertiary` and `extra` with the state of one role. Each
 * method casts those slots to the types its own role expects, so calling a method on an instance
 * built for another role fails with a ClassCastException. The HTTP role (kind 17) runs requests on
 * a scheduled executor. `submit` and `scheduleRetry` queue a RequestTask, `executeRequest` reports
 * each outcome to `handleResult`, and `handleResult` may call `scheduleRetry` again, while an
 * AtomicInteger counts work in flight. Other roles build a squaring matrix and its inverse over a
 * Galois field (kind 16), collect annotation arguments and look up classes from metadata (kinds 7
 * to 10), search open HTML tags (kind 13), forward share callbacks, and wrap a message channel.
 */
package app.request

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import app.channel.MethodResult
import codec.MessageEncoder
import codec.MessageHandler
import codec.Messenger
import codec.ReplyAdapter
import codec.ReplyCallback
import com.ixvelia.welmevel.nettrack.OkHttpUploader
import com.ixvelia.welmevel.share.handler.ShareHandler
import descriptor.AnnotationParameters
import dispatch.ConnectionListener
import dispatch.HostEntry
import dispatch.RequestTask
import functions.ClauseFunction
import galois.FieldPolynomial
import galois.GaloisField
import io.flutter.embedding.engine.systemchannels.n_2
import metadata.ClassNameResolver
import naming.ClassIds
import net.ArgumentVisitor
import app.net.ConnectionConfigurer
import network.BaseRequest2
import network.PostRequest
import queue.TaskQueue
import app.share.LoadCallback
import share.ShareHelper
import source.SourceInfo
import support.CompositeHelper
import tls.ResponseHolder
import tls.ResultWrapper
import app.tls.SdkConfig
import transport.Connector

import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.descriptors.T_2
import kotlin.reflect.jvm.internal.impl.descriptors.W_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.U_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.i

import kotlinx.coroutines.k

class RequestDispatcher : LoadCallback, p_2, q_2, i, MethodResult {
    // Selects which role this shared instance plays
    @JvmField
    var kind: Int = 0
    /**
     * Role-specific slot: the scheduled executor for kind 17, the open-tag list for kind 13, the
     * metadata version for kind 10, the channel name for the messenger role, or the error code set
     * by error2.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Role-specific slot: the Connector for kind 17, the array of squares for kind 16, the parent
     * dispatcher for kind 8, the class-source function for kind 10, or the message encoder.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Role-specific slot: the pending-work counter for kind 17, the inverse matrix for kind 16,
     * the class map for kind 10, or the optional TaskQueue used by setMessageHandler.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Role-specific slot: the SdkConfig for kind 17, the field for kind 16, the name resolver for
     * kind 10, the collected element list for kind 9, or the value stored by success2.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Leaves all four slots null, so the instance can act as a result holder that success2 or
     * error2 fills in later.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The application argument is not read. Kind 3 gets an uploader and three separate fixed pools
     * of five threads each, which no method shown here uses.
     */
    constructor(application: Application) {
        kind = 3
        extra = OkHttpUploader()
        primary = Executors.newFixedThreadPool(5)
        secondary = Executors.newFixedThreadPool(5)
        tertiary = Executors.newFixedThreadPool(5)
    }

    /**
     * General constructor that assigns the slots positionally: first to primary, second to
     * secondary, third to tertiary, fourth to extra. The messenger and share roles read their
     * slots in this layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        extra = fourth
    }

    /**
     * Kind 17 request runner. The pending counter starts at 0. The pool size falls back to one
     * thread when threadCount is not positive, so 0 gives 1 thread and 4 gives 4 threads.
     */
    constructor(config: SdkConfig, connector: Connector) {
        kind = 17
        extra = AtomicInteger(0)
        tertiary = connector
        primary = config
        secondary = Executors.newScheduledThreadPool(if (config.threadCount() > 0) config.threadCount() else 1)
    }

    /**
     * Kind 13 tag tracker: secondary is the stack of open tags that findOpenTag scans from the
     * end. The HashSet in extra is not read by any method shown here.
     */
    constructor(helper: CompositeHelper) {
        kind = 13
        secondary = ArrayList<Any?>()
        extra = HashSet<Any?>()
        primary = helper
    }

    constructor(
        fragment: ProtoBuf.PackageFragment,
        nameResolver: ClassNameResolver,
        metadataVersion: MetadataVersionInfo,
        classSource: Function1<kotlin.reflect.jvm.internal.impl.name.b_2, T_2>
    ) {
        kind = 10
        primary = nameResolver
        secondary = metadataVersion
        tertiary = classSource
        // Reads primary, so the resolver must be assigned first. Each class proto is keyed by its
        // class id, and on a duplicate id associateBy keeps the last proto. R does lookups in this
        // map.
        extra = fragment.class_List.associateBy { ClassIds.classIdOf(primary as ClassNameResolver, it.fqName) }
    }

    // Precomputes the squaring matrix modulo the given polynomial and its inverse
    constructor(field: GaloisField, modulus: FieldPolynomial) {
        kind = 16
        primary = field
        secondary = modulus
        // With d as the modulus degree, row i of the matrix will hold x^(2i) reduced modulo the
        // modulus, kept as a polynomial of degree below d.
        val degree = modulus.currentDegree()
        tertiary = arrayOfNulls<FieldPolynomial>(degree)
        val squares = tertiary as Array<FieldPolynomial?>
        val half = degree shr 1
        val gf = primary as GaloisField
        // For rows below d/2 the exponent 2i is below d, so the monomial needs no reduction. For
        // example, with d = 5, half = 2 and rows 0 and 1 are 1 and x^2.
        for (row in 0 until half) {
            val shift = row shl 1
            val coefficients = IntArray(shift + 1)
            coefficients[shift] = 1
            squares[row] = FieldPolynomial(gf, coefficients)
        }
        // The remaining rows are reduced by polynomial long division. With d = 3, row 2 starts as
        // x^4, and the first pass shifts the divisor up by 4 - 3 = 1.
        for (row in half until degree) {
            val shift = row shl 1
            val coefficients = IntArray(shift + 1)
            coefficients[shift] = 1
            val monomial = FieldPolynomial(gf, coefficients)
            val dividend = monomial.coefficients
            val divisor = modulus.coefficients
            val divisorDegree = FieldPolynomial.degreeOf(divisor)
            // A modulus with no nonzero coefficient has degree -1 and is rejected before any
            // division.
            if (divisorDegree == -1) {
                throw ArithmeticException("Division by zero")
            }
            val length = dividend.size
            var remainder = IntArray(length)
            val leadIndex = FieldPolynomial.degreeOf(divisor)
            val leadInverse = gf.inverse(if (leadIndex == -1) 0 else divisor[leadIndex])
            System.arraycopy(dividend, 0, remainder, 0, length)
            // Each pass derives a factor from the current top coefficient of the remainder and the
            // inverse of the divisor's leading coefficient. It then adds factor times the shifted
            // divisor to the remainder, and repeats while the remainder's degree is still at least
            // the divisor's.
            while (divisorDegree <= FieldPolynomial.degreeOf(remainder)) {
                val topIndex = FieldPolynomial.degreeOf(remainder)
                val factor = com.facebook.appevents.cloudbridge.c_2.E(
                    if (topIndex == -1) 0 else remainder[topIndex], leadInverse, gf.polynomial)
                val shiftBy = FieldPolynomial.degreeOf(remainder) - divisorDegree
                val topDivisor = FieldPolynomial.degreeOf(divisor)
                val shifted: IntArray
                if (topDivisor == -1) {
                    shifted = IntArray(1)
                } else {
                    shifted = IntArray(topDivisor + shiftBy + 1)
                    System.arraycopy(divisor, 0, shifted, shiftBy, topDivisor + 1)
                }
                remainder = monomial.add(monomial.multiplyByElement(factor, shifted), remainder)
            }
            squares[row] = FieldPolynomial(gf, remainder)
        }
        // Works on deep copies of the squares so that the elimination below leaves the matrix
        // stored in tertiary intact.
        val size = (secondary as FieldPolynomial).currentDegree()
        val work = arrayOfNulls<FieldPolynomial>(size)
        for (index in size - 1 downTo 0) {
            val source = squares[index]!!
            val copy = FieldPolynomial()
            copy.field = source.field
            copy.degree = source.degree
            val sourceCoefficients = source.coefficients
            val copied = IntArray(sourceCoefficients.size)
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.size)
            copy.coefficients = copied
            work[index] = copy
        }
        // The inverse starts as the identity: row index holds the single monomial x^index.
        extra = arrayOfNulls<FieldPolynomial>(size)
        val inverse = extra as Array<FieldPolynomial?>
        for (index in size - 1 downTo 0) {
            val unit = FieldPolynomial()
            unit.field = gf
            unit.degree = index
            val unitCoefficients = IntArray(index + 1)
            unitCoefficients[index] = 1
            unit.coefficients = unitCoefficients
            inverse[index] = unit
        }
        // Gauss-Jordan elimination. For each column it finds a row with a nonzero entry, swaps
        // that row into place together with its inverse row, scales the pivot with the field
        // inverse, and clears the column from every other row. Each row operation is repeated on
        // the inverse rows so the two stay in step.
        for (column in 0 until size) {
            if (work[column]!!.coefficientAt(column) == 0) {
                var swapped = false
                var other = column + 1
                while (other < size) {
                    if (work[other]!!.coefficientAt(column) != 0) {
                        val row = work[column]
                        work[column] = work[other]
                        work[other] = row
                        val inverseRow = inverse[column]
                        inverse[column] = inverse[other]
                        inverse[other] = inverseRow
                        // Setting other to size ends the search, and the loop increment then makes
                        // it exceed size, so only the first nonzero row below is swapped in.
                        other = size
                        swapped = true
                    }
                    other++
                }
                // If no row at or below the pivot has a nonzero entry in this column, the matrix
                // is singular and no inverse exists.
                if (!swapped) {
                    throw ArithmeticException("Squaring matrix is not invertible.")
                }
            }
            val pivotInverse = gf.inverse(work[column]!!.coefficientAt(column))
            val pivotRow = work[column]!!
            // The pivot inverse is checked against the row's field before either row is scaled; a
            // value outside the field aborts the construction.
            if (!pivotRow.field.isElementOf(pivotInverse)) {
                throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
            }
            pivotRow.coefficients = pivotRow.multiplyByElement(pivotInverse, pivotRow.coefficients)
            pivotRow.updateDegree()
            val pivotInverseRow = inverse[column]!!
            if (!pivotInverseRow.field.isElementOf(pivotInverse)) {
                throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
            }
            pivotInverseRow.coefficients = pivotInverseRow.multiplyByElement(pivotInverse, pivotInverseRow.coefficients)
            pivotInverseRow.updateDegree()
            // For every other row with a nonzero entry in this column, adds that entry times the
            // pivot row to the row. The same multiple of the pivot's inverse row is added to the
            // matching inverse row.
            for (other in 0 until size) {
                if (other != column) {
                    val factor = work[other]!!.coefficientAt(column)
                    if (factor != 0) {
                        val source = work[column]!!
                        val sourceField = source.field
                        if (!sourceField.isElementOf(factor)) {
                            throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
                        }
                        val scaled = FieldPolynomial(sourceField, source.multiplyByElement(factor, source.coefficients))
                        val inverseSource = inverse[column]!!
                        val inverseField = inverseSource.field
                        if (!inverseField.isElementOf(factor)) {
                            throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
                        }
                        val scaledInverse = FieldPolynomial(inverseField, inverseSource.multiplyByElement(factor, inverseSource.coefficients))
                        val target = work[other]!!
                        target.coefficients = target.add(target.coefficients, scaled.coefficients)
                        target.updateDegree()
                        val inverseTarget = inverse[other]!!
                        inverseTarget.coefficients = inverseTarget.add(inverseTarget.coefficients, scaledInverse.coefficients)
                        inverseTarget.updateDegree()
                    }
                }
            }
        }
    }

    /**
     * Kind 7 collector for one member signature. The helper sits in both extra and tertiary, and
     * secondary gathers arguments; when kind 7 finishes, i() stores the list under the signature,
     * but only if it is not empty.
     */
    constructor(helper: CompositeHelper, signature: kotlin.reflect.jvm.internal.impl.load.kotlin.u_2) {
        kind = 7
        extra = helper
        kind = 7
        tertiary = helper
        primary = signature
        secondary = ArrayList<Any?>()
    }

    /**
     * Kind 9 argument collector. a0, b0 and n0 append elements to primary, and i() later turns
     * them into one argument of the visitor held in extra.
     */
    constructor(
        loader: kotlin.reflect.jvm.internal.impl.load.kotlin.g,
        name: kotlin.reflect.jvm.internal.impl.name.h?,
        visitor: ArgumentVisitor
    ) {
        kind = 9
        secondary = loader
        tertiary = name
        extra = visitor
        primary = ArrayList<Any?>()
    }

    /**
     * Kind 12 keeps the channel, the two clause functions and the cancellation value. The casts
     * throw if either clause function is not a FunctionReferenceImpl.
     */
    constructor(
        channel: kotlinx.coroutines.channels.e_2,
        registration: ClauseFunction,
        processing: ClauseFunction,
        cancellation: k
    ) {
        kind = 12
        primary = channel
        secondary = registration as FunctionReferenceImpl
        tertiary = processing as FunctionReferenceImpl
        extra = cancellation
    }

    /**
     * Kind 8 wrapper. primary and secondary both hold the visitor, so H, j, k, q and t forward to
     * it, while tertiary is the parent whose list receives the finished annotation.
     */
    constructor(
        visitor: ArgumentVisitor,
        parent: RequestDispatcher,
        annotations: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2>
    ) {
        kind = 8
        secondary = visitor
        tertiary = parent
        extra = annotations
        primary = visitor
    }

    /**
     * Kind 5 only stores its four arguments; no method shown here reads them in this layout.
     */
    constructor(name: String?, arguments: Array<String>?, description: String?, channel: n_2?) {
        kind = 5
        primary = name
        secondary = arguments
        extra = description
        tertiary = channel
    }

    /**
     * Result-holder callback: stores a fixed error code in secondary with the message and details,
     * whereas success2 writes only primary.
     */
    override fun error2(message: String?, details: HashMap<*, *>?) {
        secondary = "sqlite_error"
        tertiary = message
        extra = details
    }

    /**
     * Requires a kind 9 instance, whose secondary is the loader. It hands the loader an empty
     * annotation list and wraps the returned visitor in a kind 8 dispatcher with this instance as
     * parent. When that child's i() runs, it appends a value built from that list's single
     * annotation to this instance's primary list.
     */
    override fun G(classId: kotlin.reflect.jvm.internal.impl.name.b_2): p_2 {
        val annotations = ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2>()
        val source: S_2 = T_2.a_4
        val visitor = (secondary as kotlin.reflect.jvm.internal.impl.load.kotlin.g).p(classId, source, annotations)
        return RequestDispatcher(visitor, this, annotations)
    }

    override fun H(name: kotlin.reflect.jvm.internal.impl.name.h?): q_2? {
        return (primary as ArgumentVisitor).H(name)
    }

    /**
     * Returns null when the class id is not in the map built by the kind 10 constructor. Otherwise
     * it asks the class-source function for the source and combines it with the resolver, proto
     * and version.
     */
    override fun R(classId: kotlin.reflect.jvm.internal.impl.name.b_2): kotlin.reflect.jvm.internal.impl.serialization.deserialization.h? {
        val classProto = (extra as LinkedHashMap<*, *>)[classId] as ProtoBuf.Class? ?: return null
        val source = (tertiary as Function1<kotlin.reflect.jvm.internal.impl.name.b_2, T_2>).invoke(classId)
        val nameResolver = primary as ClassNameResolver
        val metadataVersion = secondary as MetadataVersionInfo
        return kotlin.reflect.jvm.internal.impl.serialization.deserialization.h(nameResolver, classProto, metadataVersion, source)
    }

    /**
     * Share role using the general constructor layout: primary is the Activity, secondary is
     * passed as ShareHandler.share's second argument, tertiary is the subject, extra is the body,
     * and the loaded result is passed along.
     */
    override fun onLoaded(result: String?) {
        val subject = tertiary as String?
        val body = extra as String?
        ShareHandler.share(primary as Activity?, secondary as String?, subject, body, result)
    }

    /**
     * Kind 9: appends the value converted through the loader, together with the parameter name, to
     * the collected element list.
     */
    override fun a0(value: Any?) {
        (primary as ArrayList<Any?>).add(
            kotlin.reflect.jvm.internal.impl.load.kotlin.g.t(
                secondary as kotlin.reflect.jvm.internal.impl.load.kotlin.g,
                tertiary as kotlin.reflect.jvm.internal.impl.name.h?,
                value
            )
        )
    }

    /**
     * The error message is not used; this shares the same subject and body directly to a fixed
     * package, passing null instead of a loaded result.
     */
    override fun onFailed(errorMsg: String) {
        ShareHelper.shareToPackage(
            primary as Activity?, secondary as String?, tertiary as String?, extra as String?,
            null, "com.facebook.orca", null
        )
    }

    /**
     * Kind 9: appends the value built from the class id and name to the collected element list.
     */
    override fun b0(classId: kotlin.reflect.jvm.internal.impl.name.b_2, name: kotlin.reflect.jvm.internal.impl.name.h) {
        (primary as ArrayList<Any?>).add(kotlin.reflect.jvm.internal.impl.resolve.constants.i(classId, name))
    }

    /**
     * Increments pending before scheduling, so the count covers the retry until its task
     * completes.
     */
    fun scheduleRetry(request: BaseRequest2) {
        val pending = extra as AtomicInteger
        val config = primary as SdkConfig
        val hostIndex = request.hostIndex
        pending.incrementAndGet()
        try {
            val index = hostIndex.get()
            val attempts = (request.hosts[index] as HostEntry).attempts().get()
            // Exponential backoff based on the attempts made against the current host
            val delayMs = (1000L * Math.pow(config.backoffBase().toDouble(), attempts.toDouble())).toLong()
            hostIndex.get()
            (secondary as ScheduledExecutorService).schedule(RequestTask(this, request, 1), delayMs, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            // If scheduling throws, the listener gets a failed result at once and the increment is
            // undone in finally, even when the listener throws.
            val failure = ResultWrapper("Failed to schedule retry", e)
            try {
                val listener = request.listener
                listener?.onResult(request, failure)
            } finally {
                pending.decrementAndGet()
            }
        }
    }

    /**
     * Scans open tags from the newest to the oldest and returns the first one whose b equals name.
     * It returns null when the name is null, the thread is interrupted, the stack is exhausted, or
     * a tag whose b appears in tagInfo's k list is reached first.
     */
    fun findOpenTag(name: String?, properties: org.htmlcleaner.c_2?): org.htmlcleaner.s_2? {
        if (name != null) {
            val openTags = secondary as ArrayList<*>
            val iterator = openTags.listIterator(openTags.size)
            val tagInfo = (primary as CompositeHelper).getTagInfo(name, properties)
            while (iterator.hasPrevious()) {
                if (Thread.currentThread().isInterrupted) {
                    return null
                }
                val tag = iterator.previous() as org.htmlcleaner.s_2
                if (name == tag.b) {
                    return tag
                }
                if (tagInfo != null) {
                    for (stopper in tagInfo.k) {
                        if (tag.b == stopper) {
                            return null
                        }
                    }
                }
            }
            return null
        }
        return null
    }

    // Retries on the current host until its attempt limit, then moves on to the next host;
    // delivers the result once it succeeds or no host is left
    fun handleResult(request: BaseRequest2, result: ResultWrapper) {
        val pending = extra as AtomicInteger
        try {
            // Failed results count one attempt against the current host before the limit is
            // compared. For example, with maxAttempts 3 and two hosts: host 0 is retried after its
            // 1st and 2nd failures, and its 3rd failure moves to host 1. Host 1's 3rd failure sets
            // next to 2, which is at least hosts.size, so that failure is delivered.
            var deliver = result.isSuccessful()
            if (!deliver) {
                val hosts = request.hosts
                val hostIndex = request.hostIndex
                if ((hosts[hostIndex.get()] as HostEntry).attempts().incrementAndGet() >= (primary as SdkConfig).maxAttempts()) {
                    val next = hostIndex.get() + 1
                    if (next >= hosts.size) {
                        deliver = true
                    } else {
                        hostIndex.set(next)
                    }
                }
                if (!deliver) {
                    scheduleRetry(request)
                }
            }
            if (deliver) {
                val listener = request.listener
                listener?.onResult(request, result)
            }
        } finally {
            // Always balances the increment made by submit or scheduleRetry for this task; a retry
            // scheduled above has already added its own increment.
            pending.decrementAndGet()
            Objects.toString(pending)
        }
    }

    /**
     * True if secondary equals the descriptor, or if any dispatcher up the chain of primary
     * parents holds it. It returns false once the chain ends with a null parent.
     */
    fun containsDescriptor(descriptor: W_2): Boolean {
        if (secondary as W_2? != descriptor) {
            val parent = primary as RequestDispatcher?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    /**
     * The counter is raised before submitting. If the executor rejects the task, the counter is
     * lowered again and the listener is not called.
     */
    fun submit(request: BaseRequest2) {
        val pending = extra as AtomicInteger
        try {
            pending.incrementAndGet()
            (secondary as ScheduledExecutorService).submit(RequestTask(this, request, 0))
        } catch (e: Exception) {
            pending.decrementAndGet()
        }
    }

    override fun i() {
        when (kind) {
            // Kind 7 stores the collected arguments in the helper's entries under the signature,
            // replacing any list already there.
            7 -> {
                val collected = secondary as ArrayList<*>
                if (!collected.isEmpty()) {
                    ((tertiary as CompositeHelper).entries as HashMap<Any?, Any?>)
                        .put(primary as kotlin.reflect.jvm.internal.impl.load.kotlin.u_2, collected)
                }
            }
            // Kind 8 first finishes the wrapped visitor, then adds the single collected annotation
            // to the parent's list; single() throws unless exactly one annotation was collected.
            8 -> {
                (secondary as ArgumentVisitor).i()
                ((tertiary as RequestDispatcher).primary as ArrayList<Any?>).add(
                    kotlin.reflect.jvm.internal.impl.resolve.constants.a_2(
                        (extra as ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2>).single()
                    )
                )
            }
            else -> {
                // Kind 9 does nothing when the argument has no name. If the annotation class has a
                // parameter of that name, the collected elements become a list value typed by that
                // parameter. Otherwise, if the loader's o accepts the annotation class id and the
                // name is "value", each annotation value among the elements is added to the
                // visitor's result.
                val elements = primary as ArrayList<Any?>
                val visitor = extra as ArgumentVisitor
                val name = tertiary as kotlin.reflect.jvm.internal.impl.name.h?
                if (name != null) {
                    val parameter = AnnotationParameters.findByName(
                        name, visitor.annotationClass as kotlin.reflect.jvm.internal.impl.descriptors.f)
                    if (parameter != null) {
                        val arguments = visitor.arguments as HashMap<Any?, Any?>
                        val list = kotlin.reflect.jvm.internal.impl.utils.j.e(elements)
                        val type = (parameter as U_2).type
                        arguments.put(name, kotlin.reflect.jvm.internal.impl.resolve.constants.x(list, type))
                    } else if ((visitor.loader as kotlin.reflect.jvm.internal.impl.load.kotlin.g)
                            .o(visitor.annotationClassId as kotlin.reflect.jvm.internal.impl.name.b_2) && name.b() == "value") {
                        val annotationValues = elements.filterIsInstance<kotlin.reflect.jvm.internal.impl.resolve.constants.a_2>()
                        for (annotationValue in annotationValues) {
                            val annotation = annotationValue.a as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2
                            (visitor.result as MutableList<Any?>).add(annotation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards to the wrapped visitor held in primary, as k, q and t below also do.
     */
    override fun j(classId: kotlin.reflect.jvm.internal.impl.name.b_2, name: kotlin.reflect.jvm.internal.impl.name.h?): p_2? {
        return (primary as ArgumentVisitor).j(classId, name)
    }

    override fun k(
        name: kotlin.reflect.jvm.internal.impl.name.h?,
        enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2,
        enumEntryName: kotlin.reflect.jvm.internal.impl.name.h
    ) {
        (primary as ArgumentVisitor).k(name, enumClassId, enumEntryName)
    }

    /**
     * Encodes the message with the encoder in tertiary and sends it on the channel named by
     * secondary. The reply callback is wrapped only when one is given, otherwise null is passed.
     */
    fun send(message: Serializable?, reply: ReplyCallback?) {
        val buffer: ByteBuffer = (tertiary as MessageEncoder).encodeMessage(message)
        val adapter = if (reply == null) null else ReplyAdapter(0, this, reply)
        (primary as Messenger).send(secondary as String, buffer, adapter)
    }

    /**
     * A null handler passes null to the messenger; a non-null one is wrapped in a CompositeHelper.
     * The queue variant is used only when a TaskQueue is set in extra.
     */
    fun setMessageHandler(handler: MessageHandler?) {
        val channelName = secondary as String
        val messenger = primary as Messenger
        val noHandler: CompositeHelper? = null
        val taskQueue = extra as TaskQueue?
        if (taskQueue != null) {
            messenger.setHandlerOnQueue(channelName, if (handler != null) CompositeHelper(this, 16, handler, false) else noHandler, taskQueue)
        } else {
            messenger.setHandler(channelName, if (handler != null) CompositeHelper(this, 16, handler, false) else noHandler)
        }
    }

    fun visitParameterAnnotation(index: Int, classId: kotlin.reflect.jvm.internal.impl.name.b_2, source: SourceInfo): ArgumentVisitor? {
        val signature = primary as kotlin.reflect.jvm.internal.impl.load.kotlin.u_2
        val parameterSignature = kotlin.reflect.jvm.internal.impl.load.kotlin.u_2(signature.a + "@" + index)
        val helper = extra as CompositeHelper
        var list = (helper.entries as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (helper.entries as HashMap<Any?, Any?>).put(parameterSignature, list)
        }
        return (helper.owner as kotlin.reflect.jvm.internal.impl.load.kotlin.a_2).q(classId, source, list)
    }

    override fun n0(value: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
        (primary as ArrayList<Any?>).add(
            kotlin.reflect.jvm.internal.impl.resolve.constants.s_2(
                kotlin.reflect.jvm.internal.impl.resolve.constants.q_2(value)
            )
        )
    }

    override fun q(name: kotlin.reflect.jvm.internal.impl.name.h?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
        (primary as ArgumentVisitor).q(name, value)
    }

    /**
     * Result-holder callback: keeps the result in primary, while error2 records failures in the
     * other slots.
     */
    override fun success2(result: Serializable?) {
        primary = result
    }

    override fun t(name: kotlin.reflect.jvm.internal.impl.name.h?, value: Any?) {
        (primary as ArgumentVisitor).t(name, value)
    }

    companion object {
        // Opens the connection for the request, writes the JSON body of POST requests
        // and hands the outcome to handleResult
        @JvmStatic
        fun executeRequest(dispatcher: RequestDispatcher, request: BaseRequest2) {
            // Declared outside the try so the failure path can still close the connection.
            var holder: ResponseHolder? = null
            try {
                val headers = request.headers
                val listener = ConnectionListener(dispatcher, request)
                val ordinal = request.method.ordinal
                val connector = dispatcher.tertiary as Connector
                val opened: ResponseHolder
                // Method ordinal 1 takes the writing branch, which opens a connection meant for a
                // body and keeps its output stream. Every other ordinal reads the response
                // instead.
                if (ordinal != 1) {
                    val url = request.url()
                    val configurer = connector.configurer as ConnectionConfigurer
                    val connection: HttpsURLConnection = configurer.openConnection(url)
                    ConnectionConfigurer.applyHeaders(connection, headers)
                    listener.onConfigured(connection)
                    // When reading the response throws an IOException, the error stream is used so
                    // that error responses still carry a body.
                    val inputStream: InputStream? = try {
                        connection.inputStream
                    } catch (e: IOException) {
                        connection.errorStream
                    }
                    listener.onConnected(connection)
                    opened = ResponseHolder(connection, inputStream, null, 1)
                } else {
                    val url = request.url()
                    val connection: HttpsURLConnection = (connector.configurer as ConnectionConfigurer).openPostConnection(url, headers)
                    listener.onConfigured(connection)
                    // The body is gzip-compressed only when the connection's Content-Encoding
                    // request property equals gzip.
                    val stream: OutputStream = if (TextUtils.equals("gzip", connection.getRequestProperty("Content-Encoding")))
                        GZIPOutputStream(connection.outputStream) else connection.outputStream
                    listener.onConnected(connection)
                    opened = ResponseHolder(connection, null, stream, 0)
                }
                holder = opened
                if (request is PostRequest) {
                    val body = request.body
                    if (body != null) {
                        // Closing the writer also closes the wrapped output stream, which finishes
                        // any gzip stream before the result is handled.
                        BufferedWriter(OutputStreamWriter(opened.outputStream, StandardCharsets.UTF_8)).use { writer ->
                            writer.write(body.toString())
                        }
                    }
                }
                // handleResult runs while the connection is still open; it is closed only
                // afterwards.
                dispatcher.handleResult(request, ResultWrapper(opened))
            } catch (e: Throwable) {
                try {
                    // Any failure becomes a failed result, so it goes through the same retry and
                    // host-switching logic as an unsuccessful response.
                    dispatcher.handleResult(request, ResultWrapper("Error queuing request", e))
                } catch (t: Throwable) {
                    // If handleResult itself throws, the connection is closed and that exception
                    // is rethrown, skipping the close below.
                    if (holder != null) {
                        try {
                            holder.close()
                        } catch (closeError: IOException) {
                            // ignored while rethrowing the original failure
                        }
                    }
                    throw t
                }
            }
            // Closes the connection after the result has been handled, whether the request
            // succeeded or failed; close errors are ignored.
            if (holder != null) {
                try {
                    holder.close()
                } catch (closeError: IOException) {
                    // ignored
                }
            }
        }
    }
}
