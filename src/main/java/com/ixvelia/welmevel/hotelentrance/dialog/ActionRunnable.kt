/*
 * Runs one deferred action behind a single Runnable: the integer type picks a branch in run, and
 * target is cast to the class that branch expects, so a mismatched pair fails with
 * ClassCastException only when the runnable executes. Many branches act on views after layout,
 * such as sizing bottom sheets from measured heights, hiding overflowing tag rows or clearing
 * button press animations. Others forward to a method on the target, trim the disk cache under its
 * lock, or drain a task queue. Any type outside 0 through 20 falls into the TaskQueue branch.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.animation.StateListAnimator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import clickscan.ClickTracker
import clickscan.ClickableViews
import app.ui.layout.LayoutListener
import com.facebook.LoggingBehavior
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapter
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter
import com.ixvelia.welmevel.launch.LaunchActivity
import com.ixvelia.welmevel.login.ui.DeferredUiAction
import com.ixvelia.welmevel.login.view.CodeVerificationView
import com.ixvelia.welmevel.mine.adapter.MineTaskAdapter
import com.ixvelia.welmevel.mine.view.AutoTextView
import com.ixvelia.welmevel.web.view.WebViewLayout
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.welmevel.widget.RoundedCardView
import com.ixvelia.welmevel.widget.TagFlexboxLayout
import com.ixvelia.welmevel.widget.wheelview.WheelView
import com.ixvelia.regionpicker.ui.RegionPickerDialog
import shield.CrashShield
import app.events.DeferredTask
import flutterinit.EngineInitializer
import pending.TaskQueue
import sdkcore.CachedFile
import sdkcore.ClickHandler
import sdkcore.DiskCache
import sdkcore.FeatureCheck
import app.feature.FeatureGate
import app.feature.LogHolder
import sdkcore.ScheduledJob
import viewcheck.ViewCheck
import viewutil.RootViews
import java.io.File
import java.util.PriorityQueue

/**
 * Holds no state beyond target and type, and each run call repeats the chosen branch; a branch
 * that must act once keeps its own guard, as the region picker does with pendingScroll.
 */
class ActionRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {

