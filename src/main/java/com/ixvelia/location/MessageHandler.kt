/*
 * Either turns a location request message into one engine outcome (cached success, cache miss or
 * timeout) or passes an l_2 reply bundle on and unbinds. In the engine role, msg.what is the
 * request code and msg.obj a Pair of Booleans. Each outcome is logged through DataReporter, and
 * the engine callback is then posted to the main looper as a SuccessNotifier or FailureNotifier.
 * The l_2 role runs inside CrashShield guards.
 */
package com.ixvelia.location

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.facebook.login.l_2
import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter

import kotlin.Pair

import shield.CrashShield

/**
 * The SystemEngine constructor handles location request messages on the given looper; the l_2
 * constructor handles l_2 replies.
 */
class MessageHandler : Handler {
    /**
     * Holds either the SystemEngine or the l_2 instance; handleMessage casts it back by mode, so
     * owner and mode must always be set together, as both constructors do.
     */
    private val owner: Any
    /**
     * 0 selects the location branch of handleMessage; any other value, including the 1 set here,
     * takes the l_2 reply branch.
     */
    private val mode: Int

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * created on a thread that has one.
     */
    constructor(owner: l_2) : super() {
        this.owner = owner
        mode = 1
    }

    constructor(owner: SystemEngine, looper: Looper) : super(looper) {
        this.owner = owner
        mode = 0
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                super.handleMessage(msg)

                // A message whose obj is not a Pair is dropped with no callback, so its request
                // gets no result from this handler.
                val any = msg.obj
                val requestCode = msg.what
                if (any !is Pair<*, *>) return

                // Any exception in this block is caught and discarded, and then no notifier is
                // posted.
                runCatching {
                    val pair = any as Pair<Boolean, Boolean>
                    val engine = owner as SystemEngine
                    // first decides whether the cache may be used; second is the geocode flag,
                    // which chooses the cached entry to read and the behaviour name to log.
                    if (pair.first) {
                        // The entry and its stored string are both read with the same geocode
                        // flag, so a request with second = true gets the geocoded entry and its
                        // string together.
                        val cachedLocation = LocationCache.getLocationInfo(pair.second)
                        val cacheKey = LocationCache.getLocationString(pair.second)
                        if (cachedLocation != null) {
                            val behavior =
                                if (pair.second) "geocodeSuccess" else "locationSuccess"
                            // Example: first = true, second = true and a cached entry present log
                            // behavior geocodeSuccess with cache = true, then post a
                            // SuccessNotifier carrying that entry.
                            DataReporter.nativeSend(
                                11650,
                                "dev_log",
                                "location",
                                behavior,
                                Gson().toJson(
                                    mapOf(
                                        "location" to cachedLocation.toString(),
                                        "needGeocode" to pair.second.toString(),
                                        "cache" to true.toString()
                                    )
                                )
                            )
                            // The engine callback runs on the main thread, not on this handler's
                            // looper.
                            Handler(Looper.getMainLooper()).post(
                                SuccessNotifier(
                                    this@MessageHandler,
                                    engine,
                                    requestCode,
                                    pair,
                                    cachedLocation,
                                    cacheKey
                                )
                            )
                        } else {
                            DataReporter.nativeSend(
                                11650, "dev_log", "location", "locationFailed", Gson().toJson(
                                    mapOf(
                                        "reason" to "no cache location",
                                        "needGeocode" to pair.second.toString(),
                                        "cache" to true.toString()
                                    )
                                )
                            )
                            // kind 0 marks the cache miss here, while the timeout path passes 1.
                            Handler(Looper.getMainLooper()).post(
                                FailureNotifier(
                                    this@MessageHandler,
                                    engine,
                                    requestCode,
                                    pair,
                                    0
                                )
                            )
                        }
                    } else {
                        // With first = false no cache is consulted and the request is logged with
                        // reason timeout.
                        DataReporter.nativeSend(
                            11650,
                            "dev_log",
                            "location",
                            "locationFailure",
                            Gson().toJson(
                                mapOf(
                                    "reason" to "timeout",
                                    "needGeocode" to pair.second.toString(),
                                    "cache" to false.toString()
                                )
                            )
                        )
                        Handler(Looper.getMainLooper()).post(
                            FailureNotifier(
                                this@MessageHandler,
                                engine,
                                requestCode,
                                pair,
                                1
                            )
                        )
                    }
                }
            }
            else -> if (!CrashShield.isObjectCrashing(this)) {
                // Both nested checks skip all work while CrashShield reports this object as
                // crashing, and any throwable is passed to CrashShield.handleThrowable instead of
                // being rethrown.
                try {
                    if (!CrashShield.isObjectCrashing(this)) {
                        try {
                            val client = owner as l_2
                            // A message whose what differs from the client's g is ignored and
                            // leaves the service bound.
                            if (msg.what == client.g) {
                                val extras = msg.data
                                val errorMessage = extras.getString("com.facebook.platform.status.ERROR_TYPE")
                                // An error type in the bundle makes the client receive null
                                // instead of the bundle.
                                if (errorMessage != null) {
                                    client.a(null)
                                } else {
                                    client.a(extras)
                                }
                                try {
                                    // unbindService throws IllegalArgumentException when the
                                    // connection is not registered; that exception is ignored so
                                    // handling still finishes normally.
                                    client.a.unbindService(client)
                                } catch (ex: IllegalArgumentException) {
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(this, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(this, e)
                }
            }
        }
    }
}
