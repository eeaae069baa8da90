package lego

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Controller of one home block: it loads the block's data for the page that owns it and follows
 * that page's lifecycle. The list adapter forwards the page's lifecycle events unless the
 * controller manages its own (isLifecycleManaged); a pull to refresh calls refresh().
 */
open class LegoController(val lifecycleOwner: LifecycleOwner) {

    /**
     * True when the controller observes its owner itself, so the adapter must not forward events.
     */
    open fun isLifecycleManaged(): Boolean = false

    /**
     * The owner is still alive (not destroyed).
     */
    fun isAttached(): Boolean = lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED

    open fun isRefreshable(): Boolean = false

    open fun onCreate() {
        registerEventBus()
        onCreateRefresh()
    }

    open fun onStart() {
        onStartRefresh()
    }

    open fun onRestart() {}

    open fun onResume() {
        onResumeRefresh()
    }

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {
        unregisterEventBus()
        onDestroyRefresh()
    }

    // 下拉刷新
    open fun refresh() {}

    open fun onCreateRefresh() {}

    open fun onStartRefresh() {}

    open fun onResumeRefresh() {}

    open fun onDestroyRefresh() {}

    open fun registerEventBus() {}

    open fun unregisterEventBus() {}
}
