/*
 * Backs a profile or "Me" screen: each fetch method sends one Post request in a coroutine on
 * Dispatchers.IO that scopeNetLife ties to this ViewModel, then publishes the result into a
 * LiveData. Most streams are private MutableLiveData exposed as read-only LiveData. A few public
 * MutableLiveData fields are filled by top-level functions that receive this ViewModel or the
 * coroutine scope. The load* methods group these fetches by login state. Every request runs in its
 * own coroutine, so results arrive in any order and no call needs to wait for another.
 */
package com.ixvelia.welmevel.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.mine.entity.*
import com.ixvelia.welmevel.abtesting.ABStorage
import com.ixvelia.welmevel.mine.utils.SubscribeSaveHolder
import com.ixvelia.welmevel.mine.utils.SubscribeSaveWrapper
import com.ixvelia.network.Post
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

class MineViewModel : ViewModel() {
    /**
     * Holds only the body of the user/query response, so it becomes null whenever the response
     * carries no body.
     */
    private val _userInfo = MutableLiveData<UserEntity.UserInfo?>()
    /**用户信息相关*/
    val userInfoData: LiveData<UserEntity.UserInfo?> = _userInfo

    private val _menuList = MutableLiveData<MenuResponse>()
    /**菜单列表*/
    val menuData: LiveData<MenuResponse> = _menuList

    private val _email = MutableLiveData<BindEmailEntity.BindEmail?>()
    val email: LiveData<BindEmailEntity.BindEmail?> = _email

    private val _balanceEntity = MutableLiveData<BalanceEntity?>()
    /*余额信息*/
    val balanceData: LiveData<BalanceEntity?> = _balanceEntity

    private val _coupon = MutableLiveData<CouponEntity?>()
    val couponData: LiveData<CouponEntity?> = _coupon

    private val _coin = MutableLiveData<CoinResponse?>()
    /*金币*/
    val coinData: LiveData<CoinResponse?> = _coin

    private val _memberOperation = MutableLiveData<MemberOperationEntity?>()
    /*会员专属*/
    val memberData: LiveData<MemberOperationEntity?> = _memberOperation

    private val _subscriptionInfo = MutableLiveData<BaseEntity<SubscribeEntity.SubscribeBody>?>()
    /*订阅信息*/
    val subscribeData: LiveData<BaseEntity<SubscribeEntity.SubscribeBody>?> = _subscriptionInfo

    /** Member level and tasks (memberOperation/info), posted by memberOperation(). */
    val taskResult: MutableLiveData<MemberOperationEntity?> = _memberOperation

    /** user/query answer, posted by fetchUserInfo(viewModel). */
    val couponLive = MutableLiveData<UserEntity?>()
    /**
     * This is the read-only view of couponLive, which holds a UserEntity despite its name.
     */
    val userInfo: LiveData<UserEntity?> get() = couponLive

    /** Member level card config (memberLevel/showConfig), posted by showConfig(viewModel). */
    val taskLive = MutableLiveData<ShowConfigEntity?>()
    val showConfig: LiveData<ShowConfigEntity?> get() = taskLive

    /** Whether the e-mail subscription entry is shown (subscribe/info), posted by subscribeInfoBody. */
    val coinLive = MutableLiveData<Boolean?>()
    val subscribeEnabled: LiveData<Boolean?> get() = coinLive

    /** The bind-e-mail guide (user/guideBoundEmail). */
    val bindEmailInfo: LiveData<BindEmailEntity.BindEmail?> get() = email

    /** Result of subscribe/save from the Me tab, posted by subscribeSaveBody and subscribeSave(viewModel). */
    val subscribeLive = MutableLiveData<SubscribeSaveWrapper?>()
    val subscribeInfoData = MutableLiveData<SubscribeSaveHolder?>()

    private val _result = MutableLiveData<ResultBean?>() //请求结果
    fun fetchUserInfo(){
        scopeNetLife(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread. The body is posted without any
            // status check.
            Post<UserEntity>("sea_shell/sea_whale_api/user/query"){
            }.await().run {
                _userInfo.postValue(this.body)
            }
        }
    }
    fun fetchMenuList(){
        // A/B test parameters sent with the menu request
        val datePickData = JSONArray()
        // The request carries a one-element JSON array, [{abTestKey, abTestVal}]. The value is
        // whatever ABStorage returns for the same key.
        val abTest = JSONObject()
        abTest.put("abTestKey", "20260309_welmevel_itinerary")
        abTest.put("abTestVal", ABStorage.get("20260309_welmevel_itinerary"))
        datePickData.put(abTest)
        scopeNetLife(Dispatchers.IO) {
            Post<MenuResponse>(""){
                json(datePickData)
            }.await().run {
                _menuList.postValue(this)
            }
        }
    }

