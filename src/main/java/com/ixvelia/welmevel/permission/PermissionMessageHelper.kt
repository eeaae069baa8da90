/*
 * Picks the localized prompt that tells the user which permission to enable in system settings.
 * Groups are checked in a fixed order and the first group with a match wins. An empty list, or one
 * holding none of the listed permissions, yields an empty string.
 */
package com.ixvelia.welmevel.permission

import com.hjq.permissions.Permission

import util.AppUtils.getStringFromAppContext

abstract class PermissionMessageHelper {
  companion object {
    fun buildSettingPrompt(permissions: List<String>): String {
      if (permissions.isEmpty()) {
        return ""
      }
      // Example: a list with both RECORD_AUDIO and CAMERA returns the camera prompt, because the
      // camera branch is tested before the microphone one.
      return when {
        // 相机权限
        permissions.contains(Permission.CAMERA) -> {
          getStringFromAppContext(R.string.app_70001_permission_android_goto_system_setting_camera_prompt_message)
        }

        // 相册权限
        permissions.contains(Permission.READ_MEDIA_IMAGES) ||
            permissions.contains(Permission.WRITE_EXTERNAL_STORAGE) ||
            permissions.contains(Permission.READ_EXTERNAL_STORAGE) -> {
          getStringFromAppContext(R.string.app_70001_permission_android_goto_system_setting_album_prompt_message)
        }

        // 位置权限
        permissions.contains(Permission.ACCESS_FINE_LOCATION) ||
            permissions.contains(Permission.ACCESS_COARSE_LOCATION) -> {
          // Location uses the general location message resource, not one with the
          // goto_system_setting wording that the other branches use.
          getStringFromAppContext(R.string.app_70001_permission_location_message)
        }

        // 推送权限（通知权限）
        permissions.contains(Permission.POST_NOTIFICATIONS) -> {
          getStringFromAppContext(R.string.app_70001_permission_goto_system_setting_notification_prompt_message)
        }

        // 日历权限
        permissions.contains(Permission.READ_CALENDAR) ||
            permissions.contains(Permission.WRITE_CALENDAR) -> {
          getStringFromAppContext(R.string.app_70001_permission_goto_system_setting_calendar_prompt_message)
        }

        // 麦克风权限
        permissions.contains(Permission.RECORD_AUDIO) -> {
          getStringFromAppContext(R.string.app_70001_permission_goto_system_setting_microphone_prompt_message)
        }

        else -> ""
      }
    }
  }
}
