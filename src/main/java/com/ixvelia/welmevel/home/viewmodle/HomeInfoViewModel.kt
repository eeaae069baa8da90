/*
 * Loads the home screen's data with JSON POST requests, each run inside scopeNetLife and published
 * to LiveData that the UI observes. The portal config, coin balance and entrance calls each post
 * either the response body or null, so observers treat null as nothing to show. The staggered list
 * call splits success and failure across two LiveData, and the operation call sets a flag on
 * failure. No method depends on another, so they can be called in any order, and postValue lets
 * each result arrive from off the main thread.
 */
package com.ixvelia.welmevel.home.viewmodle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.home.entity.CoinBalanceEntity
import com.ixvelia.welmevel.home.entity.FailEntity
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.OperationEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.network.Post

/**
 * 首页数据
 */
class HomeInfoViewModel : ViewModel() {

    /**
     * Receives the page body only when getStaggeredInfoList gets status 200 and a non-null body.
     */
    val staggeredInfo = MutableLiveData<StaggeredGridEntity.BodyEntity>()

    /**
     * Posted instead of staggeredInfo; a status of -1 marks a thrown exception rather than a
     * server reply.
     */
    val staggeredFail = MutableLiveData<FailEntity>()

    //首页弹窗信息
    val operationInfos = MutableLiveData<List<OperationEntity.BodyInfo>>()

    /**
     * Only ever posted true, when operation info is missing, empty or the request throws; nothing
     * in this class posts false.
     */
    val operationPopupShown = MutableLiveData<Boolean>()

    /**
     * A mutable private field behind a read-only public view; null covers a non-200 status, a
     * missing body and an exception alike.
     */
    private val _portalConfig = MutableLiveData<PortalConfig.PortalConfigBody?>()
    val portalConfig: LiveData<PortalConfig.PortalConfigBody?> = _portalConfig

    private val _coinBalance = MutableLiveData<CoinBalanceEntity.BodyEntity?>()
    val coinBalance: LiveData<CoinBalanceEntity.BodyEntity?> = _coinBalance

    private val _homeEntrance = MutableLiveData<HomeEntranceEntity.BodyEntity?>()
    val homeEntrance: LiveData<HomeEntranceEntity.BodyEntity?> = _homeEntrance

    /**
     * 获取 portalConfig 配置
     * /index/portalConfig
     */
    fun getIndexConfig() {
        scopeNetLife {
            try {
                val portalConfig = Post<PortalConfig>("sea_shell/sea_octopus_api/index/portalConfig") {
                    json(emptyMap<String, Any>())
                }.await()
                // Any status other than 200 posts null, even if a body came back.
                if (portalConfig.status == 200 && portalConfig.body != null) {
                    portalConfig.body?.let {
                        _portalConfig.postValue(it)
                    }
                } else {
                    _portalConfig.postValue(null)
                }
            } catch (error: Exception) {
                _portalConfig.postValue(null)
                error.printStackTrace()
            }
        }
    }

    fun getCoinBalance(isLogin: Boolean) {
        scopeNetLife {
            // A logged-out caller gets null at once with no request, which clears any balance
            // shown earlier.
            if (!isLogin) {
                _coinBalance.postValue(null)
                return@scopeNetLife
            }
            try {
                val balance = Post<CoinBalanceEntity>("sea_shell/sea_whale_api/integral/balance") {
                    json(emptyMap<String, Any>())
                }.await()
                if (
                    balance.status == 200 &&
                    balance.body != null
                ) {
                    balance.body?.let {
                        _coinBalance.postValue(it)
                    }
                } else {
                    _coinBalance.postValue(null)
                }
            } catch (error: Exception) {
                _coinBalance.postValue(null)
                error.printStackTrace()
            }
        }
    }

    fun getHomeEntrance() {
        scopeNetLife {
            try {
                val entrance = Post<HomeEntranceEntity>("sea_shell/sea_turtle_api/homePageBusiness/businessEntrance") {
                    json(emptyMap<String, Any>())
                }.await()
                // Same pattern as the other fetches: a body is posted on status 200, otherwise
                // null.
                if (entrance.status == 200 &&
                    entrance.body != null
                ) {
                    entrance.body?.let {
                        _homeEntrance.postValue(it)
                    }
                } else {
                    _homeEntrance.postValue(null)
                }
            } catch (error: Exception) {
                _homeEntrance.postValue(null)
                error.printStackTrace()
            }
        }
    }

    /**
     * 获取组
     */
    fun getStaggeredInfoList(page: Int) {
        scopeNetLife {
            try {
                val staggeredGridEntity = Post<StaggeredGridEntity>("sea_shell/sea_octopus_api/waterfallFlow/list") {
                    // The page number is sent as given, with no range check here.
                    json(mapOf("pageNo" to page))
                }.await()
                if (staggeredGridEntity.status == 200 && staggeredGridEntity.body != null) {
                    // The !! relies on the null check in the same condition.
                    staggeredInfo.postValue(staggeredGridEntity.body!!)
                } else {
                    staggeredFail.postValue(
                        FailEntity(
                            staggeredGridEntity.status,
                            staggeredGridEntity.message ?: "Null data!"
                        )
                    )
                }

            } catch (error: Exception) {
                error.printStackTrace()
                staggeredFail.postValue(
                    FailEntity(
                        -1,
                        error.message ?: "Network anomaly!"
                    )
                )
            }
        }
    }

    /**
     * 操作面板信息
     */
    fun getOperationInfo(popupWindow: Int) {
        scopeNetLife {
            try {
                val operationInfo = Post<OperationEntity>("sea_shell/sea_turtle_api/operationPositionConfig/all") {
                    // popupWindow is forwarded unchanged as havePopUpWindows, beside the fixed
                    // page type.
                    json(mapOf("pageType" to "homePage", "havePopUpWindows" to popupWindow))
                }.await()
                // An empty list counts as failure, so operationInfos keeps its last value and the
                // popup flag is raised instead.
                if (
                    operationInfo.status == 200
                    && !operationInfo.body.isNullOrEmpty()
                ) {
                    operationInfo.body?.let {
                        operationInfos.postValue(it)
                    }
                } else {
                    operationPopupShown.postValue(true)
                }

            } catch (error: Exception) {
                // An exception raises the same flag as an empty reply, so observers cannot tell
                // the two apart.
                operationPopupShown.postValue(true)
                error.printStackTrace()
            }
        }
    }


}
