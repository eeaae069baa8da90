/*
 * Loads the itinerary page and its business entrance and exposes them to the UI, together with a
 * page state. loadPage first checks login through ServiceLoader. When the user is logged in, it
 * fetches both parts on IO and picks EMPTY or CONTENT. When not, it publishes empty entities and
 * NO_LOGIN. Calls made without showLoading (refreshes) also emit one refresh event when they
 * finish, so the caller can end its refresh UI.
 */
package com.ixvelia.welmevel.order.travel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageState
import com.ixvelia.welmevel.order.travel.repository.TravelRepository
import app.bridge2.AppHelper
import service.LoginService
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class TravelViewModel : ViewModel() {
    private val repository = TravelRepository()

    /**
     * Starts as LOADING, so the screen shows loading until the first loadPage finishes.
     */
    private val _pageState = MutableStateFlow(TravelPageState.LOADING)
    val pageState: StateFlow<TravelPageState> = _pageState.asStateFlow()

    private val _page = MutableLiveData<TravelPageEntity>()
    val page: LiveData<TravelPageEntity> = _page

    private val _businessEntrance = MutableLiveData<TravelBusinessEntranceEntity>()
    val businessEntrance: LiveData<TravelBusinessEntranceEntity> = _businessEntrance

    // 一次性事件：非 loading 模式的加载结束后发出（包含成功、失败、未登录等所有结束场景）。
    private val _refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * extraBufferCapacity = 1 lets tryEmit succeed without suspending; with no collector, the
     * emission is simply dropped.
     */
    val refreshEventsFlow = _refreshEvents.asSharedFlow()

    fun loadPage(showLoading: Boolean) {
        // Captured before the request so the failure branch can tell whether content was already
        // on screen.
        val previousPage = _page.value
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()) {
            if (showLoading) _pageState.value = TravelPageState.LOADING
            // The two repository calls run one after the other; if either throws, neither LiveData
            // is updated.
            scopeNetLife(Dispatchers.IO) {
                try {
                    val assembledData = repository.getApiTravelPage()
                    val businessEntrance = repository.getBusinessEntranceData()

                    // LiveData.value must be set on the main thread, hence the switch; the page
                    // state is chosen only after the page is published.
                    withContext(Dispatchers.Main) {
                        _page.value = assembledData
                        _businessEntrance.value = businessEntrance
                        AppHelper.logDebug("TRAVEL_JOURNEY", "assembled dateGroupList size=${assembledData.dateGroupList.size}")
                        _pageState.value = if (assembledData.dateGroupList.isEmpty()) {
                            TravelPageState.EMPTY
                        } else {
                            TravelPageState.CONTENT
                        }
                        AppHelper.logDebug("TRAVEL_JOURNEY", "pageState=${_pageState.value}")
                    }
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    // 下拉刷新失败时保留已有内容，不将整页切换为错误态
                    _pageState.value = if (showLoading || previousPage?.dateGroupList.isNullOrEmpty()) {
                        // StateFlow may be set from the IO thread. Example: a refresh failing
                        // while the old page had 3 date groups stays CONTENT, while a first load
                        // or a refresh over an empty page shows ERROR.
                        TravelPageState.ERROR
                    } else {
                        TravelPageState.CONTENT
                    }
                    AppHelper.logDebug("TRAVEL_JOURNEY", "loadPage error, pageState=${_pageState.value}, msg=${exception.message}")
                } finally {
                    // 刷新请求完成（成功/失败都走到这里）后发出事件。
                    if (!showLoading) _refreshEvents.tryEmit(Unit)
                }
            }
        } else {
            // Empty entities replace any earlier data, so a logged-out user sees no stale
            // itinerary and no request is made.
            _page.value = TravelPageEntity()
            _businessEntrance.value = TravelBusinessEntranceEntity()
            _pageState.value = TravelPageState.NO_LOGIN
            // Refresh callers get the event in the logged-out case too, matching the finally block
            // above.
            if (!showLoading) _refreshEvents.tryEmit(Unit)
        }
    }

}
