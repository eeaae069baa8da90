package com.ixvelia.welmevel.order.fragment

import android.view.View
import com.ixvelia.welmevel.order.R
import kotlin.reflect.full.a_2

// Clicks on the order page's fixed views: back closes the page, the service card opens the
// customer-service entry loaded by OrderViewModel.getServiceEntryConfig.
object InitViewClick {
    fun handleClick(fragment: OrderFragment, view: View?) {
        when (view?.id) {
            R.id.iv_back -> fragment.activity?.finish()
            R.id.cv_service -> {
                val url = fragment.viewModel.serviceEntry.value?.jumpUrl
                if (!url.isNullOrEmpty()) a_2.U(url).navigate(fragment.requireActivity())
            }
        }
    }
}
