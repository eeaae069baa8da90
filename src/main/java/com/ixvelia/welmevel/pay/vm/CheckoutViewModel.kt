/*
 * Holds a Google Pay PaymentsClient for checkout and exposes its readiness check through
 * liveResult. On creation it asks the client whether Google Pay is usable with the base request
 * plus a card payment method, and posts the answer. loadPaymentData builds the full payment
 * request from price, currency, merchant name, gateway parameters, card networks and shipping
 * settings, then returns the client's task for the caller to resolve.
 */
package com.ixvelia.welmevel.pay.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import pay.googlepay.GooglePayRequest
import googlepayconfig.GooglePayConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.json

class CheckoutViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Carries the isReadyToPay result; an ApiException or a null result posts nothing, so
     * observers keep the earlier value.
     */
    private val resultLiveData = MutableLiveData<Any?>()
    val liveResult: LiveData<Any?> get() = resultLiveData

    /**
     * The environment comes from GooglePayConstants, which decides between test and production.
     */
    val paymentsClient: PaymentsClient = Wallet.getPaymentsClient(
        application,
        Wallet.WalletOptions.Builder().setEnvironment(GooglePayConstants.googlePayEnvironment).build()
    )

    //Google Pay是否可用 paymentsClient.isReadyToPay设置
    init {
        val json = GooglePayRequest.baseRequest
        var isReadyToPayJson: JSONObject? = null
        try {
            // JSONObject.put returns its receiver, so this is the object baseRequest returned,
            // with the payment methods added.
            isReadyToPayJson = json
                .put("allowedPaymentMethods", JSONArray().put(GooglePayRequest.cardPaymentMethod(null)))
        } catch (e: JSONException) {
        }
        val isReadyToPayString = isReadyToPayJson.toString()
        if (isReadyToPayString.isEmpty()) {
            resultLiveData.postValue(false)
        }
        val request = IsReadyToPayRequest.fromJson(isReadyToPayString)
        paymentsClient.isReadyToPay(request)
            .addOnCompleteListener { completedTask ->
                try {
                    completedTask.getResult(ApiException::class.java)?.also { result ->
                        resultLiveData.postValue(result)
                    }
                } catch (exception: ApiException) {
                    Log.w("isReadyToPay failed", exception)
                }
            }
    }

    //生成支付数据请求
    fun loadPaymentData(
        price: String?,
        currencyCode: String?,
        appName: String?,
        gatewayParametersMap: Map<*, *>?,
        allowedCardNetworksList: List<*>?,
        shippingAddressRequired: Boolean,
        allowedCountryCodesList: List<*>?,
    ): Task<PaymentData> {
        val cardPaymentMethod = GooglePayRequest.cardPaymentMethod(allowedCardNetworksList?.map { it.toString() })
        // Without a map from the caller, the gateway parameters configured in GooglePayConstants
        // are used; in both cases the tokenization type is PAYMENT_GATEWAY.
        val tokenizationSpecificationJson = if (gatewayParametersMap == null) {
            JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject(GooglePayConstants.gatewayParameters as MutableMap<*, *>))
        } else {
            JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject(gatewayParametersMap))
        }
        cardPaymentMethod
            .put("tokenizationSpecification", tokenizationSpecificationJson)
        // Email is always required; the shipping address is required only when
        // shippingAddressRequired is true, with phone number and allowed countries in its
        // parameters, and the total is sent as FINAL for an immediate purchase.
        val task2 = GooglePayRequest.baseRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put(
                "transactionInfo", json(
                    "totalPrice", price,
                    "totalPriceStatus", "FINAL"
                ).put("currencyCode", currencyCode)
                    .put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
            )
            .put(
                "merchantInfo", JSONObject()
                    .put("merchantName", appName)
            )
            .put("emailRequired", true)
            .put("shippingAddressRequired", shippingAddressRequired)
            .put(
                "shippingAddressParameters", JSONObject()
                    .put("phoneNumberRequired", true)
                    .put("allowedCountryCodes", JSONArray(allowedCountryCodesList))
            )

        val request = PaymentDataRequest.fromJson(task2.toString())
        // Returns the client's task unresolved, so the caller handles the payment data or the
        // failure.
        return paymentsClient.loadPaymentData(request)
    }

}
