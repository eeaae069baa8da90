/*
 * Runs one of four unrelated jobs as a Runnable, chosen by the type each constructor fixes, with
 * four untyped fields holding that job's inputs. Type 0 times TCP connects to a list of addresses
 * and writes the ranked list back into a DNS cache entry. Type 1 builds and sends a page-view
 * tracking record. Type 2 stacks payment buttons vertically when the labels don't fit, and any
 * other type deletes a database file and answers a Flutter call. The no-argument constructor gives
 * type 0 but leaves every field null, so callers must set arg, object and target before run.
 */
package app.tasks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.task.TrackDispatcher
import callbacks.GuestsCallback
import com.tencent.msdk.dns.core.LookupResult
import com.tencent.msdk.dns.core.rest.share.AbsRestDns.Statistics
import com.tencent.msdk.dns.core.rest.share.e_2
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import database.ClickEvent
import database.KeyValueStore
import database.LogLevel
import dns.DnsHolder
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import netutil.IpUtils
import org.json.JSONException
import org.json.JSONObject
import tracker.TrackUtils

class BackgroundTask : Runnable {
    val type: Int
    /**
     * What each of these fields holds depends on type; each constructor shows which input goes
     * where.
     */
    var target: Any? = null
    var `object`: Any? = null
    var arg: Any? = null
    var result: Any? = null

    // 构造函数
    constructor() {
        type = 0
    }

    constructor(trajectory: TrackDispatcher, pageName: String, tag: String, rcid: String) {
        type = 1
        target = trajectory
        `object` = pageName
        arg = tag
        result = rcid
    }

    constructor(keyValueStore: KeyValueStore, call: ClickEvent?, path: String, result: Result) {
        type = 3
        target = keyValueStore
        this.arg = call
        `object` = path
        this.result = result
    }

    constructor(
        container: LinearLayoutCompat,
        tvWay1: AppCompatTextView,
        tvOriText: AppCompatTextView,
        payActivity: PaymentActivity,
        payBtnsLayout: LinearLayoutCompat
    ) {
        this.type = 2
        this.`object` = tvWay1
        this.arg = tvOriText
        this.result = payActivity
        target = payBtnsLayout
    }

