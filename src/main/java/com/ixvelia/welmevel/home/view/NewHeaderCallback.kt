/*
 * Fills the coin entry and the member-level entry of HomeBlockNewHeaderView, and kind picks which
 * entry a pushed value updates. Each branch hides its layout on null. Otherwise it sets text and
 * icon from the entity, attaches a DispatchClickListener carrying the entity and owner (17 for
 * coins, 16 for member level), and reports an exposure event. Every non-null push rebinds the
 * views and reports again.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import app.click.DispatchClickListener
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import app.state.ImageOptions
import imageview.loadImageUrl
import app.tracking.HomepageReporter

/**
 * HomeBlockNewHeaderView 的回调：
 * kind 0 处理 GCoin 入口，其余处理会员等级入口。
 */
class NewHeaderCallback(
    val owner: HomeBlockNewHeaderView,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val b = owner
        when (kind) {
            0 -> run {
                val balance = data as CoinBalanceDataEntity?
                b.binding.coinLayout.visibility = if (balance != null) View.VISIBLE else View.GONE
                // The sign marker is hidden first, so a null balance also clears it.
                b.binding.signView.visibility = View.GONE
                if (balance != null) {
                    b.binding.coin.text = balance.entryText ?: ""
                    b.binding.gcoinIcon.loadImageUrl(balance.iconUrl ?: "", ImageOptions.defaults)
                    // For example, a todayStatus of 0 shows the sign marker and reports true as
                    // the third argument. Any other value, including null, hides it.
                    b.binding.signView.visibility = if (balance.todayStatus == 0) View.VISIBLE else View.GONE
                    b.binding.coinLayout.setOnClickListener(
                        DispatchClickListener(
                            17,
                            balance,
                            b,
                        ),
                    )
                    // The entry text is reported only when isLogin is true. A null isLogin counts
                    // as logged out.
                    HomepageReporter.reportPointEntranceShow(
                        if (balance.isLogin == true) balance.entryText else "",
                        balance.isLogin == true,
                        balance.todayStatus == 0
                    )
                }
            }
            else -> run {
                val d = data as MemberLevelEntity?
                b.binding.memberLayout.visibility = if (d != null) View.VISIBLE else View.GONE
                if (d != null) {
                    // Null text or icon URL falls back to an empty string instead of leaving the
                    // old value.
                    b.binding.memberLevel.text = d.memberLevel ?: ""
                    b.binding.memberIcon.loadImageUrl(d.icon ?: "", ImageOptions.defaults)
                    b.binding.memberLayout.setOnClickListener(
                        DispatchClickListener(
                            16,
                            d,
                            b,
                        ),
                    )
                    HomepageReporter.reportMemberEntranceShow(
                        d.level
                    )
                }
            }
        }

    }

}
