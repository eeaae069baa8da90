/*
 * Shows whether the view model's liveResult reports Google Pay as usable, and on a tap hands the
 * payment to GooglePayManager only when it does. onCreate inflates the binding, then sets up the
 * toolbar, the observer and the click listener in that order. The observer writes the label and
 * the paymentSupported flag that the click listener reads, so the two share that flag as state.
 * The payment result comes back through paymentLauncher, which passes a message for each handled
 * status code to r_2.R.
 */
package com.ixvelia.welmevel.pay.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.ActivityGooglePayTestBinding
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel
import kotlin.text.r_2
import statusbar.setStatusBarColorFromView

/**
 * Android Google Pay支付集成
 */
class GooglePayTestActivity : BaseActivity() {
    internal val viewModel by viewModels<CheckoutViewModel>()

    private lateinit var binding: ActivityGooglePayTestBinding

    /**
     * Stays false until liveResult first emits, so taps before then are rejected.
     */
    internal var paymentSupported:Boolean=false

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; status codes not listed in the when are ignored.
     */
    internal val paymentLauncher =
        registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { result ->
            // process the result returned from the API call
            when (result.status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    r_2.R("Payment is successful")
                }

                CommonStatusCodes.CANCELED -> {
                    r_2.R("The user canceled the operation.")
                }

                CommonStatusCodes.DEVELOPER_ERROR -> {
                    r_2.R("Payment.DEVELOPER_ERROR")
                }

                CommonStatusCodes.ERROR -> {
                    r_2.R("Payment.ERROR")
                }

                CommonStatusCodes.INTERRUPTED -> {
                    r_2.R("Payment.INTERRUPTED")
                }

                CommonStatusCodes.TIMEOUT -> {
                    r_2.R("Payment.TIMEOUT")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initToolbar, which reads the lateinit property at once.
        binding = ActivityGooglePayTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initObserver()
        setClickListener()
    }

    private fun initObserver() {
        viewModel.liveResult.observe(this) { canUsePay
            ->
            if (canUsePay == true) {
                r_2.R("支持Google Pay")
                binding.tvIsCanUse.text="支持Google Pay"
            } else {
                r_2.R("不支持Google Pay")
                binding.tvIsCanUse.text="不支持Google Pay"
            }
            // A null value counts as unsupported, the same as false.
            paymentSupported=canUsePay == true
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            title=""
            setSupportActionBar(this)
            elevation = 0f
            setNavigationIcon(R.drawable.pay_icon_back_black)
            binding.toolbarTitle.text="Google Pay"
            setNavigationOnClickListener {
                finish()
            }
        }
        setStatusBarColorFromView(binding.toolbar)
    }

    private fun setClickListener() {
        binding.tvGooglePay.setOnClickListener {
            if(paymentSupported){
                // Only reached once the observer has set paymentSupported from a true result.
                GooglePayManager.googlePayButtonClick(viewModel,this)
            }else{
                r_2.R("不支持Google Pay")
            }
        }
    }
}
