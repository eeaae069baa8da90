package com.ixvelia.welmevel.mine.adapter

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import org.json.JSONObject

/**
 * The button of a member task card on the Me tab: reports the click (event 12850), then a task with
 * status -1 or 1 is sent to taskOperation with its id, and any other status opens the button's
 * link. A fast repeat tap does nothing.
 */
class TaskButtonClickListener(
    private val item: MemberOperationEntity.MemberTaskDto,
    private val button: MemberOperationEntity.Button,
    private val adapter: MineTaskAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (AndroidUtils.isFastDoubleClick()) return

        DataReporter.nativeSend(
            12850,
            "APP-Mine",
            "click",
            "task",
            JSONObject().apply {
                put("taskName", item.taskName)
                put("btn", button.buttonText)
            }.toString(),
        )

        if ((item.taskStatus != -1) && (item.taskStatus != 1)) {
            kotlin.reflect.full.a_2.U(button.buttonLinkUrl)
                .routeFromContext(adapter.context)
        } else {
            adapter.viewModel.taskOperation(item.taskId.orEmpty())
        }
    }
}
