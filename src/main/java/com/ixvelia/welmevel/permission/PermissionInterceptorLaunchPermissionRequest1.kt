/*
 * Takes the user's yes-or-no answer to a permission prompt and either launches the request for all
 * permissions or reports all of them as denied.
 */
package com.ixvelia.welmevel.permission

import android.app.Activity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

import kotlin.jvm.internal.Lambda

internal class PermissionInterceptorLaunchPermissionRequest1(
  private val activity: Activity,
  private val allPermissions: List<String>,
  private val interceptor: PermissionInterceptor,
  private val callback: OnPermissionCallback?,
) : Lambda<Unit>(1), (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    // With a null callback, a refusal is simply dropped.
    if (granted) {
      PermissionFragment.launch(activity, allPermissions, interceptor, callback)
    } else {
      // 用户不同意更新提权，则走拒绝流程
      callback?.onDenied(allPermissions, false)
    }
  }
}
