/*
 * Cancel action of the permission-settings dialog: it only closes the dialog and never touches any
 * permission callback.
 */
package com.ixvelia.welmevel.permission

import com.ixvelia.welmevel.widget.dialog.PermissionDialog

import kotlin.jvm.internal.Lambda

internal class PermissionInterceptorShowPermissionSettingDialog2(
  private val dialog: PermissionDialog,
) : Lambda<Unit>(0), () -> Unit {
  fun dismissDialog() {
    this.dialog.dialog.dismiss()
  }

  override fun invoke() {
    dismissDialog()
  }
}
