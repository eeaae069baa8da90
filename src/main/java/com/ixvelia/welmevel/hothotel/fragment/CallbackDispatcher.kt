/*
 * Routes callbacks from several unrelated interfaces (tab setup, task completion, key-event
 * results, file downloads, view filtering, web scrolling) through one class. Each override casts
 * the shared `target` to the type that callback needs, so a dispatcher only works for the
 * callbacks matching what it was built with; `kind` matters only in onComplete. The file path
 * parses a weights file into named tensors, applies aliases, builds a ModelMap, then gets one rule
 * file per config by download or from disk and hands it to a TaskCallback.
 */
package com.ixvelia.welmevel.hothotel.fragment

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import callbacks.TaskCallback
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvelia.welmevel.hothotel.R
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import com.ixvelia.welmevel.message.fragment.MessageWebFragment
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel
import com.ixvelia.welmevel.push.WelmeVelPushService
import com.ixvelia.web.WebViewWrapper
import download.DownloadTask
import download.NetworkClient
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import keyevent.KeyEventSink
import messaging.ResultHandler
import model.ModelArray
import model.ModelConfig
import model.ModelLoader
import model.ModelMap
import org.json.JSONException
import org.json.JSONObject
import safety.CrashGuard
import views.ViewFilter

class CallbackDispatcher(val target: Any,val kind:Int): TabLayoutMediator.TabConfigurationStrategy,
    OnCompleteListener<Any?>,
    ResultHandler, NetworkClient, ViewFilter, WebViewWrapper.OnScrollChangedCallback {
    /**
     * Here target must be an Array<Class<*>>; the view is accepted if it is an instance of any
     * listed class, so an empty array rejects every view.
     */
    override fun accepts(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (target as Array<Class<*>>).any {
            it.isInstance(view)
        }
    }

    override fun onFile(file: File) {
        // Here target must be the list of configs whose rule files are fetched once the weights
        // load.
        @Suppress("UNCHECKED_CAST")
        val configs = target as ArrayList<ModelConfig>
        // Weights file: 4-byte little-endian header length, a JSON header of shapes, then the float data
        val weights: HashMap<String, ModelArray>? = run {
            // When CrashGuard flags ModelLoader, parsing is skipped, weights stay null and no
            // config is processed.
            if (CrashGuard.isCrashing(ModelLoader::class.java)) return@run null
            try {
                val inputStream = FileInputStream(file)
                val bytes = DataInputStream(inputStream).use { dataStream ->
                    val buffer = ByteArray(inputStream.available())
                    dataStream.readFully(buffer)
                    buffer
                }
                val length = bytes.size
                // Fewer than 4 bytes cannot hold the header length.
                if (length < 4) return@run null
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength = header.int
                // Tensor data starts right after the header; for example a headerLength of 20 puts
                // the first float at byte 24.
                var offset = headerLength + 4
                if (length < offset) return@run null
                val shapes = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                val names = shapes.names()
                val keys = arrayOfNulls<String>(names.length())
                for (i in keys.indices) {
                    keys[i] = names.getString(i)
                }
                // Tensors are read back to back in sorted key order, so for keys "b" and "a" the
                // bytes for "a" come first.
                if (keys.size > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, ModelArray>()
                for (key in keys) {
                    if (key == null) continue
                    val shapeArray = shapes.getJSONArray(key)
                    val shape = IntArray(shapeArray.length())
                    // Element count is the product of the dimensions; shape [2, 3] gives 6 floats,
                    // 24 bytes, and an empty shape gives 1 float.
                    var size = 1
                    for (i in shape.indices) {
                        shape[i] = shapeArray.getInt(i)
                        size *= shape[i]
                    }
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A tensor that runs past the file end discards all weights, not just that
                    // tensor.
                    if (end > length) return@run null
                    val data = ByteBuffer.wrap(bytes, offset, byteCount)
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = ModelArray(shape)
                    data.asFloatBuffer().get(tensor.data, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, ModelLoader::class.java)
                null
            }
        }
        // Replace weight names that have an alias
        val renamed: HashMap<String, ModelArray>? = weights?.let { source ->
            val aliases: Map<String, String>? = if (!CrashGuard.isCrashing(ModelMap::class.java)) {
                try {
                    ModelMap.keyAliases
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, ModelMap::class.java)
                    null
                }
            } else {
                null
            }
            val result = HashMap<String, ModelArray>()
            for ((name, tensor) in source) {
                var key = name
                if (aliases != null && aliases.containsKey(name)) {
                    // An alias entry that maps to null discards the whole renamed set; if two
                    // names map to the same key, the one met later in the HashMap's iteration
                    // replaces the earlier.
                    key = aliases[name] ?: return@let null
                }
                result[key] = tensor
            }
            result
        }
        val model = renamed?.let {
            try {
                ModelMap(it)
            } catch (e: Exception) {
                null
            }
        }
        if (model != null) {
            configs.forEach { config ->
                val realKey = config.id.toString() + "_" + config.version.toString() + "_rule"
                val callback = TaskCallback(22, config, model)
                val file = File(ModelLoader.modelDirectory(), realKey)
                val url = config.url
                // The download runs only when a url exists and the file is missing; otherwise the
                // callback gets the file directly, even a missing one when url is null.
                if (url != null && !file.exists()) {
                    DownloadTask(url, file, callback).execute()
                } else {
                    callback.onFile(file)
                }
            }
        }
    }

    override fun onResult(message: Any?) {
        var handled = false
        if (message != null) {
            try {
                handled = (message as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        ((target as CallbackDispatcher).target as KeyEventSink).handled(handled)
    }

    override fun onComplete(task: Task<Any?>) {
        // kind 1 expects a CheckoutViewModel. Every other kind expects a WelmeVelPushService, whose
        // task result is the push token string.
        when(kind){
            1->{
                (target as CheckoutViewModel).also { vm ->
                    if (task.isSuccessful) {
                        // A failed task posts false, so observers always get an answer.
                        vm.readyToPayResult.postValue(true)
                    } else {
                        vm.readyToPayResult.postValue(false)
                    }
                }
            }
            else->{
                val context = target as WelmeVelPushService
                // The token is forwarded only when the task succeeded with a non-null result.
                if (task.isSuccessful && task.result != null) {
                    Adjust.setPushToken(task.result as String, context.applicationContext)
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Here target must be a HomeHotelFragment; position indexes its cityHotels list.
        with((target as HomeHotelFragment)){
            val textView: TextView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = (cityHotels[position] as CityHotelBody.CityHotelEntity).cityName
            textView.setTextAppearance(R.style.Home_Hotel_Tab_normal)
            tab.customView = textView
        }
    }

    override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
        with(target as MessageWebFragment){
            // Any positive vertical offset sets loggedIn true and t of 0 sets it false, then the
            // login views are redrawn for that state.
            loggedIn = t > 0
            refreshLoginViews()
        }
    }
}
