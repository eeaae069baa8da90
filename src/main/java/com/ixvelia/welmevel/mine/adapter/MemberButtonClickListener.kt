package com.ixvelia.welmevel.mine.adapter

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import org.json.JSONObject

/**
 * The button of a member level card on the Me tab: reports the click (event 12848) and opens the
 * button's link. A fast repeat tap does neither.
 */
class MemberButtonClickListener(
    private val item: MemberOperationEntity.MemberLevelEntity,
    private val button: MemberOperationEntity.Button,
    private val adapter: MineMemberAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (AndroidUtils.isFastDoubleClick()) return

        DataReporter.nativeSend(
            12848,
            "APP-Mine",
            "click",
            "membership",
            JSONObject().apply {
                put("clickContact", item.crowdOperationText)
                put("btn", button.buttonText)
            }.toString(),
        )
        kotlin.reflect.full.a_2.U(button.buttonLinkUrl)
            .routeFromContext(adapter.context)
    }
}
