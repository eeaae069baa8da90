package app.click

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welmevel.activities.seckill.HomeSecKillHomeView
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
import app.tracking.HomepageReporter
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.mine.adapter.MineMemberAdapter
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
import com.ixvelia.welmevel.mine.adapter.MineTaskAdapter
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.welmevel.widget.SubscribeTipView

/**
 * One listener class for several click sites; kind picks the branch and fixes the types of target
 * and owner (a mismatch throws ClassCastException at click time). The branches here are those of
 * the Me tab rows, the subscribe tip, the flash-sale more and the new home header's rows; the full
 * group is app/click/AnonymousClickEvent (held).
 */
class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val owner: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Member row of the new home header: opens its level page and reports the tap.
            4 -> {
                val level = target as MemberLevelEntity
                open(level.bottomLinkUrl?.takeIf { it.isNotBlank() }, (owner as HomeBlockNewHeaderProView).context)
                HomepageReporter.reportMemberEntranceClick(level.level)
            }
            // Coins row of the new home header: opens its link (check-in, or login when logged out)
            // and reports the tap with the login and check-in state.
            5 -> {
                val coins = target as CoinBalanceDataEntity
                open(coins.linkUrl?.takeIf { it.isNotBlank() }, (owner as HomeBlockNewHeaderProView).context)
                HomepageReporter.reportPointEntranceClick(coins.entryText, coins.isLogin == true, coins.todayStatus == 0)
            }
            // Close button of the subscribe tip: hidden, and the time of closing kept per screen.
            23 -> {
                val tip = target as SubscribeTipView
                val context = owner as Context
                tip.setTipHidden(true)
                StorageManager.getStorage("subscribe")
                    .putLong("subscribe_close_time_" + context::class.java.simpleName, System.currentTimeMillis())
            }
            // Member level card of the Me tab: opens its detail page.
            25 -> {
                val item = target as MemberOperationEntity.MemberLevelEntity
                val adapter = owner as MineMemberAdapter
                open(item.bottomLinkUrl, adapter.context)
            }
            // Level row of the Me tab: opens the level page of the show config.
            26 -> {
                val item = target as ShowConfigEntity.BodyEntity
                open(item.jumpUrl, owner as Context)
            }
            // Bind button of the bind-e-mail row.
            27 -> {
                val adapter = target as MineMenuAdapter
                open(adapter.bindEmail?.jumpUrl, view.context)
            }
            // "More" of the home flash-sale block (pro view 8, plain view 11): from an activity with a
            // more page, opens it and reports the tap.
            8, 11 -> {
                val context = target as Context
                val url = if (kind == 8) (owner as HomeSecKillHomeProView).moreJumpUrl else (owner as HomeSecKillHomeView).moreJumpUrl
                if (context is AppCompatActivity && url.isNotEmpty()) {
                    open(url, context)
                    HomeSecKillHomeView.reportClick(url, "", "", true)
                }
            }
            // A member task card: opens the task's page.
            28 -> {
                val item = target as MemberOperationEntity.MemberTaskDto
                val adapter = owner as MineTaskAdapter
                open(item.taskBottomLinkUrl, adapter.context)
            }
        }
    }

    private fun open(url: String?, context: Context) {
        if (url.isNullOrEmpty()) return
        kotlin.reflect.full.a_2.U(url).routeFromContext(context)
    }
}