    override fun run() {
        when (type) {
            0 -> {
                // Type 0 expects arg to be an Array<String> of addresses, object the hostname and
                // target a GuestsCallback or null.
                val x = this.arg as Array<String>

                val ips = x
                val times = IntArray(ips.size)
                for (i in ips.indices) {
                    val url = ips[i]
                    // Connect time on port 443; a failed connect counts as the full timeout
                    val socket = Socket()
                    val start = SystemClock.elapsedRealtime()
                    // For example, hosts [a, b] where a connects in 35 ms and b fails give times
                    // [35, 10000].
                    var end = 10000 + start
                    val address = InetSocketAddress(url, 443)
                    try {
                        socket.connect(address, 10000)
                        end = SystemClock.elapsedRealtime()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            socket.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    times[i] = (end - start).toInt()
                }

                val ipArrayList: MutableList<Pair<String, Int>> = ArrayList()
                for (i in ips.indices) {
                    ipArrayList.add(Pair(ips[i], times[i]))
                }
                // Pairs keep each address with its time through the sort; the order comes from
                // KeyedComparator(0), and only the addresses are kept afterwards.
                Collections.sort(ipArrayList, KeyedComparator(0))
                val sortedIps = arrayOfNulls<String>(ipArrayList.size)
                for (i in ipArrayList.indices) {
                    sortedIps[i] = ipArrayList[i].first
                }
                val y = target as GuestsCallback?
                if (y != null) {
                    val hostname = `object` as String?
                    val holder = y.resolver as DnsHolder
                    // Drops hostname from HostSpeedTest.pendingHosts whether or not a lookup
                    // result exists.
                    HostSpeedTest.pendingHosts.remove(hostname)
                    val restDns = holder.restDns as e_2
                    val lookupResult = restDns.b(hostname)
                    if (lookupResult != null) {
                        val cachedIps = lookupResult.ipSet.ips
                        // Ranked addresses come first; cached addresses passing IpUtils.isValidIp
                        // are appended after them without removing repeats.
                        val mergedIps = ArrayList(Arrays.asList(*sortedIps))
                        for (ip in cachedIps) {
                            if (IpUtils.isValidIp(ip)) {
                                mergedIps.add(ip)
                            }
                        }
                        val mergedArray = mergedIps.toTypedArray()
                        val stat = lookupResult.stat as Statistics
                        // The existing Statistics object is changed in place, so the old result
                        // and newResult both carry the merged list.
                        stat.ips = mergedArray
                        val newResult = LookupResult(mergedArray, stat)
                        // Throws before the cache is written, but after stat.ips has already been
                        // replaced.
                        if (TextUtils.isEmpty(hostname)) {
                            throw IllegalArgumentException("hostname can not be empty")
                        }
                        val cache = restDns.e
                        // Evict then put replaces the hostname's entry with the merged result.
                        cache.evict(hostname)
                        cache.put(hostname, newResult)
                    }
                }
            }

            1 -> {
                val pageName = `object` as String?
                val trajectory = target as TrackDispatcher
                val json = JSONObject()
                try {
                    val date = Date()
                    json.put("ct", TrackUtils.DATE_FORMAT.format(date))
                    json.put("sid", trajectory.sessionId as String?)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    TrackDispatcher.putCommonInfo(trajectory, json)
                    // The sequence is bumped before it is written, so a dispatcher at 4 sends sc
                    // "5"; the new value stays on the dispatcher for the next event.
                    trajectory.sequence++
                    json.put("sc", "" + trajectory.sequence)
                    if (!TextUtils.isEmpty(trajectory.previousPage as String?)) {
                        json.put("opn", trajectory.previousPage as String?)
                    }
                    json.put("pn", pageName)
                    // Saved after opn is written, so the next page view reports this page as its
                    // previous one; opn is left out while there is no previous page.
                    trajectory.previousPage = pageName
                    TrackDispatcher.putValue(json, "tag", arg as String?)
                    json.put("cn", TrackUtils.getChannel(trajectory.context as Context))
                    json.put("itu", "0")
                    json.put("pv", "")
                    TrackDispatcher.putValue(json, "tmz", null)
                    TrackDispatcher.putValue(json, "rcid", result as String?)
                    TrackDispatcher.putValue(json, "rcity", null)
                    TrackDispatcher.putValue(json, "expandfield", null)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Sent even when either try block failed, carrying whatever fields were added
                // before the exception.
                TrackDispatcher.send(trajectory, "https://log.example/wireless/Trajectory/1/SDKPageViewData", json)
            }

            2 -> {
                val tvWay1AndTvOriTextWidth =
                    (`object` as AppCompatTextView).width + (arg as AppCompatTextView).width
                // Converts 8 dp to pixels with rounding: at density 2.75, 8 × 2.75 + 0.5 = 22.5,
                // truncated to 22.
                val margin = (((8 * (this.result as PaymentActivity).resources.displayMetrics.density) + 0.5f).toInt())
                val paymentWidth_Margin = tvWay1AndTvOriTextWidth + margin
                val btnLl = target as LinearLayoutCompat?
                if (paymentWidth_Margin >= btnLl!!.width) {
                    btnLl.orientation = LinearLayoutCompat.VERTICAL
                }
            }

            else -> {
                // Other types: target is the KeyValueStore, arg an optional ClickEvent, object the
                // database path and result the Flutter Result. Holding KeyValueStore.lock keeps
                // the close and the delete together against other code using the same lock.
                synchronized(KeyValueStore.lock) {
                    val result = arg as ClickEvent?
                    if (result != null) {
                        KeyValueStore.closeDatabase(target as KeyValueStore, result)
                    }

                    try {
                        if (LogLevel.isVerbose(KeyValueStore.logLevel)) {
                            Log.d("Sqflite", "delete database " + (`object` as String?))
                        }
                        // Delete failures, including a null path hitting !!, are caught and only
                        // logged.
                        SQLiteDatabase.deleteDatabase(File((`object` as String?)!!))
                    } catch (e: Exception) {
                        // Whatever happens here, success(null) is still sent once the lock is
                        // released; result there is the field, because the local ClickEvent named
                        // result only exists inside the block.
                        Log.e(
                            "Sqflite",
                            "error " + e + " while closing database " + KeyValueStore.databaseId
                        )
                    }


                }
                (result as Result).success(null)
            }
        }
    }
}
