/*
 * Drives a payment cashier flow by sending POST requests to cashier endpoints and handing each
 * outcome to observers through LiveData. Each public request method launches its own coroutine
 * with scopeNetLife, turns its inputs into a JSON body, awaits the typed response and then posts
 * one value. The payload goes to that call's result LiveData when the status is 200 and the body
 * is present; otherwise a RequestFail goes to the matching error LiveData. The calls share no
 * state besides these holders, and the class enforces no order between them, so observers should
 * watch each result stream together with its error stream.
 */
package com.ixvelia.welmevel.pay.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.pay.entity.AuthPayEntity
import com.ixvelia.welmevel.pay.entity.AuthPayReqBody
import com.ixvelia.welmevel.pay.entity.CardBinEntity
import com.ixvelia.welmevel.pay.entity.CardBinReqBody
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.CashierPayEntity
import com.ixvelia.welmevel.pay.entity.CashierPayReqBody
import com.ixvelia.welmevel.pay.entity.CashierTradeStatusEntity
import com.ixvelia.welmevel.pay.entity.CreateCashierEntity
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.network.Post
import com.ixvelia.utils.toJson

class PaymentViewModel :ViewModel(){
    /**
     * Each request owns a private result/error pair. Values are set only with postValue from the
     * request coroutines, so they reach observers on the main thread, and if two posts land before
     * it runs, only the later one is delivered.
     */
    private val _createCashierResult = MutableLiveData<CreateCashierEntity.BodyInfo>()

    private val _createCashierError = MutableLiveData<RequestFail?>()
    private val _cashierInfoResult = MutableLiveData<CashierInfoEntity.BodyInfo>()
    private val _cashierInfoError = MutableLiveData<RequestFail?>()
    private val _cardBindList = MutableLiveData<List<CardBindEntity.CardInfo?>>()
    private val _cardBindListError = MutableLiveData<RequestFail?>()
    private val _authPayResult = MutableLiveData<AuthPayEntity.BodyInfo?>()
    private val _authPayError = MutableLiveData<RequestFail?>()
    private val _cashierPayResult = MutableLiveData<CashierPayEntity.BodyInfo?>()
    private val _cashierPayError = MutableLiveData<RequestFail?>()
    private val _cardBinResult = MutableLiveData<CardBinEntity?>()
    private val _cardBinError = MutableLiveData<RequestFail?>()
    private val _tradeStatusResult = MutableLiveData<CashierTradeStatusEntity?>()
    private val _tradeStatusError = MutableLiveData<RequestFail?>()

    /**
     * The getters return the same MutableLiveData instances as the private fields, typed as
     * mutable, so callers can both observe them and set them directly.
     */
    val createCashierResult: MutableLiveData<CreateCashierEntity.BodyInfo>
        get() = _createCashierResult

    val createCashierError: MutableLiveData<RequestFail?>
        get() = _createCashierError

    val cashierInfoResult: MutableLiveData<CashierInfoEntity.BodyInfo>
        get() = _cashierInfoResult

    val cashierInfoError: MutableLiveData<RequestFail?>
        get() = _cashierInfoError

    val cardBindList: MutableLiveData<List<CardBindEntity.CardInfo?>>
        get() = _cardBindList

    val cardBindListError: MutableLiveData<RequestFail?>
        get() = _cardBindListError

    val authPayResult: MutableLiveData<AuthPayEntity.BodyInfo?>
        get() = _authPayResult

    val authPayError: MutableLiveData<RequestFail?>
        get() = _authPayError

    val cashierPayResult: MutableLiveData<CashierPayEntity.BodyInfo?>
        get() = _cashierPayResult

    val cashierPayError: MutableLiveData<RequestFail?>
        get() = _cashierPayError

    val cardBinResult: MutableLiveData<CardBinEntity?>
        get() = _cardBinResult

    val cardBinError: MutableLiveData<RequestFail?>
        get() = _cardBinError

    val tradeStatusResult: MutableLiveData<CashierTradeStatusEntity?>
        get() = _tradeStatusResult

    val tradeStatusError: MutableLiveData<RequestFail?>
        get() = _tradeStatusError


    /**
     * 鉴权
     */
    fun authPay(body: AuthPayReqBody?) {
        scopeNetLife {
            try {
                val postJsonBody = Post<AuthPayEntity>(
                    "sea_shell/sea_pay/cashier/authPay"){
                    json(toJson(body))
                }.await()
                // A 200 status alone is not enough. A null body is routed to authPayError with the
                // server's own status and message, so status 200 with no body yields
                // RequestFail(200, message).
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    _authPayResult.postValue(postJsonBody.body!!)
                } else {
                    _authPayError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                // Transport or parsing failures here carry -1 as the code, whereas the other
                // methods leave the code to RequestFail's default. The catch takes any Exception,
                // so a CancellationException from a cancelled coroutine also ends up here.
                _authPayError.postValue(RequestFail(-1, e.message))
            }
        }
    }

