/*
 * Wraps one child view in a full-width, content-high frame and forwards events to that child when
 * it implements ILegoComponentEvent: login and logout from a shared flow, refresh or load-more and
 * scroll events from ComponentEventBus, and the host's lifecycle events through the nested
 * observer. The wrapper is its own LifecycleOwner, whose registry moves to STARTED on attach and
 * back to CREATED on detach, so the login collection only runs while attached. Bus registrations
 * are made in onAttachedToWindow and undone in onDetachedFromWindow. The margin setters ignore
 * zero, and a child's nonzero marginBottom is copied onto the wrapper when the child is added.
 */
package com.ixvelia.welmevel.lego.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import events.LoginEvents as LoginStatusHolder
import com.ixvelia.welmevel.lego.interfaces.OnChildEventListener as ControllerBindable
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.FreshType
import com.ixvelia.welmevel.lego.event.LoginStatus
import com.ixvelia.welmevel.lego.event.RefreshEvent
import com.ixvelia.welmevel.lego.event.ScrollEvent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommentViewWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, backgroundRes: Int = 0
) : FrameLayout(context, attrs), ControllerBindable, LifecycleOwner {

    var openVisibleChange = false

    /**
     * Read in both onAttachedToWindow and onDetachedFromWindow, so it must be set before attach
     * and keep its value until detach for the scroll registration to be paired with its removal.
     */
    var openScrollChange = false

    /**
     * Filled on the first successful lookup and never reset, so later child changes are not seen.
     */
    private var cachedFirstChild: View? = null

    /**
     * Backs this view's own lifecycle; the init block's coroutine scope is tied to it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // flowWithLifecycle collects only while this view's registry is at least STARTED, and
        // collectLatest cancels a still-running handler when a newer status arrives.
        lifecycleScope.launch {
            LoginStatusHolder.loginStatusFlow.flowWithLifecycle(lifecycle).collectLatest {
                // With no child yet the status is dropped, not queued.
                val child = getFirstChild() ?:return@collectLatest
                val item =child as? ILegoComponentEvent
                when (it) {
                    LoginStatus.LOGIN -> item?.login()
                    LoginStatus.LOGOUT -> item?.logout()
                }
            }
        }

    }

    /**
     * Returns the cached child, otherwise the child at index 0, caching it; returns null while the
     * frame is empty.
     */
    fun getFirstChild(): View? {
        if (cachedFirstChild == null) {
            getChildAt(zeroIndex)?.let {
                cachedFirstChild = it
            }
        }
        return cachedFirstChild
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new observer is made on each attach and removed on detach or on ON_DESTROY.
        lifecycleObserver = LifecycleObserver(this)
        // Prefers the view-tree owner and falls back to the context when it is a LifecycleOwner,
        // such as an activity; with neither, no host events reach the child.
        lifecycleOwner = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner
        // Adding an observer to an owner already past CREATED replays the missed events, so an
        // attached child gets onCreate, onStart and onResume in order.
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver!!)
        setViewTreeLifecycleOwner(lifecycleOwner)
        ComponentEventBus.register(RefreshEvent::class, ::refresh)
        // Moving to STARTED lets the login flow collection begin or resume.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        if (openScrollChange){
            ComponentEventBus.register(ScrollEvent::class, ::onScrollChange)
        }


    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleObserver?.let {
            lifecycleOwner?.lifecycle?.removeObserver(it)
            lifecycleObserver = null
        }
        ComponentEventBus.unregister(RefreshEvent::class, ::refresh)
        // Dropping back to CREATED suspends the login collection until the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        if (openScrollChange){
            ComponentEventBus.unregister(ScrollEvent::class, ::onScrollChange)
        }

    }

    private fun refresh(event: RefreshEvent) {
        if (childCount == 0) return
        val child = getFirstChild() ?: return
        child.let {
            (it as? ILegoComponentEvent)?.apply {
                // Only FreshType.Refresh maps to onRefresh; every other type is treated as
                // load-more.
                if (event.freshType == FreshType.Refresh) this.onRefresh() else this.onLoadMore()
            }
        }
    }

    private fun onScrollChange(event: ScrollEvent) {
        getFirstChild()?.let {
            (it as? ILegoComponentEvent)?.onScrollChange(event.scrollX, event.scrollY)
        }
    }

    companion object {

        const val zeroIndex = 0
    }


    /**
     * Copies the added child's nonzero marginBottom onto the wrapper's own bottom margin; for
     * example 12.0 gives bottomMargin 12, while a value whose toInt() is 0, such as 0.6, leaves
     * the margin unchanged.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        val childItem = view as? ILegoComponentEvent
        childItem?.run {
            if (marginBottom.toInt() == 0) {
                null
            } else {
                marginBottom
            }
        }?.let {
            // Unlike the setters below, this cast is not caught and throws if the parent has given
            // non-margin layout params.
            with(layoutParams as ViewGroup.MarginLayoutParams) {
                bottomMargin = it.toInt()
                layoutParams = this

            }
        }


    }


    private var lifecycleObserver: LifecycleObserver? = null
    private var lifecycleOwner: LifecycleOwner? = null
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Zero is treated as "no change", so a margin cannot be cleared back to 0 through this; cast
     * failures are printed, not rethrown.
     */
    override fun setMarginBottom(value: Int) {
        Log.e("CommentViewWrapper", "setMarginBottom:${value}")
        if (value != 0)
            try {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = value
                    layoutParams = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun setMarginTop(value: Int) {
        if (value != 0)
            try {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = value
                    layoutParams = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun setVisible(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden wrapper takes no space in layout.
        visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Maps host lifecycle events to the matching calls on the wrapper's first child.
     */
    class LifecycleObserver(private val wrapper: CommentViewWrapper) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            val child = wrapper.getFirstChild()
            // Returns early when there is no child or it does not implement ILegoComponentEvent,
            // so those events are skipped.
            val item =child as? ILegoComponentEvent?:return
            with(item){
                when(event){
                    Lifecycle.Event.ON_CREATE-> onCreate()
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> onPause()
                    Lifecycle.Event.ON_STOP ->onStop()
                    Lifecycle.Event.ON_DESTROY -> {
                        onDestroy()
                        // The observer removes itself and clears the wrapper's field, so the later
                        // detach finds nothing to remove.
                        wrapper.lifecycleObserver?.apply {
                            wrapper.lifecycleOwner?.lifecycle?.removeObserver(this)
                            wrapper.lifecycleObserver = null
                        }

                    }
                    else -> {}
                }
            }

        }
    }

}
