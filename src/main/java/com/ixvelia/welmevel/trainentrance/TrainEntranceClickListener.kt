/*
 * Routes taps on the train entrance screen by an integer action code fixed when the listener is
 * built, acting on the activity's fields and views through with(activity). Action 1 swaps the
 * departure and arrival cities, animates the switch icon, refreshes both labels and saves the
 * search history as JSON under a key made from the locale and user id. Action 2 opens a web
 * calendar with the current depart date preselected and reports the click. Action 5 checks both
 * cities and then shows a notice, shows an intercept prompt or opens the search results. The other
 * codes open city selection, toggle the high-speed filter or finish the activity.
 */
package com.ixvelia.welmevel.trainentrance

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import callback.ActivityResultListener
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.JsonUtils
import entrance.AnimationEndListener
import app.url3.UrlCodec
import kotlin.reflect.full.a_2
import org.json.JSONObject
import preference.PreferenceStore
import resource.ResourceUtils

/**
 * action picks the branch in onClick: code 0 opens city selection with false, and any code outside
 * 0 to 6, negatives included, opens it with true.
 */
class TrainEntranceClickListener(
    private val activity: TrainEntranceActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> openCitySelection(false)
                1 -> {
                    // When AndroidUtils.isFastDoubleClick reports a repeated tap, the whole swap
                    // is skipped, so the cities and the stored history stay as they were.
                    if (AndroidUtils.isFastDoubleClick()) return
                    // Negative degrees turn the switch icon half a turn counter-clockwise about
                    // its own centre, which is 0.5 of its width and height.
                    val animSwap = RotateAnimation(
                        0f, -180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 300
                        repeatCount = 0  // 不需要重复
                        fillAfter = true // 动画结束后保持最终状态
                    }
                    binding.ivSwitch.startAnimation(animSwap)
                    animSwap.setAnimationListener(AnimationEndListener(animSwap, 0))
                    // This is a three-step swap through tempCity, and entityFrom already holds the
                    // new fromCity, so both label checks below read the swapped values.
                    val tempCity = fromCity
                    fromCity = toCity
                    val entityFrom = fromCity
                    toCity =  tempCity
                    // A null or empty showName clears the label, so the label never shows the name
                    // of the city that was just swapped away.
                    if (entityFrom.showName.isNullOrEmpty())binding.tvDeparture.text = "" else binding.tvDeparture.text = fromCity.showName
                    if (toCity.showName.isNullOrEmpty())binding.tvArrival.text = "" else binding.tvArrival.text = toCity.showName
                    // The swapped pair and a fresh timestamp are written into searchHistory before
                    // it is serialized, so the stored JSON matches what the labels show.
                    searchHistory?.formCity = fromCity
                    searchHistory?.toCity = toCity
                    searchHistory!!.timestamp = System.currentTimeMillis()
                    val historyJson = JsonUtils.toJson(searchHistory)
                    val userId = AppContextHolder.currentUserId()
                    // The key carries the locale and the user id, so each locale and user pair
                    // keeps its own saved search; for example, en-HK and user 42 give
                    // train_entrance_search_info_en-HK_42.
                    PreferenceStore.putString(
                        "train_entrance_search_info_${LocaleProvider.currentLocale()}_$userId",
                        historyJson
                    )
                }
                2 -> {
                    // Here the fast-click check only guards opening the calendar, and the tracking
                    // event below is still sent on every tap.
                    if (!AndroidUtils.isFastDoubleClick()) {
                        // The depart date is wrapped in a one-element array, turned into JSON and
                        // passed through UrlCodec.encodeQuery, so it can be used as the
                        // defaultdates query value.
                        val defaultDates = arrayOf(departDate.dateStr)
                        val defaultDatesJson = UrlCodec.encodeQuery(JsonUtils.toJson(defaultDates))
                        // Apart from the dates, the query fixes business=train and type=one and
                        // sets three display flags for the page.
                        val url =
                            "${UrlCodec.calendarUrl}?business=train&type=one&defaultdates=${defaultDatesJson}&needTitleBar=0&needLoading=1&autoHideLoading=0"
                        // The route gets the URL as the "url" extra and an ActivityResultListener
                        // with code 7 before it is routed from this activity.
                        a_2.T("web", "home").apply {
                            setExtras(Bundle().apply { putString("url", url) })
                            setExceptionListener(ActivityResultListener(activity, 7))
                            routeFromContext(activity)
                        }
                    }
                    DataReporter.nativeSend(
                        12282,
                        "APP-Trainhomepage",
                        "click",
                        "Trainchoosedate",
                        JSONObject().apply { put("chooseDate", departDate.dateStr) }.toString()
                    )
                }
                // Codes 3 and 4 run the same toggle.
                3 -> toggleOnlyHighSpeed()
                4 -> toggleOnlyHighSpeed()
                5 -> {
                    if (AndroidUtils.isFastDoubleClick()) return
                    val fromName = fromCity.showName
                    val toName = toCity.showName
                    // When either city name is missing, only a non-cancelable notice is shown, and
                    // its button just dismisses it without starting a search.
                    if (fromName.isNullOrEmpty() || toName.isNullOrEmpty()) {
                        UniversalDialog(activity).apply {
                            setCancelable(false)
                            setTitle(ResourceUtils.getString(R.string.app_70001_train_entrance_dialog_tips, activity))
                            setContent(ResourceUtils.getString(R.string.app_70001_train_entrance_dialog_hint_content, activity))
                            setAffirmButton(ResourceUtils.getString(R.string.app_70001_train_entrance_dialog_ok, activity)) {
                                dismiss()
                            }
                        }.show()
                    } else {
                        // TrainEntranceObserver type 0 sets selectionPending from the intercept
                        // list. While it is set, the results open only after the user confirms the
                        // prompt, and the prompt's display is reported.
                        if (selectionPending) {
                            UniversalDialog(activity).apply {
                                setCancelable(false)
                                setTitle(ResourceUtils.getString(R.string.app_70001_train_entrance_prompt_dialog_title, activity))
                                setContent(ResourceUtils.getString(R.string.app_70001_train_entrance_prompt_dialog_content, activity))
                                setAffirmButton(ResourceUtils.getString(R.string.app_70001_train_entrance_prompt_dialog_button, activity)) {
                                    dismiss()
                                    openSearchResults()
                                }
                            }.show()
                            val jsonObject = JSONObject().apply {
                                put("bg", "火车票")
                                // A null locale falls back to "en-HK" before it is lowercased, so
                                // the value sent is, for example, "en-hk".
                                put("originallocale", (LocaleProvider.currentLocale() ?: "en-HK").lowercase())
                            }
                            DataReporter.nativeSend(
                                12772, "APP-BGhomepage",
                                "show", "interceptpopup", jsonObject.toString()
                            )
                        } else {
                            openSearchResults()
                        }
                    }
                }
                // Code 6 closes the entrance screen without saving anything.
                6 -> finish()
                else -> openCitySelection(true)
            }
        }
    }
}
