/*
 * Confirm action of the permission-settings dialog: it closes the dialog, then opens the system
 * settings page for only the denied permissions, with a callback that keeps the full permission
 * list for reporting the result afterwards.
 */
package com.ixvelia.welmevel.permission

import android.app.Activity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ixvelia.welmevel.widget.dialog.PermissionDialog

import kotlin.jvm.internal.Lambda

internal class PermissionInterceptorShowPermissionSettingDialog1(
  private val dialog: PermissionDialog,
  private val activity: Activity,
  private val deniedPermissions: List<String>,
  private val callback: OnPermissionCallback?,
  private val allPermissions: List<String>,
) : Lambda<Unit>(0), () -> Unit {
  fun confirm() {
    this.dialog.dialog.dismiss()
    XXPermissions.startPermissionActivity(
      this.activity,
      this.deniedPermissions, PermissionSettingCallback(this.callback, this.allPermissions))
  }

  override fun invoke() {
    confirm()
  }
}
