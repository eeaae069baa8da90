/*
 * Maps a list of requested Android permissions to one prompt message from resources, telling the
 * user to enable that permission in system settings.
 */
package com.ixvelia.welmevel.permission

import android.Manifest

import resource.ResourceUtils

internal object PermissionPromptMessages {

    /**
     * 根据所需权限返回对应的提示文本，无匹配时返回空串
     */
    fun buildPermissionMessage(permissions: List<String>): String {
        // An empty list yields an empty string, the same result as a list with no known
        // permission.
        if (permissions.isEmpty()) return ""
        // Branches are checked in order and the first match wins. For example, [RECORD_AUDIO,
        // CAMERA] returns the camera message, not the microphone one. The album branch covers both
        // the newer media-images permission and the older storage permissions.
        return when {
            permissions.contains(Manifest.permission.CAMERA) -> {
                ResourceUtils.getString(R.string.app_70001_permission_android_goto_system_setting_camera_prompt_message)
            }

            permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) ||
                    permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                ResourceUtils.getString(R.string.app_70001_permission_android_goto_system_setting_album_prompt_message)
            }

            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                ResourceUtils.getString(R.string.app_70001_permission_location_message)
            }

            permissions.contains(Manifest.permission.POST_NOTIFICATIONS) -> {
                ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_notification_prompt_message)
            }

            permissions.contains(Manifest.permission.READ_CALENDAR) ||
                    permissions.contains(Manifest.permission.WRITE_CALENDAR) -> {
                ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_calendar_prompt_message)
            }

            permissions.contains(Manifest.permission.RECORD_AUDIO) -> {
                ResourceUtils.getString(R.string.app_70001_permission_goto_system_setting_microphone_prompt_message)
            }

            else -> ""
        }
    }
}
