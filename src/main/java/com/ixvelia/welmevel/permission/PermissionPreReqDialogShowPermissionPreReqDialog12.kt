/*
 * Cancel action of the pre-request permission dialog: it closes the dialog, then passes false to
 * the callback, which declines the request.
 */
package com.ixvelia.welmevel.permission

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

import kotlin.jvm.internal.Lambda

internal class PermissionPreReqDialogShowPermissionPreReqDialog12(
  private val dialog: UniversalDialog,
  private val callback: (Boolean) -> Unit,
) : Lambda<Unit>(0), () -> Unit {
  fun dismissDialog() {
    this.dialog.dismiss()
    callback.invoke(false)
  }

  override fun invoke() {
    dismissDialog()
  }
}
