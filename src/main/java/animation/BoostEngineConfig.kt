/*
 * Holds five untyped slots whose meaning changes with the method in use, and each method casts the
 * slots it reads, so a slot of the wrong type throws ClassCastException. createIntent turns the
 * slots into an Intent for a Flutter activity on a cached engine. onResult and onError pass the
 * outcome of a load to ShareIntentHelper.share, and failures go to a Throwable callback kept in
 * uniqueId. The interface overrides hand their arguments to an EventReporter held in
 * activityClass, except i, which works across urlParams, backgroundMode, url and uniqueId.
 */
package animation

import android.content.Context
import android.content.Intent
import app.click.DispatchCallable
import app.events.EventReporter
import app.image.fetch.FetcherFactory
import app.share.LoadCallback
import app.share.intent.ShareIntentHelper
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import java.util.UUID
import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.reflect.d
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.name.h
import p.MemberKey

// The fields are shared by every role this class plays, so they are untyped.
class BoostEngineConfig : LoadCallback, p_2 {
    var activityClass: Any? = null
    var urlParams: Any? = null
    var url: Any? = null
    var uniqueId: Any? = null
    var backgroundMode: Any? = null

    /**
     * Stores all five values as given with no checks, because casting happens only when a method
     * reads a slot.
     */
    constructor(activityClass: Any?, urlParams: Any?, url: Any?, uniqueId: Any?, backgroundMode: Any?) {
        this.activityClass = activityClass
        this.urlParams = urlParams
        this.url = url
        this.uniqueId = uniqueId
        this.backgroundMode = backgroundMode
    }

    /**
     * Only backgroundMode and activityClass are set here, so createIntent on this instance puts
     * null url and params and builds a unique id such as "<uuid>_null".
     */
    constructor(activityClass: Class<*>?) {
        backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name
        this.activityClass = activityClass
    }

    /**
     * H, j, k, q and t all pass their arguments to the EventReporter in activityClass and return
     * its result unchanged.
     */
    override fun H(name: h?): q_2? {
        return (activityClass as EventReporter).H(name)
    }

    /**
     * Any exception from sharing goes to the callback in uniqueId, including a ClassCastException
     * from the casts below, and it is dropped when that slot is null.
     */
    override fun onResult(result: String?) {
        try {
            ShareIntentHelper.share(
                activityClass as Context?,
                backgroundMode as String?,
                urlParams as String?,
                result,
                url as String?
            )
        } catch (e: Throwable) {
            (uniqueId as Function1<Throwable, Any?>?)?.invoke(e)
        }
    }

    /**
     * Wrapping the message in IllegalStateException lets one Throwable callback serve both the
     * error path and the exceptions caught in onResult.
     */
    override fun onError(errorMsg: String) {
        (uniqueId as Function1<Throwable, Any?>?)?.invoke(IllegalStateException(errorMsg))
    }

    /**
     * uniqueId must hold an ArrayList here, and each call appends one DispatchCallable built from
     * the factory and type.
     */
    fun addFetcher(factory: FetcherFactory?, type: d<*>?) {
        (uniqueId as ArrayList<Any?>).add(DispatchCallable(4, factory, type))
    }

    /**
     * urlParams must hold an ArrayList here, and each call appends one pair, keeping duplicates.
     */
    fun addMemberKey(key: MemberKey?, type: d<*>?) {
        (urlParams as ArrayList<Any?>).add(Pair(key, type))
    }

    /**
     * The engine is looked up by a fixed cached id and outlives the activity, and when uniqueId is
     * null the id becomes a random UUID plus "_" plus the url, for example "<uuid>_home" for url
     * "home".
     */
    fun createIntent(context: Context?) : Intent  {
        return Intent(context, activityClass as Class<*>?)
            .putExtra("cached_engine_id", "flutter_boost_default_engine")
            .putExtra("destroy_engine_with_activity", false)
            .putExtra("background_mode", backgroundMode as String?)
            .putExtra("url", url as String?)
            .putExtra("url_param", urlParams as HashMap<*, *>?)
            .putExtra(
                "unique_id",
                uniqueId as String? ?: (UUID.randomUUID().toString() + "_" + (url as String?))
            )
    }

    fun setUrlParams(params: Map<String, Any?>) {
        // A HashMap argument is kept as the same instance, so later changes by the caller show up
        // in the intent, and any other map is copied so the HashMap cast in createIntent succeeds.
        urlParams = if (params is HashMap<String, Any?>) params else  HashMap<String, Any?>((params))
    }

    /**
     * The reporter in urlParams runs i first, then a value built from the list in backgroundMode
     * replaces any earlier entry under the uniqueId key in the arguments map of the reporter in
     * url.
     */
    override fun i() {
        (urlParams as EventReporter).i()
        val value = kotlin.reflect.jvm.internal.impl.resolve.constants.a_2(
            kotlin.collections.q_2.M0(backgroundMode as ArrayList<*>)
                as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2
        )
        ((url as EventReporter).arguments as HashMap<Any?, Any?>).put(uniqueId as h?, value)
    }

    override fun j(id: kotlin.reflect.jvm.internal.impl.name.b_2?, name: h?): p_2? {
        return (activityClass as EventReporter).j(id, name)
    }

    override fun k(name: h?, id: kotlin.reflect.jvm.internal.impl.name.b_2?, entry: h?) {
        (activityClass as EventReporter).k(name, id, entry)
    }

    override fun q(name: h?, constant: kotlin.reflect.jvm.internal.impl.resolve.constants.f?) {
        (activityClass as EventReporter).q(name, constant)
    }

    override fun t(name: h?, value: Any?) {
        (activityClass as EventReporter).t(name, value)
    }

    /**
     * Every slot starts null, so whoever uses this instance must fill each slot a method casts
     * before calling it.
     */
    constructor()

}