        when (type) {

            0 -> {

                with(target as HotelGuestsDialog) {

                    // Reads the measured height, so this must run after a measure pass; before
                    // one, measuredHeight is 0 and the sheet would peek at 0.
                    behavior.peekHeight = binding.rootLayout.measuredHeight
                }
            }

            1 -> {

                with(target as LaunchActivity) {

                    // When the decor view has no root insets yet, for example before it is
                    // attached, the null chain falls through and 0 is stored in g_2 instead of the
                    // status bar's top inset.
                    com.facebook.appevents.cloudbridge.c_2.g_2 =

                        ViewCompat.getRootWindowInsets(window.decorView)
                            ?.getInsets(WindowInsetsCompat.Type.statusBars())
                            ?.top ?: 0
                }
            }

            2 -> {

                WebViewLayout.onStopInBackground(target as WebViewLayout)
            }

            3 -> {

                with(target as FleTextView) {

                    pendingDrawable?.let {

                        // Acts only when a drawable is pending; it is made current before
                        // applyDrawable runs, so applyDrawable works on the new drawable.
                        currentDrawable = it
                        applyDrawable()
                    }
                }
            }

            4 -> {

                with(target as RoundedCardView) {

                    setRadius(0f)
                }
            }

            5 -> {

                with(target as TagFlexboxLayout) {

                    // Hide the visible children that lie on rows beyond maxLines

                    var line = -1
                    // Rows are told apart by a change in child.top, and line starts at -1 so the
                    // first visible child always opens row 1. Example: with maxLines 2 and visible
                    // tops 0, 0, 40, 80, the child at 80 is on row 3 and is hidden.
                    var lineNumber = 0

                    for (index in 0 until childCount) {

                        val child = getChildAt(index)
                        // GONE children, including any hidden by an earlier run, are not counted
                        // toward any row.
                        if (child.visibility == View.GONE) continue

                        if (line != child.top) {

                            line = child.top
                            lineNumber++
                        }

                        // Counting assumes children sit in index order row by row; a child whose
                        // top equals the current row's stays on that row.
                        if (lineNumber > maxLines) {

                            child.visibility = View.GONE
                        }
                    }
                }
            }

            6 -> {

                (target as DeferredTask).invoke()
            }

            7 -> {

                with(target as RegionPickerDialog) {

                    // Once pendingScroll is set, every later run returns here, so the sheet is
                    // sized only once.
                    if (pendingScroll) return

                    behavior.peekHeight = viewBinding.rootLayout.measuredHeight
                    // postInvalidate only queues a redraw of the content view and may be called
                    // off the UI thread.
                    viewBinding.contentView.postInvalidate()
                    pendingScroll = true
                }
            }

            8 -> {

                (target as DeferredUiAction).invoke()
            }

            9 -> {

                with(target as LayoutListener) {

                    // Does nothing while CrashShield reports LayoutListener as shielded; a
                    // Throwable escaping the work below is handed to shieldException.
                    if (!CrashShield.isShielded(LayoutListener::class.java)) {

                        try {

                            // Ordinary exceptions are swallowed here and end the scan quietly;
                            // only throwables that are not Exceptions, such as Errors, reach the
                            // outer catch.
                            try {

                                // Both the root view and the activity come from the weak
                                // activityRef; if either is gone, no view gets a tracker.
                                val rootRef = RootViews.find(activityRef.get())
                                val activity = activityRef.get()

                                if (rootRef != null && activity != null) {

                                    for (leafView in ClickableViews.collect(rootRef)) {

                                        if (ViewCheck.shouldSkip(leafView)) {

                                            continue
                                        }

                                        // Fetch text of the possible target.

                                        val text: String = ClickableViews.textOf(leafView)

                                        // Only views whose text has 1 to 300 characters get a
                                        // tracker, tagged with the activity's local class name.
                                        if (text.isNotEmpty() && text.length <= 300) {

                                            ClickTracker.attach(leafView, rootRef, activity.localClassName)
                                        }
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        } catch (e: Throwable) {

                            CrashShield.shieldException(LayoutListener::class.java, e)
                        }
                    }
                }
            }

            10 -> {

                // Nothing is done for this type beyond the type check
                target as WheelView
            }

            11 -> {

                CodeVerificationView.startCursorBlink(target as CodeVerificationView)
            }

            12 -> {

                (target as io.flutter.plugin.platform.q_2).g(false)
            }

            13 -> {

                ScheduledJob.runJob(target as ScheduledJob)
            }

            14 -> {

                with(target as FeatureCheck) {

                    // Looks up the gate by databaseKey and passes the result straight to
                    // enableCallback on the thread running this runnable.
                    val enabled = FeatureGate.isEnabled(databaseKey)
                    enableCallback.onResult(enabled)
                }
            }

            15 -> {

                with(target as DiskCache) {

                    // The flag is cleared under cacheInitializedSignal before trimming, so any
                    // thread that reads it under the same lock sees the trim in progress.
                    cacheInitializedSignal.lock()
                    try {
                        cacheInitializationComplete = false
                    } finally {
                        cacheInitializedSignal.unlock()
                    }

                    try {
                        LogHolder.log(
                            LoggingBehavior.CACHE,
                            "J",
                            "trim started"
                        )
                        // The queue orders entries by CachedFile's own comparison; the removal
                        // loop below always deletes the head first.
                        val pq = PriorityQueue<CachedFile>()
                        var cacheByteSize: Long = 0
                        var cacheByteCount: Long = 0
                        // listFiles returns null when cacheDir cannot be listed; both totals then
                        // stay 0 and nothing is removed.
                        val cachedFiles =
                            cacheDir.listFiles(ClickHandler.cacheFileFilter)
                        if (cachedFiles != null) {
                            for (file in cachedFiles) {
                                val information = CachedFile(file)
                                pq.add(information)
                                LogHolder.log(
                                    LoggingBehavior.CACHE, "J",
                                    "  trim considering time=" + information.modified + " name=" + file.name
                                )

                                cacheByteSize += file.length()
                                cacheByteCount++
                            }
                        }
                        // Deletes files until no more than 1048576 bytes and 1024 files remain.
                        // Example: 1030 files of 100 bytes total 103000 bytes, so only the count
                        // limit applies and 6 files go. The queue cannot run empty here, because
                        // every counted file was added to it.
                        while (cacheByteSize > 1048576 ||
                            cacheByteCount > 1024
                        ) {
                            val file: File = pq.remove().file
                            LogHolder.log(
                                LoggingBehavior.CACHE,
                                "J",
                                "  trim removing " + file.name
                            )
                            // The size is subtracted before delete, since File.length reads 0 once
                            // the file is gone.
                            cacheByteSize -= file.length()
                            cacheByteCount--
                            file.delete()
                        }
                    } finally {
                        // Sits in finally, so threads waiting on cacheInitializedCondition are
                        // woken even when the trim throws.
                        cacheInitializedSignal.lock()
                        try {
                            cacheInitializedCondition.signalAll()
                        } finally {
                            cacheInitializedSignal.unlock()
                        }
                    }
                }
            }

            16 -> {

                with(target as MineTaskAdapter.ViewHolder) {

                    // Right padding equal to trailingView's width keeps the title text from
                    // running under it; that width is 0 until the trailing view has been laid out.
                    binding.titleText.setPadding(
                        0, 0, binding.trailingView.width, 0
                    )
                }
            }

            17 -> {

                (target as AutoTextView).showNextItem()
            }

            18 -> {

                with(target as com.airbnb.lottie.g) { (c as EngineInitializer).flutterJni.prefetchDefaultFontManager() }
            }

            19 -> {

                with(target as CouponDialogAdapter.ViewHolder) {

                    with(binding.actionButton) {

                        // An empty StateListAnimator replaces the button's state-driven press
                        // animation, and the touch listener is cleared so touches fall back to the
                        // view's normal handling.
                        stateListAnimator = StateListAnimator()
                        setOnTouchListener(null)
                    }
                }
            }

            20 -> {

                with(target as DiscountDialogAdapter.ViewHolder) {

                    with(binding.actionButton) {

                        // Same treatment as type 19, applied to the discount dialog's action
                        // button.
                        stateListAnimator = StateListAnimator()
                        setOnTouchListener(null)
                    }
                }
            }

            else -> {

                with(target as TaskQueue) {

                    // Runs queued items in order while none is active; an action that sets
                    // activeItem stops the loop once that action has been removed.
                    while (pendingItems.isNotEmpty() && activeItem == null) {

                        val fingerId = pendingItems[0]
                        fingerId.action.run()
                        // The item is removed only after its action returns, so an action that
                        // throws stays at index 0.
                        pendingItems.removeAt(0)
                    }
                }
            }
        }
    }
}
