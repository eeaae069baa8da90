/*
 * Backs the order screen with LiveData fed by network calls: each public method posts a request
 * from a coroutine on Dispatchers.IO via scopeNetLife and publishes the outcome with postValue. A
 * non-200 status or a thrown error becomes a status of -1, a null value or a page status.
 * getFilterOption first shows cached options from the "order_storage" store, then refreshes them
 * from the server and writes the reply back to the cache. Its result sets hasNoProjects and
 * noTripFlag, which together decide whether NO_TRIP is shown. Order list pages are split between
 * two LiveData by page index.
 */
package com.ixvelia.welmevel.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.google.gson.Gson
import com.ixvelia.bridgelogger.utils.PageStatus
import com.ixvelia.welmevel.order.entity.OrderDeleteReqBody
import com.ixvelia.welmevel.order.entity.OrderEntryEntity
import com.ixvelia.welmevel.order.entity.OrderFilterOptionBodyEntity
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.order.entity.OrderListReqBody
import com.ixvelia.welmevel.order.entity.OrderListResBody
import com.ixvelia.welmevel.order.entity.OrderResponseEntity
import com.ixvelia.welmevel.order.entity.OrderServiceEntryEntity
import com.ixvelia.welmevel.order.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.order.entity.SubscribeSaveEntity
import com.ixvelia.network.Post
import com.ixvelia.utils.JsonUtils
import app.events2.ViewUtils2
import kotlinx.coroutines.Dispatchers
import util.FilterOptions
import util.SingleEvent
import org.json.JSONObject

class OrderViewModel : ViewModel() {

    /**
     * Set by getFilterOption from the cached options before its request: true when nothing is
     * cached or the cached project list is empty. Together with noTripFlag it gates
     * PageStatus.NO_TRIP.
     */
    var hasNoProjects = false

    val orderData = MutableLiveData<Any>()

    // order page status
    val pageStatus = MutableLiveData<PageStatus>()

    val entry = MutableLiveData<OrderEntryEntity>()

    // order filter option
    val filterOption = MutableLiveData<OrderFilterOptionEntity>()

    // service entry
    private val _serviceEntry = MutableLiveData<OrderServiceEntryEntity.BodyEntity?>()
    /**
     * Exposes the same instance as _serviceEntry; null means the request failed or returned a
     * non-200 status.
     */
    val serviceEntry: MutableLiveData<OrderServiceEntryEntity.BodyEntity?> = _serviceEntry

    // subscribe info
    private val _subscribeInfo = MutableLiveData<SubscribeInfoEntity.BodyEntity?>()
    /**
     * Exposes the same instance as _subscribeInfo; null means a non-200 status or a thrown error.
     */
    val subscribeInfo: MutableLiveData<SubscribeInfoEntity.BodyEntity?> = _subscribeInfo

    /**
     * Each save outcome is wrapped in a new SingleEvent. Null content means failure; non-null
     * content carries the whole response, not only its body.
     */
    private val _subscribeSaveResult = MutableLiveData<SingleEvent<SubscribeSaveEntity?>>()
    val subscribeSaveResult: MutableLiveData<SingleEvent<SubscribeSaveEntity?>> = _subscribeSaveResult

    // order delete result
    private val _deleteResult = MutableLiveData<OrderResponseEntity<String>>()
    /**
     * Receives either a status-200 response with orderId filled in from the request, or a new
     * entity with status -1. The new entity keeps the server message only when the server actually
     * answered.
     */
    val deleteResult: MutableLiveData<OrderResponseEntity<String>> = _deleteResult

    // first page of a (re)load; status -1 when the request failed
    val filterOptionLiveData = MutableLiveData<OrderListResBody>()

    // later pages (load more)
    val orderListLiveData = MutableLiveData<OrderListResBody>()

    /**
     * Requests one page of the order list. The saved filters (FilterOptions.cache, e.g.
     * orderState) go into the body beside the page fields. Page 1 is posted to
     * filterOptionLiveData, later pages to orderListLiveData.
     */
    fun getOrderList(body: OrderListReqBody) {
        val requestUrl = "sea_shell/sea_octopus_api/order/orderList"
        // Stamped on every call, so a reused body object carries the time of its latest request.
        body.clientTimestamp = System.currentTimeMillis()
        val payload = JSONObject(JsonUtils.toJson(body))
        // Cache entries are put after the body is serialized, so a cache key equal to a body field
        // name replaces that field's value in the payload.
        FilterOptions.cache.forEach { (key, value) -> payload.put(key.toString(), value) }
        // Chosen before the coroutine starts, so the response lands in the stream for the page
        // requested. For example, pageIndex 0 or 1 goes to filterOptionLiveData, and 2 or more
        // goes to orderListLiveData.
        val target = if (body.pageIndex <= 1) filterOptionLiveData else orderListLiveData
        scopeNetLife(Dispatchers.IO) {
            try {
                val result = Post<OrderListResBody>(requestUrl) {
                    json(payload)
                }.await()
                // Any other status, such as 500, is rewritten to -1 so observers test a single
                // failure value. The rest of the response is still posted.
                if (result.status != 200) result.status = -1
                target.postValue(result)
            } catch (e: Throwable) {
                // A thrown error from the request or from parsing still yields an empty response
                // with status -1 on the same target.
                val failed = OrderListResBody()
                failed.status = -1
                target.postValue(failed)
            }
        }
    }

