/*
 * Holds a shared invite-comment dialog reference and saves popup logs in the background.
 */
package com.ixvelia.welmevel.popup

import com.ixvelia.welmevel.comment.dialog.InviteCommentDialog
import com.ixvelia.network.utils.createDefaultScope

internal class PopupLogger {

    var inviteCommentDialog: InviteCommentDialog? = null

    companion object {
        /**
         * 保存弹窗日志
         */
        @JvmStatic
        fun savePopupLog(popupInfo: String?, pageType: String) {
            // Runs in a default scope and returns at once; popupInfo is passed on even when null.
            createDefaultScope(SavePopupLogTask(pageType, popupInfo))
        }
    }
}
