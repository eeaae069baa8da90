/*
 * Acts as a header block that loads two pieces of remote data, a portal configuration and a coin
 * balance, and exposes each through its own LiveData. onCreate subscribes to both, tied to the
 * hosting context's lifecycle, and then starts both requests. The other lifecycle hooks each
 * re-run one request. Each request runs in a scope from createDefaultViewScope and posts either
 * the response body or null, so observers see null as no data.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.home.databinding.HomeTitleSearchJpBinding
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createDefaultViewScope
import service.LoginService
import java.util.ServiceLoader

/**
 * 功能模块: 代替标题栏
 */
class HomeBlockTravelHeaderView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ILegoComponentEvent {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the latest portal config body, or null after a failed or non-200 request.
     */
    internal val indexConfigData = MutableLiveData<PortalConfig.PortalConfigBody?>()
    internal val coinBalanceData = MutableLiveData<CoinBalanceEntity.BodyEntity?>()

    /**
     * 获取海贝数量
     */
    private fun getCoinBalance() = createDefaultViewScope {
        // Tries the default ServiceLoader lookup first, then falls back to the class loader that
        // loaded LoginService; a lookup exception counts as no service.
        val service: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without a provider or a logged-in user, the balance is cleared to null and no request is
        // sent.
        if (service == null || !service.isLoggedIn()) {
            coinBalanceData.postValue(null)
            return@createDefaultViewScope
        }
        try {
            // Sends an empty JSON object; only status 200 with a non-null body updates the
            // balance, while anything else, including thrown errors, posts null.
            val response = Post<CoinBalanceEntity>("sea_shell/sea_whale_api/integral/balance") {
                json(emptyMap<String, String>())
            }.await()
            // 检查响应是否成功且body不为空
            if (response.status == 200 && response.body != null) {
                val bodyEntity = response.body
                bodyEntity?.let {
                    // postValue hands the value to the main thread; if several values are posted
                    // before it runs, observers receive only the last one.
                    coinBalanceData.postValue(it)
                }
            } else {
                // 处理业务逻辑错误，例如未登录、服务器错误等
                coinBalanceData.postValue(null)
            }
        } catch (e: Exception) {
            coinBalanceData.postValue(null)
            // 处理异常，例如网络错误
            e.printStackTrace()
        }
    }

    /**
     * 获取首页配置信息
     */
    fun getIndexConfig() = createDefaultViewScope {
        try {
            val response = Post<PortalConfig>("sea_shell/sea_octopus_api/index/portalConfig") {
                json(emptyMap<String, String>())
            }.await()
            // 检查响应是否成功且body不为空
            if (response.status == 200 && response.body != null) {
                val bodyEntity = response.body
                bodyEntity?.let {
                    indexConfigData.postValue(it)
                }
            } else {
                // 处理业务逻辑错误，例如未登录、服务器错误等
                indexConfigData.postValue(null)
            }
        } catch (e: Exception) {
            indexConfigData.postValue(null)
            // 处理异常，例如网络错误
            e.printStackTrace()
        }
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child; property
     * initializers run in order, so this happens before init sets the layout params.
     */
    internal val binding: HomeTitleSearchJpBinding =
        HomeTitleSearchJpBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate() {
        val mContext = context
        // LiveData observation needs a LifecycleOwner; if the context is not one, nothing is
        // observed and neither request starts.
        if (mContext !is LifecycleOwner) return
        // Observers are attached before the requests start; each callback gets this view and a
        // distinct index, 0 for config and 1 for balance.
        indexConfigData.observe(mContext, TravelHeaderCallback(this, 0)::invoke)
        coinBalanceData.observe(mContext, TravelHeaderCallback(this, 1)::invoke)
        getCoinBalance()
        getIndexConfig()
    }

    /**
     * Re-runs only the balance request on each resume; the config is reloaded by onRefresh and
     * login instead.
     */
    override fun onResume() {
        // 处理页面背景颜色
        binding.layout.setBackgroundColor(
            context.getColor(
                android.R.color.transparent
            )
        )
        // 实时更新海贝金额
        getCoinBalance()
    }

    override fun onRefresh() {
        getIndexConfig()
    }

    override fun login() {
        getIndexConfig()
    }
}
