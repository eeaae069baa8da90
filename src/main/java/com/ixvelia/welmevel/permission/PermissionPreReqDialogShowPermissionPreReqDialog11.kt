/*
 * Confirm action of the pre-request permission dialog: it closes the dialog, then passes true to
 * the caller's callback so that the request can go ahead.
 */
package com.ixvelia.welmevel.permission

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

import kotlin.jvm.internal.Lambda

internal class PermissionPreReqDialogShowPermissionPreReqDialog11(
  private val dialog: UniversalDialog,
  private val callback: (Boolean) -> Unit,
) : Lambda<Unit>(0), () -> Unit {
  fun confirm() {
    this.dialog.dismiss()
    callback.invoke(true)
  }

  override fun invoke() {
    confirm()
  }
}
