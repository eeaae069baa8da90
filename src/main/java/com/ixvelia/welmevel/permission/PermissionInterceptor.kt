/*
 * Implements the XXPermissions interceptor hooks around a runtime permission request: launching
 * it, reacting to grants and reacting to denials. A launch first looks up a VendorInfo service
 * through ServiceLoader. When that service reports support, an explanatory dialog is shown before
 * the request goes to PermissionFragment; otherwise the request launches straight away. Denials
 * are filtered so that a partial denial inside one permission group is ignored, then forwarded to
 * the callback. Permanent denials may open a dialog whose confirm button leads to system settings
 * or relaunches the request through this same interceptor, while ordinary denials build a
 * localized list of permission names and pass the text to r_2.R; the settings dialog's title,
 * content and icon are cached in instance fields between calls.
 */
package com.ixvelia.welmevel.permission

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.welmevel.widget.dialog.CustomDialogButtonListener
import com.ixvelia.welmevel.widget.dialog.PermissionDialog
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.storage.StorageManager
import kotlin.text.r_2
import resource.ResourceUtils
import com.ixvelia.welmevel.permission.PermissionPromptMessages.buildPermissionMessage
import app.events2.ViewUtils2 as ViewEffects
import app.guide.VendorInfo
import java.util.ServiceLoader

/**
 *    desc   : 权限申请拦截器
 */
