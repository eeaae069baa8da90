/*
 * Applies one kind of asynchronous result to SettingActivity, with the constructor's mode choosing
 * how the invoke argument is cast and used. Mode 0 and any mode outside 0 to 4 cache a currency
 * list or locale list as Gson JSON in the "setting_storage" storage, then ask the activity to show
 * it. Modes 1, 3 and 4 drive the subscription switch, and mode 2 stores version info and styles
 * the about tag. The argument's type must match the mode, or the cast throws.
 */
package com.ixvelia.welmevel.setting.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity
import com.ixvelia.welmevel.setting.entity.LatestVersionInfoEntity
import com.ixvelia.welmevel.setting.entity.LocaleListEntity
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.storage.StorageManager
import app.settings.listeners.SettingsSwitchListener

class SettingCallback(val activity: SettingActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (mode) {
            0 -> {
                // Non-null cast: a null or differently typed argument throws here, before anything
                // is cached or shown.
                val currencyListEntity = t as CurrencyListEntity
                // The cache key depends on the language tag, so a tag of "fr-FR" stores under
                // "currency_fr-FR". A null tag falls back to "en-HK".
                val locale = LocaleProvider.getLanguageTag() ?: "en-HK"
                StorageManager.getStorage("setting_storage")
                    .putString("currency_${locale}", Gson().toJson(currencyListEntity))
                activity.showCurrency(currencyListEntity)
            }

            1 -> {
                val subscribeInfoEntity = t as SubscribeInfoEntity?
                if (subscribeInfoEntity != null) {
                    // Checked only when isSubscribe equals "1"; a null isSubscribe gives
                    // unchecked, and a null entity leaves the current state alone.
                    activity.binding.switchSubscription.isChecked = TextUtils.equals(subscribeInfoEntity.isSubscribe, "1")
                }
                activity.binding.switchSubscription.isEnabled = true
                // The listener is attached after isChecked is set, so the change made above does
                // not reach this new listener.
                activity.binding.switchSubscription.setOnCheckedChangeListener(SettingsSwitchListener(activity,2))
            }

            2 -> {
                val latestVersionInfoEntity = t as LatestVersionInfoEntity?
                activity.latestVersionInfo = latestVersionInfoEntity
                // The tag is styled only when the flag is explicitly false; a null or true flag
                // leaves the view untouched.
                if (latestVersionInfoEntity != null && latestVersionInfoEntity.latestVersionFlag == false) {
                    val tipsText = latestVersionInfoEntity.tipsText
                    if (tipsText.isNullOrEmpty()) {
                        // An empty or missing tip returns early and leaves tvAboutTag's visibility
                        // as it was.
                        return
                    }
                    val color = try {
                        Color.parseColor(latestVersionInfoEntity.color)
                    } catch (e: Throwable) {
                        Color.parseColor("#000000")
                    }
                    activity.binding.tvAboutTag.setTextColor(color)

                    // Falls back to fully transparent, which makes the stroke invisible.
                    val borderColor = try {
                        Color.parseColor(latestVersionInfoEntity.borderColor)
                    } catch (e: Throwable) {
                        Color.parseColor("#00000000")
                    }

                    // Entries are not trimmed, so "#FF0000,#0000FF" gives a red-to-blue gradient,
                    // but a space after the comma makes parseColor throw and the whole list
                    // becomes null.
                    val gradientColors = try {
                        latestVersionInfoEntity.gradientColor
                            ?.split(",")
                            ?.map { Color.parseColor(it) }
                            ?.toIntArray()
                    } catch (e: Throwable) {
                        null
                    }

                    val gradient = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        gradientColors
                    ).apply {
                        shape = GradientDrawable.RECTANGLE
                        // Converts 4dp to pixels with rounding, for example density 2.75 gives
                        // 11.5, truncated to 11 px.
                        cornerRadius = (activity.resources.displayMetrics.density * 4f + 0.5f).toInt().toFloat()
                        // A 0.5dp stroke, for example density 3 gives 2.0, so 2 px.
                        setStroke((activity.resources.displayMetrics.density * 0.5f + 0.5f).toInt(), borderColor)
                    }
                    activity.binding.tvAboutTag.apply {
                        background = gradient
                        text = latestVersionInfoEntity.tipsText
                        visibility = View.VISIBLE
                    }
                }
            }

            3 -> {
                // A null argument is treated as false.
                val subscribe = t as Boolean?
                activity.binding.switchSubscription.isChecked = subscribe == true
            }

            4 -> {
                val subscribe = t as Boolean?
                // Stays unchecked while the observed flag is true; otherwise follows the current subscription state
                activity.binding.switchSubscription.isChecked =
                    subscribe != true && (activity.viewModel.subscribeInfo.value?.isSubscribe == "1" || activity.viewModel.subscribed.value == true)
            }

            else -> {
                // Reached for every mode other than 0 to 4.
                val localeListEntity = t as LocaleListEntity
                // Unlike the currency cache, the locale key is not tied to the language tag, so
                // each write replaces the previous one.
                StorageManager.getStorage("setting_storage")
                    .putString("locale", Gson().toJson(localeListEntity))
                activity.showLocale(localeListEntity)
            }
        }
    }
}
