/*
 * Handles the two buttons of an UpdateDialog and reports each click for the update-version popup.
 * Mode 0 closes the dialog. Any other mode sends the user to the update and leaves the dialog
 * open, using the download URL when there is one and a routed market page otherwise. Both branches
 * build the same JSON parameters, differing only in clickContent. They pass these with 12355 and
 * fixed event names to a_2.i, and the object it returns receives a CallInfo holding the dialog and
 * view.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixvelia.welmevel.trainentrance.CallInfo
import kotlin.reflect.full.a_2
import unnamed.newJsonPair
import unnamed.putTwoAndToString

class UpdateClickListener(private val dialog: UpdateDialog, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()

                // cancelable decides the reported type: a dialog that can be dismissed logs
                // "optional", and one that cannot logs "mandatory".
                val updateType = if (dialog.cancelable) {
                    "optional"
                } else {
                    "mandatory"
                }
                val updateVersion = dialog.forceUpdateEntity.let {
                    it.latestVersion
                }
                val content = dialog.forceUpdateEntity.content.toString()
                // For a cancelable dialog the params hold type "optional", the latest version, the
                // content text and clickContent "close".
                val params = newJsonPair("type", updateType, "showVersion", updateVersion)
                    .putTwoAndToString("content", content, "clickContent", "close")
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                    12355, "App-Updateversion", "click", "updateVersionPopup", params
                )
                val callInfo = CallInfo(19)
                callInfo.args = arrayOf<Any>(dialog, view)
                callInfo.methodName = "initView\$lambda\$4"
                aspect.afterAnonymousClassClick3(callInfo)
            }

            else -> {
                val downloadUrl = dialog.forceUpdateEntity.downloadUrl
                val context = dialog.mContext
                // A null or empty downloadUrl falls back to routing; otherwise the URL opens with
                // ACTION_VIEW, and the !! holds because this check has just ruled out null.
                if (downloadUrl.isNullOrEmpty()) {
                    a_2.T("update", "market").routeFromContext(context)
                } else {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(dialog.forceUpdateEntity.downloadUrl!!)
                        )
                    )
                }
                // Reported after navigation has started, with clickContent "update" instead of
                // "close".
                val updateType = if (dialog.cancelable) {
                    "optional"
                } else {
                    "mandatory"
                }
                val updateVersion = dialog.forceUpdateEntity.let {
                    it.latestVersion
                }
                val content = dialog.forceUpdateEntity.content.toString()
                val params = newJsonPair("type", updateType, "showVersion", updateVersion)
                    .putTwoAndToString("content", content, "clickContent", "update")
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                    12355, "App-Updateversion", "click", "updateVersionPopup", params
                )
                val callInfo = CallInfo(20)
                callInfo.args = arrayOf<Any>(dialog, view)
                callInfo.methodName = "initView\$lambda\$5"
                aspect.afterAnonymousClassClick3(callInfo)
            }
        }
    }
}
