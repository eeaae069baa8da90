/*
 * Base for activities that pins the font scale to 1.0 before the context is attached. In onCreate,
 * a subclass can name a root view that then takes the system-bar insets chosen by paddingType() as
 * its padding.
 */
package com.ixvelia.welmevel.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import viewutils.adjustForStatusBar

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * 未适配的页面的 insetView 边距0
         */
        const val defaultPadding = 0
    }

    /**
     * Inset types used to pad rootView(); navigation bars unless a subclass overrides this.
     */
    open fun paddingType(): Int = WindowInsetsCompat.Type.navigationBars()

    fun adjustToolbarForStatusBar(view: View) {
        view.adjustForStatusBar()
    }

    /**
     * Called right after super.onCreate, so a subclass must be able to return its view by then;
     * the default null skips inset handling.
     */
    open fun rootView(): View? = null

    public override fun attachBaseContext(newBase: Context) {
        // Copy the incoming configuration so only fontScale changes, and text ignores the system
        // font-size setting.
        val newOverride = Configuration(newBase.resources.configuration)
        newOverride.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(newOverride))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView()?.let { view ->
            // 注册为需要修改的view
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
                val insets = windowInsets.getInsets(paddingType())
                view.updatePadding(left = insets.left, top = insets.top, right = insets.right, bottom = insets.bottom)
                // Returning CONSUMED keeps these insets from also reaching the root view's
                // children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