    /** After a login the filter options (projects and statuses) of the new member are loaded. */
    fun onLoginSuccess() {
        getFilterOption()
    }

    /**
     * Changed only when the server answers 200 while the cache holds no projects: true if the
     * server has none either, false otherwise. In every other case it keeps its last value.
     */
    var noTripFlag = false

    /**
     * delete special order.
     */
    fun deleteOrder(body: OrderDeleteReqBody) {
        val requestUrl = "sea_shell/sea_octopus_api/order/deleteOrder"
        scopeNetLife(Dispatchers.IO) {
            try {
                val result = Post<OrderResponseEntity<String>>(requestUrl) {
                    json(JsonUtils.toJson(body))
                }.await()

                if (result.status == 200) {
                    // The response is tagged with the requested orderId so an observer can tell
                    // which order the result refers to.
                    result.orderId = body.orderId
                    _deleteResult.postValue(result)
                } else {
                    val responseEntity = OrderResponseEntity<String>()
                    responseEntity.status = -1
                    responseEntity.message = result.message
                    _deleteResult.postValue(responseEntity)
                }
            } catch (e: Throwable) {
                val responseEntity = OrderResponseEntity<String>()
                responseEntity.status = -1
                _deleteResult.postValue(responseEntity)
            }
        }
    }

    fun getFilterOption() {
        // Cached options are published before any request. Because the value is set directly
        // rather than posted, this method has to run on the main thread.
        val filterOptionJson = ViewUtils2.getStorage("order_storage")
            .getStringWithDefault(FilterOptions.buildFilterOptionKey(), "")

        val localEntity = Gson().fromJson(filterOptionJson, OrderFilterOptionEntity::class.java)

        filterOption.value = localEntity
        hasNoProjects = localEntity == null || localEntity.orderProjects.isEmpty()

        val requestUrl = "sea_shell/sea_octopus_api/order/filterOption"
        scopeNetLife(Dispatchers.IO) {
            try {
                val result = Post<OrderFilterOptionBodyEntity>(requestUrl) {
                    json(mapOf<String, Any>())
                }.await()

                if (result.status == 200) {
                    // if there is filter entity in disk, then do nothing.
                    // otherwise the filter entity not in disk, new data should be posted.
                    if (localEntity?.orderProjects.isNullOrEmpty()) {
                        if (result.body?.orderProjects.isNullOrEmpty()) {
                            noTripFlag = true
                        } else {
                            noTripFlag = false
                            filterOption.postValue(result.body)
                        }
                    }

                    if (result.body != null) {
                        // Every non-null 200 body overwrites the cached copy under the same key
                        // read at the start of this method.
                        val string = Gson().toJson(result.body)
                        val storage = ViewUtils2.getStorage("order_storage")
                        storage.putString(FilterOptions.buildFilterOptionKey(), string)
                    }
                }

                // Example: with an empty cache, hasNoProjects is true, and a 200 reply without
                // projects sets noTripFlag, so NO_TRIP is posted. If the cache had projects,
                // hasNoProjects is false and nothing is posted here.
                if (noTripFlag && hasNoProjects) {
                    pageStatus.postValue(PageStatus.NO_TRIP)
                }
            } catch (e: Throwable) {
                // request failed and there is no local data to show.
                if (localEntity == null || localEntity.orderProjects.isEmpty()) {
                    pageStatus.postValue(PageStatus.ERROR)
                }
            }
        }
    }

    /**
     * Posts the body on status 200 and null on any other status or error, so observers have to
     * treat null as no entry.
     */
    fun getServiceEntryConfig() {
        val url = "sea_shell/sea_octopus_api/contactCustomer/entryInfo"

        scopeNetLife(Dispatchers.IO) {
            try {
                val bodyEntity = Post<OrderServiceEntryEntity>(url) {
                    json(mapOf<String, Any>())
                }.await()

                if (bodyEntity.status == 200) {
                    _serviceEntry.postValue(bodyEntity.body)
                } else {
                    _serviceEntry.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _serviceEntry.postValue(null)
            }
        }
    }

    fun subscribeInfo() {
        val url = "sea_shell/sea_whale_api/subscribe/info"

        scopeNetLife(Dispatchers.IO) {
            try {
                val bodyEntity = Post<SubscribeInfoEntity>(url) {
                    // The request body is fixed; no caller input reaches it.
                    json(mapOf("plat" to 20000, "notPersonalConfig" to false))
                }.await()

                if (bodyEntity.status == 200) {
                    _subscribeInfo.postValue(bodyEntity.body)
                } else {
                    _subscribeInfo.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _subscribeInfo.postValue(null)
            }
        }
    }

    /**
     * Unlike subscribeInfo, this delivers the full response rather than its body, wrapped in
     * SingleEvent.
     */
    fun subscribeSave() {
        val url = "sea_shell/sea_whale_api/subscribe/save"

        scopeNetLife(Dispatchers.IO) {
            try {
                val bodyEntity = Post<SubscribeSaveEntity>(url) {
                    json(mapOf("plat" to 20000, "from" to 22))
                }.await()

                if (bodyEntity.status == 200) {
                    _subscribeSaveResult.postValue(SingleEvent(bodyEntity))
                } else {
                    _subscribeSaveResult.postValue(SingleEvent(null))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _subscribeSaveResult.postValue(SingleEvent(null))
            }
        }
    }
}