    /**
     * 开始支付
     */
    fun cashierPay(body: CashierPayReqBody) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CashierPayEntity>(
                    "sea_shell/sea_pay/cashier/pay"){
                    json(toJson(body))
                }.await()
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    // Only the body is posted, unlike cashierTradeStatus and getCardBin, which
                    // post the whole response entity.
                    _cashierPayResult.postValue(postJsonBody.body)
                } else {
                    _cashierPayError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                _cashierPayError.postValue(RequestFail(message = e.message))
            }
        }
    }

    /**
     * 确认支付状态
     */
    fun cashierTradeStatus(projectCode: String?, signKey: String?, key: String?, sign: String?) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CashierTradeStatusEntity>(
                    "sea_shell/sea_pay/cashier/cashierTradeStatus"){
                    // Null arguments go into the map as they are, and how they appear in the JSON
                    // is left to the serializer.
                    json(mapOf(
                        "projectCode" to projectCode,
                        "signKey" to signKey,
                        "key" to key,
                        "sign" to sign
                    ))
                }.await()
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    // The whole entity, including status and message, is posted here, not just its
                    // body, even though success was judged on the body being non-null.
                    _tradeStatusResult.postValue(postJsonBody)
                } else {
                    _tradeStatusError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                _tradeStatusError.postValue(RequestFail(message = e.message))
            }
        }
    }



    /**
     * 创建收银台
     */
    fun createCashier(body: String) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CreateCashierEntity>(
                    "sea_shell/sea_pay/cashier/createCashier"){
                    // The string is passed to json as given, without toJson, so the caller must
                    // supply text that is already JSON.
                    json(body)
                }.await()
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    _createCashierResult.postValue(postJsonBody.body!!)
                } else {
                    _createCashierError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                _createCashierError.postValue(RequestFail(message = e.message))
            }
        }
    }

    /**
     * 获取绑定卡列表
     */
    fun getBindCardList(projectCode: String?, signKey: String?) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CardBindEntity>(
                    "sea_shell/sea_pay/cashier/cardBindList"){
                    // clientSource is fixed here, and only projectCode and signKey come from the
                    // caller.
                    json(mapOf(
                        "projectCode" to projectCode,
                        "signKey" to signKey,
                        "clientSource" to "SampleApp-Android"
                    ))
                }.await()
                // An empty list counts as failure: a 200 response carrying [] posts
                // RequestFail(200, message) to cardBindListError. As a result, cardBindList
                // observers never receive an empty list from this method.
                if (postJsonBody.status == 200 && !postJsonBody.body.isNullOrEmpty()) {
                    _cardBindList.postValue(postJsonBody.body!!)
                } else {
                    _cardBindListError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                _cardBindListError.postValue(RequestFail(message = e.message))
            }
        }
    }

    /**
     * 获取卡BIN信息
     */
    fun getCardBin(body: CardBinReqBody) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CardBinEntity>(
                    "sea_shell/sea_pay/cashier/cardBin"){
                    json(toJson(body))
                }.await()
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    // As in cashierTradeStatus, the full entity is posted after its body has been
                    // checked for null.
                    _cardBinResult.postValue(postJsonBody)
                } else {
                    _cardBinError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                _cardBinError.postValue(RequestFail(message = e.message))
            }
        }
    }

    /**
     * 获取收银台信息cashierFrontInfo
     */
    fun getCashierInfo(
        projectCode: String?,
        signKey: String?,
        key: String?,
        sign: String?,
        payCurrency: String?,
        version: String?
    ) {
        scopeNetLife {
            try {
                val postJsonBody = Post<CashierInfoEntity>(
                    "sea_shell/sea_pay/cashier/cashierFrontInfo"){
                    // Sends the six arguments under keys matching their parameter names, in the
                    // same map form as cashierTradeStatus plus payCurrency and version.
                    json(mapOf(
                        "projectCode" to projectCode,
                        "signKey" to signKey,
                        "key" to key,
                        "sign" to sign,
                        "payCurrency" to payCurrency,
                        "version" to version
                    ))
                }.await()
                if (postJsonBody.status == 200 && postJsonBody.body != null) {
                    _cashierInfoResult.postValue(postJsonBody.body!!)
                } else {
                    _cashierInfoError.postValue(RequestFail(postJsonBody.status, postJsonBody.message))
                }
            } catch (e: Exception) {
                // Exceptions post a RequestFail carrying only the message, so its code is whatever
                // RequestFail defaults to.
                _cashierInfoError.postValue(RequestFail(message = e.message))
            }
        }
    }

}
