/*
 * Connects the two halves of a Google Pay request. As a task completion listener, it forwards the
 * finished PaymentData task to the launcher held in target. As an activity result callback, it
 * receives an ApiTaskResult and branches on its status code. The success branch extracts the
 * payment token from the returned JSON and logs only its length; the cancel and failure branches
 * log the status code and message.
 */
package com.ixvelia.welmevel.pay.activity

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.ixvelia.welmevel.pay.entity.RequestFail
import kotlin.text.r_2
import org.json.JSONException
import org.json.JSONObject

class PaymentResultCallback(private val target: Any) :
    ActivityResultCallback<ApiTaskResult<PaymentData>>, OnCompleteListener<PaymentData> {
    override fun onActivityResult(taskResult: ApiTaskResult<PaymentData>) {
        // Status codes that have no branch here fall through without any message or log.
        when (taskResult.status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                r_2.R("支付成功")
                // A success with a null result skips token extraction.
                taskResult.result?.let {
                    // Payment data response
                    val paymentJson = it.toJson()
                    try {
                        // Reads paymentMethodData.tokenizationData.token; a missing key or
                        // malformed JSON throws JSONException, which is caught below so the
                        // callback does not crash.
                        val paymentMethodData =
                            JSONObject(paymentJson).getJSONObject("paymentMethodData")
                        val tokenizationData =
                            paymentMethodData.getJSONObject("tokenizationData")
                        val paymentToken = tokenizationData.getString("token")
                        // Only the token's length is logged, which keeps the token itself out of
                        // the log.
                        Log.e("--pay--", "------------> paymentToken received, length: ${paymentToken.length}")
                    } catch (e: JSONException) {
                        Log.e("--pay--", "------------> Error: ${e.message}")
                    }
                }
            }

            CommonStatusCodes.CANCELED -> {
                r_2.R("支付取消")
                RequestFail(
                    taskResult.status.statusCode,
                    "User canceled the payment request."
                )
                Log.e(
                    "--pay--",
                    "------------>支付取消" + " code: ${taskResult.status.statusCode} message: ${taskResult.status.statusMessage}"
                )
            }

            // Status code 1 is treated as a failure and reports the status's own message, which
            // may be null.
            1 -> {
                r_2.R("支付失败")
                RequestFail(taskResult.status.statusCode, taskResult.status.statusMessage)
                Log.e(
                    "--pay--",
                    "------------>支付失败" + " code: ${taskResult.status.statusCode} message: ${taskResult.status.statusMessage}"
                )
            }

            CommonStatusCodes.INTERNAL_ERROR -> {
                r_2.R("支付失败")
                RequestFail(
                    taskResult.status.statusCode,
                    "Unexpected non API exception."
                )
                Log.e(
                    "--pay--",
                    "------------>支付失败" + " code: ${taskResult.status.statusCode} message: Unexpected non API exception."
                )
            }
        }
    }

    /**
     * Unchecked cast: a target that is not an ActivityResultLauncher throws ClassCastException
     * here.
     */
    override fun onComplete(task: Task<PaymentData>) {
        (target as ActivityResultLauncher<Any>)?.launch(task)
    }
}
