/*
 * Gathers the audio devices that AudioManager reports for one combined role mask and turns each
 * into a small JSON record. It queues all the records together as a single DeviceSignal on
 * SdkController. No state is kept between calls, so release has nothing to undo.
 */
package app.events

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import org.json.JSONObject

class AudioDevicesCollector(
    val context: Context,
    val roles: IntArray,
) : DataCollector {
    @SuppressLint("MissingPermission")
    override fun collect() {
        val am = DeviceInfoUtils.getSystemServiceOf(
            context,
            Context.AUDIO_SERVICE,
            AudioManager::class.java
        ) ?: return
        // ORs every role into one flag mask; for example, roles 1 and 2 give 3. reduce throws on
        // an empty array, so roles must hold at least one entry.
        val role = roles.reduce { acc, i -> acc or i }
        val items = ArrayList<JSONObject>()
        am.getDevices(role).forEach {
            // A device whose fields can't be put into JSON is skipped, so it doesn't cost the rest
            // of the list.
            val json = runCatching {
                JSONObject()
                    .put("id", it.id)
                    .put("type", it.type)
                    .put("productName", it.productName)
                    .put("input", it.isSource)
                    .put("output", it.isSink)
            }.getOrNull()
            if (json != null) {
                items.add(json)
            }
        }
        // The signal is queued even when no devices were found or all were skipped.
        SdkController.queueEvent(DeviceSignal(items))
    }

    override fun release() {

    }
}
