/*
 * Binds one value into the pro home header, picked by the type given at construction: 0 treats it
 * as a coin balance, any other type treats it as a member level. Each branch shows its layout only
 * for a non-null value. It then sets the text, loads the icon, attaches a DispatchClickListener
 * (code 5 for coin, 4 for member) with the entity and view, and reports an exposure event. As a
 * (Any?) -> Unit, an instance fits wherever a one-argument observer callback is expected.
 */
package app.home.block

import android.view.View
import app.billing.ImageLoader
import app.click.DispatchClickListener
import app.state.ImageOptions
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView

class HomeHeaderProAction(private val view: HomeBlockNewHeaderProView, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                with(view.binding) {
                    // A value of any other type throws ClassCastException here; null is allowed
                    // and hides the coin entry.
                    val entity = it as CoinBalanceDataEntity?
                    coinLayout.visibility = if (entity != null) View.VISIBLE else View.GONE
                    // The sign badge is hidden first, so a null entity leaves it off.
                    signView.visibility = View.GONE
                    if (entity != null) {
                        coin.text = entity.entryText ?: ""
                        ImageLoader.load(gcoinIcon, entity.iconUrl ?: "", ImageOptions.defaultOptions)
                        // The badge shows only for todayStatus 0: 0 gives VISIBLE, while 1 or null
                        // gives GONE.
                        signView.visibility = if (entity.todayStatus == 0) View.VISIBLE else View.GONE
                        coinLayout.setOnClickListener(DispatchClickListener(5, entity, view))
                        with(HomepageReporter) {
                            // When isLogin is not true, the report gets empty points and
                            // isRedTipSet false, though the coin text is still shown.
                            reportPointEntranceShow(
                                pointsNum = if (entity.isLogin == true) entity.entryText else "",
                                isRedTipSet = entity.isLogin == true,
                                isRedTip = entity.todayStatus == 0
                            )
                        }
                    }
                }
            }

            else -> {
                with(view.binding) {
                    // Null hides the member entry; any other non-MemberLevelEntity value throws.
                    val entity = it as MemberLevelEntity?
                    memberLayout.visibility = if (entity != null) View.VISIBLE else View.GONE
                    if (entity != null) {
                        memberLevel.text = entity.memberLevel ?: ""
                        ImageLoader.load(memberIcon, entity.icon ?: "", ImageOptions.defaultOptions)
                        memberLayout.setOnClickListener(DispatchClickListener(4, entity, view))
                        HomepageReporter.reportMemberEntranceShow(
                            entity.level
                        )
                    }
                }
            }
        }
    }
}
