/*
 * Shows a header with a coin balance block and a member level block, and shrinks and fades its
 * container as the page scrolls. Two coroutine requests fetch the data and post it into two
 * LiveData fields, and observers registered in init copy it onto the bound views. Construction
 * runs the first fetch, and onResume and onRefresh fetch again later. The first onResume after
 * construction is skipped because init already fetched. onScrollChange turns the scroll offset
 * into scale and alpha on the container, and reads that alpha back to decide whether to act.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.HomeTitleGcoinBinding
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelDataEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.network.Post
import com.ixvelia.network.utils.scope
import com.ixvelia.network.utils.scopeNet
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import service.LoginService
import viewutils.setClickScale
import java.util.ServiceLoader

class HomeBlockNewHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    ILegoComponentEvent {

    internal val binding = HomeTitleGcoinBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the latest coin entry; a null value is ignored by its observer, so the views keep what
     * they showed before.
     */
    private val coinBalance = MutableLiveData<CoinBalanceDataEntity?>()
    /**
     * Holds the member level; null means hide the member views, which is how a logout clears them.
     */
    private val memberLevel = MutableLiveData<MemberLevelEntity?>()
    /**
     * Scroll distance over which the container goes from full size and opacity to 96% scale and
     * zero alpha.
     */
    private var scrollThreshold = 100

    private val collapseOffset: Int = a_2.M(this)

    /**
     * Set at the end of init so the first onResume doesn't repeat the fetch init just started.
     */
    private var skipNextResume = false

    init {
        val owner = r_2.e0(this)
        coinBalance.observe(owner) { balance ->
            balance?.let {
                val memberRule = it.memberRule
                // coinContainer is only ever made visible here, never hidden again.
                if (it.showPage == true) {
                    binding.coinContainer.isVisible = true
                }

                binding.coinBalance.text = it.balanceInfo?.amount?.formatNumber()
                binding.coinInfo.text = it.balanceInfo?.title

                if (memberRule?.isGcoinMember == true) {
                    binding.gcoinIcon.setImageResource(R.drawable.home_membership_ic)
                } else {
                    binding.gcoinIcon.load(it.iconUrl)
                }

                binding.rankName.text = memberRule?.welmevelMemberCopywriting
                // Only an explicit false counts as logged out; the fetch below always fills
                // isLogin from the login service.
                if (it.isLogin == false) {
                    if (memberRule?.showMemberButton == true) {
                        binding.loginBtn.text = memberRule.memberButtonTextCopywriting
                        binding.loginBtn.isVisible = true
                    } else {
                        binding.loginBtn.isVisible = false
                    }
                    binding.loginTip.text = memberRule?.tipSubTextCopywriting
                    binding.coinNumber.text = memberRule?.loginRuleCopywriting
                    binding.loginTip.isVisible = true
                    binding.coinNumber.isVisible = true
                } else {
                    binding.loginBtn.isVisible = false
                    binding.loginTip.isVisible = false
                    binding.coinNumber.isVisible = false
                }

                // isShowSignIn is read as a plain Boolean, unlike the nullable flags above.
                if (it.isShowSignIn) {
                    binding.signView.isVisible = true
                    binding.signView.text = memberRule?.signInButtonText
                } else {
                    binding.signView.isVisible = false
                }
            }

        }

        memberLevel.observe(owner) { mem ->
            if (mem?.status == "on") {
                binding.goMember.isVisible = true
                binding.rank.isVisible = true
                binding.goMemberText.isVisible = true
                binding.rank.text = mem.level.formatThousand()
            } else {
                binding.goMember.isVisible = false
                binding.rank.isVisible = false
                binding.goMemberText.isVisible = false
            }
        }

        getCoinBalance()
        getMemberInfo()
        binding.memberLayout.setClickScale(0.05f)
        binding.coinLayout.setClickScale(0.05f)

        // 初始进行一次滚动监听
        post {
            onScrollChange(0, 0)
        }
        skipNextResume = true
    }

    private fun getCoinBalance() {
        scopeNet {
            try {
                val coinBalanceEntity = Post<BaseEntity<CoinBalanceDataEntity>>(
                    "sea_shell/sea_whale_api/memberOperation/indexAppGcoinsEntrance"
                ).await()
                // On any other status nothing is posted, so the views keep their previous content.
                if (coinBalanceEntity.status == 200) {
                    val loginService = try {
                        ServiceLoader.load(LoginService::class.java).firstOrNull()
                            ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                                .firstOrNull()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val isLogin = loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn
                    // postValue works from any thread, so the result can be handed to the observer
                    // from the coroutine.
                    coinBalance.postValue(coinBalanceEntity.body?.copy(isLogin = isLogin))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getMemberInfo() {
        // Runs on the IO dispatcher because the login check and the request both block.
        scope(Dispatchers.IO) {
            try {
                val loginService = try {
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                            .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The member request is sent only for a logged-in user; otherwise no network call
                // is made.
                if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn) {
                    val memberLevelDataEntity = Post<BaseEntity<MemberLevelDataEntity>>(
                        "sea_shell/sea_whale_api/memberOperation/info"
                    ) {}.await()
                    if (memberLevelDataEntity.status == 200) {
                        memberLevel.postValue(memberLevelDataEntity.body?.memberLevelDto)
                    }
                } else {
                    // 退出登录的话, 需要清空
                    memberLevel.postValue(null)
                }
            } catch (e: Throwable) {
                // Throwable is caught here, not just Exception, so even errors end silently after
                // printing.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        getCoinBalance()
        getMemberInfo()
    }

    override fun onScrollChange(l: Int, t: Int) {
        // At or above the top edge the container snaps back to full size and opacity. The alpha
        // check skips the writes when it is already fully shown.
        if (t <= collapseOffset) {
            if (binding.container.alpha < 1f) {
                binding.container.apply {
                    scaleX = 1f
                    scaleY = 1f
                    alpha = 1f
                }
            }
            return
        }

        // Past the threshold the header is left alone once it has reached its final state.
        if (t > scrollThreshold && binding.container.alpha == 0f) return

        // Example: t=50 gives progress 0.5, scale 0.98 and alpha 0.5. Anything past the threshold
        // is clamped to 1.
        val progress = (t.toFloat() / scrollThreshold).coerceIn(0f, 1f)
        val scale = 1f - (0.04f * progress)

        binding.container.apply {
            scaleX = scale
            scaleY = scale
            alpha = 1f - progress
        }
    }

    /**
     * Refresh always refetches both blocks and does not consult skipNextResume.
     */
    override fun onRefresh() {
        getCoinBalance()
        getMemberInfo()
    }
}
