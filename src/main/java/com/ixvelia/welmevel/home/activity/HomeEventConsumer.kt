/*
 * Routes an event to its owner in one of two ways, picked by kind. Kind 0 reads a tab index from
 * an Intent's extras, shows that tab in HomePageActivity, hands the extras to that tab's fragment
 * and then calls handleUri. Any other kind passes WindowLayoutInfo to a FlutterView.
 */
package com.ixvelia.welmevel.home.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import io.flutter.embedding.android.FlutterView

/**
 * The kind value must match both T and the owner's class, because accept casts both and a mismatch
 * throws ClassCastException.
 */
class HomeEventConsumer<T>(private val owner: KeyEvent.Callback,
                           private val kind: Int): Consumer<T> {

    override fun accept(event: T) {
        when (kind) {
            0 -> {
                val intent = event as Intent
                val activity = owner as HomePageActivity
                // Get extra data passed in Intent
                intent.extras?.let {
                    val tab = it.getInt("index")
                    try {
                        // Switch to specific page (position)
                        val safeTab = if (tab in 0 until 4) {
                            tab
                        } else {
                            HomePageActivity.defaultIndex
                        }
                        activity.binding.viewPager.setCurrentItem(safeTab, false)
                        // Update BottomTabView state
                        activity.binding.bottomNavigation.toggleTab(safeTab, true)
                        // If this lookup throws, the catch skips setting the arguments, but the
                        // pager and tab changes above stay applied.
                        val fragment = activity.supportFragmentManager.fragments[safeTab]
                        fragment?.arguments = it
                    } catch (e: Throwable) {
                    }
                }
                // handle the uri received during app hot launch
                activity.handleUri()
            }
            else -> {
                // Pass window layout info to the FlutterView
                val flutterView = owner as FlutterView
                val info = event as WindowLayoutInfo
                flutterView.setWindowInfoListenerDisplayFeatures(info)
            }
        }
    }
}
