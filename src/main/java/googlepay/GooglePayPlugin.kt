/*
 * Connects a Flutter method channel to Google Pay on Android. For "googlePay", onMethodCall builds
 * a JSON payment request from the call's arguments and opens the Google Pay sheet through
 * AutoResolveHelper with request code 991; onActivityResult then sends the outcome to the event
 * sink that onListen stored. For "isCanUseGooglePay", it checks Play Services and then asks
 * isReadyToPay, and IsReadyCallback sends the answer. The shared state is the attached activity,
 * the sink and ready flag set by the stream callbacks, and an environment whose change rebuilds
 * paymentsClient. Both calls need an attached activity, and payments also need an active listener.
 */
package googlepay

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.wallet.Wallet
import googlepayconfig.GooglePayConstants as PaymentConstants
import pay.googlepay.GooglePayRequest
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import unnamed.newJsonPair
import app.util.net.AppUtils

/** GooglePayPlugin */
class GooglePayPlugin : FlutterPlugin, ActivityAware, MethodCallHandler, ActivityResultListener, EventChannel.StreamHandler {
    lateinit var channel: MethodChannel
    var activity: Activity? = null
    /**
     * Despite the name, this is an event sink: payment outcomes go here, while the method call's
     * Result only says whether the sheet was launched.
     */
    var pendingResult: EventChannel.EventSink? = null
    /**
     * Set and cleared together with pendingResult by onListen and onCancel; onMethodCall checks
     * both.
     */
    var ready = false
    lateinit var paymentsClient: PaymentsClient
    /**
     * Passed to WalletOptions; paymentsClient is rebuilt only when a call supplies a different Int
     * here, so it starts as the client built in onAttachedToEngine.
     */
    var environment = 0

