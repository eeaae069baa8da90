package callback

import app.date.DateUtils2
import com.ixvelia.utils.JsonUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.welmevel.trainentrance.entity.JsDate
import listener.ResultCallback
import preference.PreferenceStore

/**
 * Answer of the web calendar (route web.home on the calendar page) opened by a search form.
 * kind 7 is the train form: the calendar answers {"begin":"yyyy-MM-dd",...}; a begin date becomes
 * the departure date (label and saved search); an empty answer (calendar closed) changes nothing.
 */
class ActivityResultListener(private val activity: Any, private val kind: Int) : ResultCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val json = result?.toString()
        if (json.isNullOrEmpty()) return
        when (kind) {
            7 -> with(activity as TrainEntranceActivity) {
                val begin = runCatching { JsonUtils.fromJsonClass(json, JsDate::class.java) }.getOrNull()?.begin
                if (begin.isNullOrEmpty() || !DateUtils2.isValidDate(begin)) return
                departDate.dateStr = begin
                departDate.textStr = DateUtils2.formatShortDate(begin, LocaleProvider.localeTag() ?: "en-HK")
                binding.tvDateTime.text = departDate.textStr
                val history = searchHistory ?: return
                history.departDate = departDate
                history.timestamp = System.currentTimeMillis()
                PreferenceStore.putString(
                    "train_entrance_search_info_${LocaleProvider.localeTag()}_${AppContextHolder.currencyCode()}",
                    JsonUtils.toJson3(history)
                )
            }
        }
    }
}