    /**
     * When logged out, it posts null without making a request, so observers drop any guide left
     * from an earlier session.
     */
    fun bindEmailInfo(isLogin: Boolean){
        scopeNetLife(Dispatchers.IO) {
            if (!isLogin){
                _email.postValue(null)
                return@scopeNetLife
            }
            try {
                Post<BindEmailEntity>("sea_shell/sea_whale_api/user/guideBoundEmail") {
                    json(mapOf("personalCenter" to true))
                }.await().run {
                    // Only a 200 status keeps the body. Any other status, or an exception, posts
                    // null so that a stale guide is not left showing.
                    if (this.status == 200) {
                        _email.postValue(this.body)
                    }else{
                        _email.postValue(null)
                    }
                }
            }catch (e:Throwable){
                e.printStackTrace()
                _email.postValue(null)
            }

        }
    }
    fun fetchBalance() {
        scopeNetLife(Dispatchers.IO){
            try {
                Post<BalanceEntity>("sea_shell/sea_whale_api/integral/balance") {
                }.await().run {
                    if (this.status == 200) {
                        // Posts the whole entity rather than its body, unlike fetchUserInfo.
                        _balanceEntity.postValue(this)
                    }else {
                        _balanceEntity.postValue(null)
                    }
                }
            }catch (e:Throwable){
                e.printStackTrace()
                _balanceEntity.postValue(null)
            }

        }
    }

    fun fetchCoupon(){
        scopeNetLife(Dispatchers.IO) {
            Post<CouponEntity>("") {
            }.await().run {
                // Posted as-is with no status check, so observers must read the status themselves.
                _coupon.postValue(this)
            }
        }
    }

    fun fetchCoin() {
        scopeNetLife(Dispatchers.IO) {
            Post<CoinResponse>("") {
            }.await().run {
                _coin.postValue(this)
            }
        }
    }
    fun memberOperation() {
        scopeNetLife(Dispatchers.IO) {
            // The this@MineViewModel label is needed because inside the scopeNetLife block, `this`
            // is the coroutine scope.
            memberOperation(this@MineViewModel)
        }
    }
    fun subscribeSave() {
        scopeNetLife(Dispatchers.IO) {
            // Here `this` is the coroutine scope, not the ViewModel.
            subscribeSaveBody(this)
        }
    }
    fun taskOperation(eventId: String) {
        scopeNetLife(Dispatchers.IO) {
            taskOperationBody(this, eventId)
        }
    }

    fun subscribeInfo(isLogin: Boolean) {
        scopeNetLife(Dispatchers.IO) {
            try {
                if (!isLogin){
                    // For a guest, it builds a local success-shaped placeholder (status 200, plan
                    // "Basic", INACTIVE, isSubscribed false). Observers therefore get the same
                    // structure as a real answer without any network call.
                    _subscriptionInfo.postValue(
                        BaseEntity(
                            status = 200,
                            error = null,
                            errorMsg = null,
                            message = "success",
                            timestamp = System.currentTimeMillis(),
                            body = SubscribeEntity.SubscribeBody(
                                subscriptions = SubscribeEntity.SubscribeBody.SubscriptionsBean(
                                    planName = "Basic",
                                    status = Subscription.SubscriptionStatus.INACTIVE.value
                                ),
                                isSubscribed = false
                            )
                        )
                    )
                    return@scopeNetLife
                }
                Post<DynamicConfigEntity>("") {
                }.await().run {
                    // On 200 the subscription comes from body.subscribeInfo. Otherwise both
                    // streams are cleared to null together.
                    if (status==200){
                        // If the 200 response has no body, this posts null.
                        _subscriptionInfo.postValue(body?.subscribeInfo)
                    }else{
                        _memberOperation.postValue(null)
                        _subscriptionInfo.postValue(null)
                    }
                }
            }catch (e:Throwable){
                // On an exception nothing is posted, so both streams keep their previous values.
                e.printStackTrace()
            }

        }
    }

    /** Data of a logged-in user: profile (user/query) and points balance. */
    fun loadLoginData() {
        scopeNetLife(Dispatchers.IO) {
            // This calls the overload that takes the ViewModel, which posts to
            // couponLive/userInfo, not the no-argument fetchUserInfo that fills _userInfo. The
            // balance request runs in parallel.
            fetchUserInfo(this@MineViewModel)
        }
        fetchBalance()
    }

    /** The bind-e-mail guide of a logged-in user. */
    fun loadLoginExtraData() {
        // Passing true skips bindEmailInfo's logged-out branch, so callers must only use this for
        // a logged-in user.
        bindEmailInfo(true)
    }

    /** Data shown to every user: coins and coupons. */
    fun loadPublicData() {
        // Neither call checks login state.
        fetchCoin()
        fetchCoupon()
    }

    /** Member level card config and the e-mail subscription entry. */
    fun loadConfigData(isLogin: Boolean) {
        // The two requests run in separate coroutines, so they proceed independently and may
        // finish in either order.
        scopeNetLife(Dispatchers.IO) {
            showConfig(this@MineViewModel)
        }
        scopeNetLife(Dispatchers.IO) {
            // This passes the coroutine scope together with the login flag.
            subscribeInfoBody(this, isLogin)
        }
    }

    /** Member level and tasks; only a logged-in user has them. */
    fun loadOperationData(isLogin: Boolean) {
        // When logged out nothing is requested, so memberData and taskResult keep whatever value
        // they last held.
        if (isLogin) memberOperation()
    }
}
