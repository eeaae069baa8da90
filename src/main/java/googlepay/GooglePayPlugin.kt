package googlepay

import android.app.Activity
import android.content.Intent
import android.util.Log
import coil3.n_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import io.flutter.embedding.engine.systemchannels.h
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import o5.c_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.spongycastle.pqc.crypto.xmss.p_2
import googlepay2.GooglePayUtils
import googlepay2.PaymentConstants
import r5.f
import r5.g
import r5.j
import r5.k
import r5.l_2
import r5.m_2
import r5.o_2
import r5.s_2
import unnamed.newJsonPair
import app.util.net.AppUtils

/** GooglePayPlugin */
class GooglePayPlugin : c_2, p5.a_2, k, o_2 {
    lateinit var channel: m_2
    var activity: Activity? = null
    var pendingResult: g? = null
    var ready = false
    lateinit var paymentsClient: PaymentsClient
    var environment = 0

    fun requestPayment(arguments: Map<String, Any?>) {
        //定义支付数据的请求
        val baseRequest = GooglePayUtils.baseRequest;
        //获取传入的价格 货币 商户的名称
        val price = AppUtils.getOrThrow(arguments, "price") as String
        val countryCode = AppUtils.getOrThrow(arguments, "countryCode") as String
        val currencyCode = AppUtils.getOrThrow(arguments, "currencyCode") as String
        val merchantName = AppUtils.getOrThrow(arguments, "merchantName") as String
        val gatewayInfo = AppUtils.getOrThrow(arguments, "gatewayInfo") as Map<String, String>?
        val cardNetworks = AppUtils.getOrThrow(arguments, "cardNetworks") as List<String>?
        val shippingAddressRequired =
            AppUtils.getOrThrow(arguments, "shippingAddressRequired") as Boolean
        val allowedCountryCodes =
            AppUtils.getOrThrow(arguments, "allowedCountryCodes") as List<String>?
        // 创建参数请求的JSON
        val cardPaymentMethod = GooglePayUtils.buildPaymentDataRequest(cardNetworks);
        // Without gatewayInfo, the default PaymentConstants.gatewayParameters are used.
        val tokenizationSpecification = if (gatewayInfo == null) {
            JSONObject().put("type", "PAYMENT_GATEWAY").put(
                "parameters",
                JSONObject(PaymentConstants.gatewayParameters)
            )
        } else {
            JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", JSONObject(gatewayInfo))
        }
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification)
        //创建一个允许的支付渠道  进行支付请求 分为可以支持的名字和支付的验证方式
        //创建允许的支付方式
        val allowedPaymentMethods = JSONArray().put(cardPaymentMethod)
        // put replaces any earlier value under the same key, so each request sets these fields
        // afresh.
        baseRequest.put("allowedPaymentMethods", allowedPaymentMethods)
        val tradeInfo = newJsonPair("totalPrice", price, "totalPriceStatus", "FINAL")
        tradeInfo.put("currencyCode", currencyCode).put(
            "checkoutOption",
            "COMPLETE_IMMEDIATE_PURCHASE"
        )
        baseRequest.put("transactionInfo", tradeInfo)
        val merchantInfo = JSONObject()
        // 商户名为
        merchantInfo.put("merchantName", merchantName)
        baseRequest.put("merchantInfo", merchantInfo)
        baseRequest.put("emailRequired", true)
        baseRequest.put("shippingAddressRequired", shippingAddressRequired)
        val shippingInfo = JSONObject()
        shippingInfo.put("phoneNumberRequired", true)
        shippingInfo.put("allowedCountryCodes", JSONArray(allowedCountryCodes))
        baseRequest.put("shippingAddressParameters", shippingInfo)
        val paymentDataRequest = PaymentDataRequest.fromJson(baseRequest.toString())
        // 判断环境是否是用正式的
        updateEnvironment(arguments)
        val future = paymentsClient.loadPaymentData(paymentDataRequest)
        // 当支付出现涉及到是输入密码或者
        AutoResolveHelper.resolveTask(future, activity!!, 991)
    }

    /**
     * Only an Int "environment" that differs from the current one rebuilds the client. Missing,
     * equal or non-Int values keep the existing client.
     */
    fun updateEnvironment(arguments: Map<String, Any?>?) {
        if (arguments != null && arguments.containsKey("environment")) {
            val environment = AppUtils.getOrThrow(arguments, "environment")
            if (environment is Int) {
                val prev = this.environment
                if (environment != prev) {
                    Log.i("googlePayPlugin", "googlepay切换环境 prev:$prev new:$environment")
                    this.environment = environment
                    // Needs an attached activity; the client is built on its application context.
                    paymentsClient = GooglePayUtils.createPaymentsClient(
                        this.environment,
                        activity!!.applicationContext
                    )
                }
            }
        }
    }

    /**
     * Autoresolve用于处理谷歌支付弹出处理 执行返回是否是谷歌支付回调 如果是窗口响应谷歌支付 进行成功或则失败的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for other request codes so other listeners can handle them.
        if (requestCode == 991) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // RESULT_OK with null data sends nothing to pendingResult.
                    if (data != null) {
                        val paymentData = PaymentData.getFromIntent(data)
                        if (paymentData != null) {
                            val sink = pendingResult
                            if (sink != null) {
                                val json = paymentData.toJson()
                                // Sends the payment data as a success event while the stream is still active
                                if (!sink.a.get()) {
                                    val streamHandler = sink.b
                                    // Sends only while the reference still holds this exact sink.
                                    if ((streamHandler.b as AtomicReference<*>).get() === sink) {
                                        val eventChannel = streamHandler.c as p_2
                                        val buffer = (eventChannel.c as s_2).c(json)
                                        (eventChannel.a as f).w(eventChannel.b as String, buffer)
                                    }
                                }
                            }
                        } else {
                            // "8" is the code for OK without readable payment data.
                            pendingResult?.a("8", "Unexpected empty result data.", null)
                        }
                    }
                }
                Activity.RESULT_CANCELED ->  // 操作被用户取消。
                    pendingResult?.a("0", "User canceled payment authorization", null)
                AutoResolveHelper.RESULT_ERROR -> {
                    //如果返回错误应该就是拉起支付出现问题
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    // A null status sends nothing, and the call still counts as handled.
                    status?.let {
                        pendingResult?.a(it.statusCode.toString(), "", null)
                    }
                }
                else -> return false
            }
            return true
        }
        return false
    }

    override fun onAttachedToActivity(binding: p5.b_2) {
        val activityBinding = binding as n_2
        // Also adds this plugin to the binding's set, which onActivityResult depends on.
        this.activity = activityBinding.a as Activity
        (activityBinding.c as HashSet<Any?>).add(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: o5.b_2) {
        val messenger = flutterPluginBinding.c
        // The channel name must match the one used on the Dart side.
        channel = m_2(messenger, "plugins.flutter.cashier/google_pay")
        channel.b(this)
        // Registers the stream handler of the event channel on the messenger
        val eventChannel = p_2(messenger)
        val streamHandler = p_2(eventChannel, this)
        (eventChannel.a as f).z(eventChannel.b as String, streamHandler)

        // The first client uses environment 0. updateEnvironment replaces it when a call asks for
        // another value.
        paymentsClient = GooglePayUtils.createPaymentsClient(
            environment,
            flutterPluginBinding.a
        )
    }

    /**
     * Calls that need the activity throw until it is attached again.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromEngine(binding: o5.b_2) {
        // Only the method handler is removed; the event stream handler stays registered.
        channel.b(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: p5.b_2) {}
    override fun onMethodCall(call: j, result: l_2) {
        val method = call.a
        val arguments = call.b
        if (method == "googlePay") {
            try {
                // Refuses the payment until pendingResult is set and ready is true.
                if (pendingResult == null || !ready) {
                    (result as h).success(false)
                    return
                }
                // Success here only means the sheet was launched. The payment outcome or error
                // goes to pendingResult.
                requestPayment(arguments as Map<String, Any?>)
                (result as h).success(true)
            } catch (e: Exception) {
                Log.e("googlePayPlugin","arguments error:$e  arguments：$arguments")
                // A parse failure is reported twice: as "-1" on pendingResult and as false on the
                // method result.
                pendingResult?.a("-1","arguments parse failure", "error:$e  arguments：$arguments")
                (result as h).success(false)
            }
        } else if (method == "isCanUseGooglePay") {
            val arguments = arguments as Map<String, Any?>
            try {
                //检查谷歌服务是否可用
                val available = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(activity!!.applicationContext)
                // Unavailable Play Services is an error result, not false, so callers can read the
                // status code.
                if (available != ConnectionResult.SUCCESS) {
                    //谷歌服务不可用
                    Log.e("googlePayPlugin", "Google Play Services not available: $available")
                    val error = "Google Play Services not available: $available"
                    (result as h).error("-1", error, "")
                } else {
                    val baseJson = GooglePayUtils.baseRequest
                    //检查是否有支付方式
                    val json = try {
                        // put returns baseJson itself, so json and baseJson are the same object.
                        baseJson.put("allowedPaymentMethods",
                            JSONArray().put(GooglePayUtils.buildPaymentDataRequest(null)))
                    } catch (e: JSONException) {
                        null
                    }
                    val requestString = json.toString()
                    if (requestString.isEmpty()) {
                        Log.e("googlePayPlugin", "is not ready to pay")
                        (result as h).success(false)
                    } else {
                        val task: Task<Boolean?>
                        val request = IsReadyToPayRequest.fromJson(requestString)
                        // Switches the environment after building the request and before
                        // isReadyToPay, so the check runs on the requested client.
                        updateEnvironment(arguments)
                        task = paymentsClient.isReadyToPay(request)
                        // The method result is answered later by IsReadyCallback, not in this
                        // call.
                        task.addOnCompleteListener(IsReadyCallback(result as h))
                    }
                }
            } catch (e: Exception) {
                Log.i("googlePayPlugin", "isCanUseGooglePay catch error:$e")
                (result as h).success(false)
            }
        } else {
            (result as h).notImplemented()
        }
    }
}