    /**
     * Any missing argument or wrong cast throws out of here; onMethodCall catches it, reports "-1"
     * to the sink and answers false.
     */
    fun requestPayment(arguments: Map<String, Any?>) {
        //定义支付数据的请求
        val baseRequest = GooglePayRequest.baseRequest;
        //获取传入的价格 货币 商户的名称
        val price = AppUtils.getOrThrow(arguments, "price") as String
        val countryCode = AppUtils.getOrThrow(arguments, "countryCode") as String
        val currencyCode = AppUtils.getOrThrow(arguments, "currencyCode") as String
        val merchantName = AppUtils.getOrThrow(arguments, "merchantName") as String
        // May be null, in which case the tokenization parameters come from the config constants
        // instead of the caller.
        val gatewayInfo = AppUtils.getOrThrow(arguments, "gatewayInfo") as Map<String, String>?
        val cardNetworks = AppUtils.getOrThrow(arguments, "cardNetworks") as List<String>?
        val shippingAddressRequired =
            AppUtils.getOrThrow(arguments, "shippingAddressRequired") as Boolean
        val allowedCountryCodes =
            AppUtils.getOrThrow(arguments, "allowedCountryCodes") as List<String>?
        // 创建参数请求的JSON
        val cardPaymentMethod = GooglePayRequest.cardPaymentMethod(cardNetworks);
        // Both branches use type PAYMENT_GATEWAY; only the source of the parameters differs.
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
        baseRequest.put("allowedPaymentMethods", allowedPaymentMethods)
        // The price stays the string the caller sent and is marked FINAL, so the sheet finishes
        // the purchase without a later price update.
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
        // Email is always requested, and phone numbers are always requested in the shipping
        // parameters, whatever the caller passes.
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
     * Only an Int value counts. For example, with the field at 0, an argument of 1 rebuilds the
     * client and a second call with 1 leaves it alone; a missing key or non-Int value keeps the
     * current client.
     */
    fun updateEnvironment(arguments: Map<String, Any?>?) {
        if (arguments != null && arguments.containsKey("environment")) {
            val environment = AppUtils.getOrThrow(arguments, "environment")
            if (environment is Int) {
                val prev = this.environment
                if (environment != prev) {
                    Log.i("googlePayPlugin", "googlepay切换环境 prev:$prev new:$environment")
                    this.environment = environment
                    // Uses the activity's application context, so an activity must be attached at
                    // this point.
                    paymentsClient = Wallet.getPaymentsClient(
                        activity!!.applicationContext,
                        Wallet.WalletOptions.Builder().setEnvironment(this.environment).build()
                    )
                }
            }
        }
    }

    /**
     * Autoresolve用于处理谷歌支付弹出处理 执行返回是否是谷歌支付回调 如果是窗口响应谷歌支付 进行成功或则失败的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Must match the code given to resolveTask; any other code returns false so other
        // listeners can handle it.
        if (requestCode == 991) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // RESULT_OK with no Intent sends no event but still reports the result as
                    // handled.
                    if (data != null) {
                        val paymentData = PaymentData.getFromIntent(data)
                        if (paymentData != null) {
                            // Sends the payment data as a success event while the stream is still active
                            pendingResult?.success(paymentData.toJson())
                        } else {
                            // The error codes sent to the sink are "8" here, "0" for a cancel, and
                            // the Wallet status code below.
                            pendingResult?.error("8", "Unexpected empty result data.", null)
                        }
                    }
                }
                Activity.RESULT_CANCELED ->  // 操作被用户取消。
                    pendingResult?.error("0", "User canceled payment authorization", null)
                AutoResolveHelper.RESULT_ERROR -> {
                    //如果返回错误应该就是拉起支付出现问题
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    // If the Intent holds no status, no event is sent at all.
                    status?.let {
                        pendingResult?.error(it.statusCode.toString(), "", null)
                    }
                }
                else -> return false
            }
            return true
        }
        return false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
        // The listener is how payment results get back in; reattaching after a config change calls
        // this again with the new binding.
        binding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        // This name must match the channel name on the Dart side.
        channel = MethodChannel(messenger, "plugins.flutter.cashier/google_pay")
        channel.setMethodCallHandler(this)
        // This plugin is also the stream handler of an event channel
        // whose name was inlined into a shrunk class that the sources lack, and no caller names it:
        // it is not registered, so no listener comes and googlePay refuses every payment.

        paymentsClient = Wallet.getPaymentsClient(
            flutterPluginBinding.applicationContext,
            Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        )
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only stops method calls; the payments client and stored sink stay as they are.
        channel.setMethodCallHandler(null)
    }

    // The payment stream: its listener receives the payment data or the failure, and payments are
    // refused while nobody listens.
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        pendingResult = events
        ready = true
    }

    override fun onCancel(arguments: Any?) {
        // Clearing both makes any later googlePay call answer false until a new listener arrives.
        pendingResult = null
        ready = false
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
    /**
     * For googlePay, true means only that the sheet was launched; the payment result arrives later
     * on the sink.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        val method = call.method
        val arguments = call.arguments
        if (method == "googlePay") {
            try {
                // Payments are refused before anything is built, so no sheet opens without
                // somewhere to send its outcome.
                if (pendingResult == null || !ready) {
                    result.success(false)
                    return
                }
                requestPayment(arguments as Map<String, Any?>)
                result.success(true)
            } catch (e: Exception) {
                Log.e("googlePayPlugin","arguments error:$e  arguments：$arguments")
                // Parse failures go both to the sink and, as false, to the caller.
                pendingResult?.error("-1","arguments parse failure", "error:$e  arguments：$arguments")
                result.success(false)
            }
        } else if (method == "isCanUseGooglePay") {
            val arguments = arguments as Map<String, Any?>
            try {
                //检查谷歌服务是否可用
                val available = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(activity!!.applicationContext)
                if (available != ConnectionResult.SUCCESS) {
                    //谷歌服务不可用
                    Log.e("googlePayPlugin", "Google Play Services not available: $available")
                    val error = "Google Play Services not available: $available"
                    // This is the only case that answers with an error instead of a boolean.
                    result.error("-1", error, "")
                } else {
                    // Checks readiness with the card method alone, passing null networks and no
                    // tokenization spec.
                    val baseJson = GooglePayRequest.baseRequest
                    //检查是否有支付方式
                    val json = try {
                        baseJson.put("allowedPaymentMethods",
                            JSONArray().put(GooglePayRequest.cardPaymentMethod(null)))
                    } catch (e: JSONException) {
                        null
                    }
                    val requestString = json.toString()
                    if (requestString.isEmpty()) {
                        Log.e("googlePayPlugin", "is not ready to pay")
                        result.success(false)
                    } else {
                        val task: Task<Boolean?>
                        val request = IsReadyToPayRequest.fromJson(requestString)
                        // Like requestPayment, switches the client before making the request so
                        // the check runs in the requested environment.
                        updateEnvironment(arguments)
                        task = paymentsClient.isReadyToPay(request)
                        // The reply is sent later, when the task completes, not before
                        // onMethodCall returns.
                        task.addOnCompleteListener(IsReadyCallback(result))
                    }
                }
            } catch (e: Exception) {
                Log.i("googlePayPlugin", "isCanUseGooglePay catch error:$e")
                result.success(false)
            }
        } else {
            result.notImplemented()
        }
    }
}