class PermissionInterceptor
(
    /** 是否气泡提示没有授权权限 */
    private val showSettingDialog: Boolean,
) : OnPermissionInterceptor {

    // Drawable shown at the top of the settings dialog; 0 means no icon and hides the image view.
    // It is filled only while still 0, so once the location icon is chosen it is kept for later
    // denials handled by the same instance.
    private var iconRes = 0

    // Settings-dialog title, computed only while empty; a non-empty title from one denial is
    // reused for every later permanent denial on this instance.
    private var dialogTitle: String = ""

    // Settings-dialog body text from buildPermissionMessage, cached the same way as the title.
    private var dialogContent: String = ""

    // Called after the request returns with some permissions refused. doNotAskAgain selects
    // between the settings-dialog path and the name-list hint path, and both paths are gated by
    // showSettingDialog.
    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {

        // Unchecked cast of PermissionGroupMap.permissionGroups to a map from group name to its
        // permission set, used only for the membership tests below.
        @Suppress("UNCHECKED_CAST")
        val permissionGroups = PermissionGroupMap.permissionGroups as Map<String, Set<String>>
        // True when the request cannot span groups because it has zero or one permission.
        // Otherwise the first permission's group is found, and every requested permission must
        // belong to it. Example: three requested permissions all in the first one's group give
        // true; one outside that group gives false, as does a first permission found in no group.
        var inOneGroup: Boolean = allPermissions.isEmpty() || allPermissions.size == 1 || run {
            var group: String? = null

            // 只要找到第一个权限所在的组
            for ((key, value) in permissionGroups) {
                if (value.contains(allPermissions[0])) {
                    group = key
                    break
                }
            }
            // 如果还有权限不在同一组中，则发起失败回调
            group != null && allPermissions.all { permissionGroups[group]?.contains(it) == true }
        }

        // 同一组权限中只有部分被拒绝时不做处理
        if (inOneGroup && allPermissions.size > deniedPermissions.size) {
            // Example: a single-group request of three with only one denied stops here, so the
            // callback never sees onDenied and no dialog or hint appears. A request spanning
            // groups always continues, even on a partial denial.
            return
        }

        // onDenied fires before any UI, so the caller learns of the denial even when no dialog is
        // shown or the activity is finishing.
        callback?.onDenied(deniedPermissions, doNotAskAgain)

        val showSetting = showSettingDialog

        // Permanently refused permissions can only be granted from system settings, so this branch
        // offers the settings dialog instead of a hint.
        if (doNotAskAgain) {

            // Stores -1 with the notification permission string in the "permissions"
            // StorageManager store whenever that permission is among the permanent denials,
            // whether or not showSettingDialog is set.
            if (deniedPermissions.isNotEmpty() && deniedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
                // 屏蔽掉通知权限
                StorageManager.of("permissions").putInt(-1, "android.permission.POST_NOTIFICATIONS")
            }

            // No dialog is built for a finishing or destroyed activity.
            if (showSetting && !activity.isFinishing && !activity.isDestroyed) {

                // 显示授权对话框
                if (dialogTitle.isEmpty()) {
                    // The first match wins, in this order: camera, media/storage, location,
                    // notifications, calendar, microphone. For example, denied [RECORD_AUDIO,
                    // CAMERA] yields the camera title. No match leaves the title empty, which
                    // hides the title view below.
                    dialogTitle = if (deniedPermissions.isEmpty()) {
                        ""
                    } else if (deniedPermissions.contains("android.permission.CAMERA")) {
                        ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_camera_prompt_title)
                    } else if (deniedPermissions.contains("android.permission.READ_MEDIA_IMAGES") || deniedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || deniedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                        ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_album_prompt_title)
                    } else if (deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION") || deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        ResourceUtils.getString(R.string.app_70001_permission_location_title)
                    } else if (deniedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
                        ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_notification_prompt_title)
                    } else if (deniedPermissions.contains("android.permission.READ_CALENDAR") || deniedPermissions.contains("android.permission.WRITE_CALENDAR")) {
                        ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_calendar_prompt_title)
                    } else if (deniedPermissions.contains("android.permission.RECORD_AUDIO")) {
                        ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_microphone_prompt_title)
                    } else {
                        ""
                    }
                }
                if (dialogContent.isEmpty()) {
                    dialogContent = buildPermissionMessage(deniedPermissions)
                }
                if (iconRes == 0) {
                    // Only a location denial gets an icon; every other case leaves 0.
                    iconRes = if (deniedPermissions.isEmpty()) {
                        0
                    } else if (deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION") || deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        R.drawable.bg_popup_commom_location
                    } else {
                        0
                    }
                }

                // A new PermissionDialog is built on every call; its views are looked up by id in
                // contentView and filled from the cached fields.
                val permissionDialog = PermissionDialog(activity)
                val dialogView = permissionDialog.contentView

                val iconView = dialogView.findViewById<ImageView>(com.ixvelia.welmevel.widget.R.id.img_picture)
                // Each view here is hidden when its value is 0 or empty, so a missing icon, title,
                // content or button text collapses instead of leaving a blank gap.
                iconView.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
                iconView.setBackgroundResource(iconRes)

                val titleView = dialogView.findViewById<AppCompatTextView>(com.ixvelia.welmevel.widget.R.id.tv_title)
                titleView.visibility = if (dialogTitle.isEmpty()) View.GONE else View.VISIBLE
                titleView.text = dialogTitle

                val contentTextView = dialogView.findViewById<AppCompatTextView>(com.ixvelia.welmevel.widget.R.id.tv_content)
                contentTextView.visibility = if (dialogContent.isEmpty()) View.GONE else View.VISIBLE
                contentTextView.text = dialogContent

                val confirmText = ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_prompt_confirm)
                // Confirm dismisses the dialog first. With no callback it opens the settings page
                // for the denied permissions; otherwise it relaunches the whole request through
                // this interceptor, so the new result reaches the callback via these same hooks.
                val onConfirm = {
                    permissionDialog.dialog.dismiss()
                    if (callback == null) {
                        // 跳转到系统的权限设置界面
                        XXPermissions.startPermissionActivity(activity, deniedPermissions)
                    } else {
                        // The relaunch uses allPermissions rather than only the denied ones, so
                        // the group check above runs again against the full request.
                        PermissionFragment.launch(
                            activity,
                            allPermissions,
                            this@PermissionInterceptor,
                            callback
                        )
                    }
                }
                val confirmButton = dialogView.findViewById<FleTextView>(com.ixvelia.welmevel.widget.R.id.affirm_btn)
                confirmButton.visibility = if (confirmText.isEmpty()) View.GONE else View.VISIBLE
                confirmButton.text = confirmText
                ViewEffects.applyTouchFeedback(confirmButton, 0.1f)
                // Both buttons are wired the same way: touch feedback plus a click wrapper that
                // receives the action, the dialog and a per-button index, 0 here and 1 for cancel.
                confirmButton.setOnClickListener(CustomDialogButtonListener(onConfirm, permissionDialog, 0))

                val cancelText = ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_prompt_cancel)
                // Cancel only dismisses, because onDenied was already delivered above and nothing
                // more reaches the callback.
                val onCancel = {
                    permissionDialog.dialog.dismiss()
                }
                val cancelButton = dialogView.findViewById<FleTextView>(com.ixvelia.welmevel.widget.R.id.cancel_btn)
                cancelButton.visibility = if (cancelText.isEmpty()) View.GONE else View.VISIBLE
                cancelButton.text = cancelText
                ViewEffects.applyTouchFeedback(cancelButton, 0.1f)
                cancelButton.setOnClickListener(CustomDialogButtonListener(onCancel, permissionDialog, 1))

                val dialog = permissionDialog.dialog
                dialog.show()
                // 对话框宽度为屏幕宽度的 80%
                val params = WindowManager.LayoutParams()
                // The width is set after show() on a copy of the current window attributes, so
                // every other attribute is kept.
                params.copyFrom(dialog.window?.attributes)
                // Example: a 1080-pixel-wide display gives (1080 * 0.8).toInt() = 864 pixels; the
                // fraction is truncated toward zero.
                params.width = (permissionDialog.context.resources.displayMetrics.widthPixels * 0.8).toInt()
                dialog.window?.attributes = params
            }
        } else if (showSettingDialog) {
            // For an ordinary denial, a display name is collected for each denied permission, and
            // permissions with no name are skipped.
            val permissionNames = ArrayList<String>()
            deniedPermissions.forEach {
                // Names depend on the SDK level. Several permissions map to null below the level
                // checked in their branch and are then left out of the hint; any permission not
                // listed also gives null.
                val permissionName = when (it) {
                    "android.permission.WRITE_SETTINGS" -> activity.getString(
                        R.string.common_permission_modify_system_settings
                    )

                    "android.permission.POST_NOTIFICATIONS" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.getString(
                                R.string.common_permission_post_notifications
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.MANAGE_EXTERNAL_STORAGE" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            activity.getString(
                                R.string.common_permission_all_file_access
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.ACCESS_NOTIFICATION_POLICY" -> activity.getString(
                        R.string.common_permission_do_not_disturb_access
                    )

                    "android.permission.NOTIFICATION_SERVICE" -> activity.getString(
                        R.string.common_permission_allow_notifications
                    )

                    "android.permission.SYSTEM_ALERT_WINDOW" -> activity.getString(
                        R.string.common_permission_display_over_other_apps
                    )

                    "com.android.permission.GET_INSTALLED_APPS" -> activity.getString(R.string.common_permission_get_installed_apps)
                    "android.permission.NEARBY_WIFI_DEVICES" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.getString(R.string.common_permission_nearby_devices)
                        } else {
                            null
                        }
                    }

                    "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> activity.getString(
                        R.string.common_permission_ignore_battery_optimize
                    )

                    "android.permission.PICTURE_IN_PICTURE" -> activity.getString(
                        R.string.common_permission_picture_in_picture
                    )

                    "android.permission.BIND_VPN_SERVICE" -> activity.getString(R.string.common_permission_vpn)
                    "android.permission.PACKAGE_USAGE_STATS" -> activity.getString(
                        R.string.common_permission_apps_with_usage_access
                    )

                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> activity.getString(
                        R.string.common_permission_allow_notifications_access
                    )

                    "android.permission.CAMERA" -> activity.getString(R.string.common_permission_camera)
                    "android.permission.READ_MEDIA_AUDIO" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.getString(
                                R.string.common_permission_music_and_audio
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.SCHEDULE_EXACT_ALARM" -> activity.getString(
                        R.string.common_permission_alarms_reminders
                    )

                    "android.permission.REQUEST_INSTALL_PACKAGES" -> activity.getString(
                        R.string.common_permission_install_unknown_apps
                    )

                    "android.permission.ACTIVITY_RECOGNITION" -> activity.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            R.string.common_permission_activity_recognition_api30
                        } else {
                            R.string.common_permission_activity_recognition_api29
                        }
                    )

                    "android.permission.RECORD_AUDIO" -> activity.getString(
                        R.string.common_permission_microphone
                    )

                    "android.permission.ACCESS_MEDIA_LOCATION" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.getString(
                                R.string.common_permission_access_media_location
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS" -> activity.getString(
                        R.string.common_permission_sms
                    )

                    "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR" -> activity.getString(
                        R.string.common_permission_calendar
                    )

                    "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS" -> activity.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Below API 29, call-log permissions share the phone name.
                            R.string.common_permission_call_logs
                        } else {
                            R.string.common_permission_phone
                        }
                    )

                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION" -> activity.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !(deniedPermissions.contains(
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) || deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION"))
                        ) {
                            // On API 29 and above, the background text is used only when neither
                            // fine nor coarse location was denied, e.g. when
                            // ACCESS_BACKGROUND_LOCATION is denied alone. If either foreground
                            // permission is denied too, or the SDK is older, every location entry
                            // gives the plain location name.
                            R.string.common_permission_location_background
                        } else {
                            R.string.common_permission_location
                        }
                    )

                    "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.USE_SIP", "com.android.voicemail.permission.ADD_VOICEMAIL" -> activity.getString(
                        R.string.common_permission_phone
                    )

                    "android.permission.BODY_SENSORS", "android.permission.BODY_SENSORS_BACKGROUND" -> activity.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !deniedPermissions.contains(
                                "android.permission.BODY_SENSORS"
                            )
                        ) {
                            // Same pattern for body sensors on API 33 and above: the background
                            // text appears only when BODY_SENSORS itself was not denied.
                            R.string.common_permission_body_sensors_background
                        } else {
                            R.string.common_permission_body_sensors
                        }
                    )

                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.getString(
                                R.string.common_permission_image_and_video
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            activity.getString(
                                R.string.common_permission_nearby_devices
                            )
                        } else {
                            null
                        }
                    }

                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> activity.getString(
                        R.string.common_permission_storage
                    )

                    "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS" -> activity.getString(
                        R.string.common_permission_contacts
                    )

                    else -> null
                }
                // Duplicates are dropped because several permissions share one name, keeping
                // first-seen order. For example, READ_SMS and SEND_SMS both denied add the SMS
                // name once.
                if (permissionName != null && !permissionNames.contains(permissionName)) {
                    permissionNames.add(
                        permissionName
                    )
                }
            }

            // With at least one known name, the names fill the fail-assign format string; with
            // none, the generic failure hint is used.
            val permissionHint = if (!permissionNames.isEmpty()) {
                activity.getString(
                    R.string.common_permission_fail_assign_hint,
                    if (permissionNames.isEmpty()) {
                        activity.getString(R.string.common_permission_unknown)
                    } else {
                        String(
                            java.lang.StringBuilder().apply {
                                // Names are joined with the ideographic comma and no separator
                                // before the first, so two names A and B become "A、B".
                                permissionNames.forEach {
                                    if (isEmpty()) {
                                        append(it)
                                    } else {
                                        append("、").append(it)
                                    }
                                }
                            })
                    }
                )
            } else {
                activity.getString(R.string.common_permission_fail_hint)
            }

            r_2.R(permissionHint)
        }
        return
    }

    // Grants need no UI. The granted list and the doNotAskAgain flag are forwarded unchanged to
    // the callback, if there is one.
    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        callback?.onGranted(grantedPermissions, doNotAskAgain)
    }

    /**
     * 申请权限
     */
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // A VendorInfo implementation is looked up first with ServiceLoader's default class
        // loader, then with the class loader that loaded VendorInfo. Any exception during lookup
        // is printed and treated as no vendor, which leads to a direct launch.
        val vendor: VendorInfo? = try {
            val vendorInfo = ServiceLoader.load(VendorInfo::class.java).firstOrNull()
            if (vendorInfo == null) {
                val services = ServiceLoader.load(VendorInfo::class.java, VendorInfo::class.java.classLoader)
                services.firstOrNull()
            } else {
                vendorInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only a vendor that reports isSupported gets the explanatory dialog before the system
        // request.
        if (vendor != null && vendor.isSupported) {
            //发起系统
            val action: (Boolean) -> Unit = { granted ->
                if (granted) {
                    // Agreeing launches the real request with this interceptor, so the results
                    // come back through grantedPermissionRequest and deniedPermissionRequest.
                    PermissionFragment.launch(activity, allPermissions, this@PermissionInterceptor, callback)
                } else {
                    // Declining never reaches the system. The callback gets every requested
                    // permission as denied with doNotAskAgain false, and deniedPermissionRequest
                    // is not called.
                    callback?.onDenied(allPermissions, false)
                }
            }
            UniversalDialog(activity).apply {

                setTitle(
                    ResourceUtils.getString(R.string.common_permission_alert)
                )
                // The dialog body lists all requested permissions through the same message builder
                // used for the settings dialog.
                val permission = buildPermissionMessage(allPermissions)
                setContent(
                    permission
                )
                setAffirmButton(
                    ResourceUtils.getString(R.string.common_permission_granted)
                ) {
                    // Each button dismisses the dialog before running the action with its own
                    // granted flag.
                    dismiss()
                    action(true)
                }
                setCancelButton(
                    ResourceUtils.getString(R.string.common_permission_denied)
                ) {
                    dismiss()
                    action(false)
                }
                show()
            }
        } else {
            //直接发起系统权限申请
            PermissionFragment.launch(activity, allPermissions, this, callback)
        }

    }
}
