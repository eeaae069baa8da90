package com.ixvelia.welmevel.base.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.ixvelia.welmevel.base.datareport.ReporterLifecycleObserver
import app.registry.ItemRegistry

/**
 * Every fragment instance adds the same shared registry observers, so each observer receives
 * lifecycle events from many fragments at once.
 */
open class BaseFragment : Fragment {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lifecycle-aware 上报（fragment）
        lifecycle.addObserver(ReporterLifecycleObserver())
        // 注册全局的生命周期观察者
        ItemRegistry.items.forEach { observer ->
            lifecycle.addObserver(observer as DefaultLifecycleObserver)
        }
    }

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId) {
    }
}
