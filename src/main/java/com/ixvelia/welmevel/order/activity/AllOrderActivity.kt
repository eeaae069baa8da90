/*
 * Hosts the order list screen. It lazily inflates its view binding, sets it as the content view
 * and applies status-bar styling. It then puts one OrderFragment into fragment_container under the
 * tag tag_order_fragment.
 */
package com.ixvelia.welmevel.order.activity

import android.os.Bundle
import android.view.View
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.ActivityAllOrderBinding
import com.ixvelia.welmevel.order.fragment.OrderFragment
import app.util.net.AppUtils

class AllOrderActivity : BaseActivity() {

    val binding by lazy { ActivityAllOrderBinding.inflate(layoutInflater) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppUtils.applyStatusBar(this, true, 1)
        // When the activity is recreated, the fragment manager already holds the tagged fragment,
        // so this check stops a second OrderFragment from being stacked on top.
        if (supportFragmentManager.findFragmentByTag("tag_order_fragment") == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container, OrderFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("arg_from_internal_ab_page", false)
                    }
                }, "tag_order_fragment"
            ).commitAllowingStateLoss()
        }
    }

    override fun rootView(): View = binding.root
}
