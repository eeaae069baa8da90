/*
 * Base activity for the debug pages; it wires up a title bar each time content is set. It finds
 * the bar by resource-name id, draws the window edge to edge with a transparent status bar, pads
 * the bar by the status-bar inset and binds back buttons to finish. The bar it finds is kept in
 * toolbarView, so setDebugTitle and setRightButton only take effect after setContentView has found
 * one. setupToolbar and setupImmersiveOnly serve pages whose bar uses other ids, or that have no
 * bar.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * 调试工具专用基础 Activity
 * 提供统一的 Toolbar 绑定和沉浸式状态栏处理
 */
abstract class DebugBaseActivity : androidx.appcompat.app.AppCompatActivity() {
    /**
     * Bar found by the last bindToolbar call; it stays null when none of the three ids resolve to
     * a view, and then the title and right-button helpers do nothing.
     */
    private var toolbarView: View? = null

    /**
     * Both setContentView variants bind the bar right after the content is set, since the lookups
     * need the new view tree.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        bindToolbar()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindToolbar()
    }

    // --- Toolbar Management ---

    /**
     * 绑定 Toolbar
     *
     * 依次按 id debug_toolbar、toolbar、top_layout 查找标题栏，找到后做状态栏沉浸，
     * 并 **只绑定返回** —— 标题由各业务 Activity 显式调用 setDebugTitle() 设定。返回按钮由本类统一绑定 finish()。
     */
    private fun bindToolbar() {
        // Priority: debug_toolbar -> toolbar -> top_layout
        val toolbarId = resources.getIdentifier("debug_toolbar", "id", packageName)
        // getIdentifier returns 0 when no id of that name exists in this package; a null result
        // here moves on to the next name in priority order.
        var toolbar = findViewById<View>(toolbarId)
        if (toolbar == null) {
            val fallbackToolbarId = resources.getIdentifier("toolbar", "id", packageName)
            toolbar = findViewById<View>(fallbackToolbarId)
            if (toolbar == null) {
                val actionBarId = resources.getIdentifier("top_layout", "id", packageName)
                toolbar = findViewById<View>(actionBarId)
            }
        }

        toolbarView = toolbar

        toolbar?.let {
            setupStatusBar(it, null)
            // Bind back button
            val backIds = listOf("debug_toolbar_back", "iv_back", "iv_title_back")
            // All three back ids are tried, so a bar holding several of them gets finish() on each
            // one, and ids missing from the package (0) are skipped.
            backIds.forEach { idName ->
                val backId = resources.getIdentifier(idName, "id", packageName)
                if (backId != 0) {
                    it.findViewById<View?>(backId)?.setOnClickListener { finish() }
                }
            }
        }
    }

    /**
     * 状态栏沉浸 + Inset 处理:
     * 1) 窗口布满全屏、透明状态栏
     * 2) darkMode 非 null 时按其设置状态栏图标深浅，否则使用浅色图标
     * 3) 在 toolbar 上监听 inset，用状态栏高度作为顶部内边距
     * 4) 给内容区外层（content 的第一个子视图）设置 inset 监听
     */
    private fun setupStatusBar(toolbar: View?, darkMode: Boolean?) {
        // The layout is edge to edge, so content draws under the status bar and the inset
        // listeners below must provide the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        darkMode?.let {
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = it
        } ?: run {
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = false
        }

        if (toolbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding is replaced: for example, a 24 px status bar sets the top
                // padding to 24, discarding the layout's own top padding. The insets are returned
                // unconsumed, so children still receive them.
                v.updatePadding(top = barInsets.top)
                insets
            }
            ViewCompat.requestApplyInsets(toolbar)
        }

        // 内容区（content 的第一个子视图）的 inset 监听
        val contentPane = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        contentPane?.let {
            // The listener returns the insets untouched and sets no padding; installing it
            // replaces the view's default inset handling, such as fitsSystemWindows padding.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                insets
            }
        }
    }

    /**
     * 设置标题
     */
    fun setDebugTitle(title: String) {
        // Every title id found in the bar gets the text; nothing happens while toolbarView is
        // null.
        listOf("debug_toolbar_title", "toolbar_title").forEach { idName ->
            val id = resources.getIdentifier(idName, "id", packageName)
            if (id != 0) {
                toolbarView?.findViewById<TextView?>(id)?.text = title
            }
        }
    }

    /**
     * 设置右侧操作按钮
     * @param text 按钮文字
     * @param onClick 点击事件
     */
    fun setRightButton(text: String, onClick: () -> Unit) {
        // 优先尝试调试工具的容器
        val id = resources.getIdentifier("debug_toolbar_right_container", "id", packageName)
        if (id == 0) return
        // Returns silently when the container id or the bar is absent; the container is cleared
        // first, so repeated calls leave just one button.
        val container = toolbarView?.findViewById<FrameLayout?>(id) ?: return

        // 清除旧按钮
        container.removeAllViews()

        val tv = TextView(this).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 16f
            // dp to px padding
            val paddingH = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
            ).toInt()
            val paddingV = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
            ).toInt()
            // Padding is converted from dp to px for the screen density: at density 2.0, 12dp and
            // 8dp become 24 px and 16 px, and toInt() truncates fractions.
            setPadding(paddingH, paddingV, paddingH, paddingV)
            setOnClickListener { onClick() }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        container.addView(tv)
    }

    // --- 工具类页面适配方法 ---

    /**
     * 只做状态栏沉浸，不绑定任何标题栏。
     * @param darkMode 状态栏图标深浅（可选，null 时使用浅色图标）
     */
    fun setupImmersiveOnly(darkMode: Boolean? = null) {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Clears fitsSystemWindows on the content frame so it adds no inset padding of its own
        // under the edge-to-edge window.
        contentView?.fitsSystemWindows = false

        setupStatusBar(null, darkMode)
    }

    /**
     * 为 Toolbar 设置标题、返回按钮和状态栏沉浸
     * @param toolbar 工具栏视图
     * @param title 标题文字（可选）
     * @param darkMode 状态栏图标深浅（可选，null 时使用浅色图标）
     * @param showBack 是否绑定返回按钮（默认 true）
     */
    fun setupToolbar(toolbar: View, title: String? = null, darkMode: Boolean? = null, showBack: Boolean = true) {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        contentView?.fitsSystemWindows = false

        setupStatusBar(toolbar, darkMode)

        title?.let {
            // Title ids are tried in order and the first TextView found gets the title; a view
            // that is not a TextView, or a reflection failure, moves on to the next id.
            val titleIds = listOf(
                toolbar.context.resources.getIdentifier("toolbarTitle", "id", toolbar.context.packageName),
                toolbar.context.resources.getIdentifier("tv_title", "id", toolbar.context.packageName),
                toolbar.context.resources.getIdentifier("title", "id", toolbar.context.packageName)
            )
            for (id in titleIds) {
                if (id == 0) continue
                val titleView = toolbar.findViewById<View?>(id) ?: continue
                try {
                    val textViewClass = Class.forName("android.widget.TextView")
                    if (textViewClass.isAssignableFrom(titleView.javaClass)) {
                        val method = titleView.javaClass.getMethod("setText", CharSequence::class.java)
                        method.invoke(titleView, it)
                        break
                    }
                } catch (e: Exception) {}
            }
        }

        if (showBack) {
            val backIds = listOf(
                toolbar.context.resources.getIdentifier("iv_back", "id", toolbar.context.packageName),
                toolbar.context.resources.getIdentifier("ivTitleBack", "id", toolbar.context.packageName),
                toolbar.context.resources.getIdentifier("btn_back", "id", toolbar.context.packageName)
            )
            // Unlike bindToolbar, only the first back view found is bound, and then the method
            // returns.
            for (id in backIds) {
                if (id == 0) continue
                val backView = toolbar.findViewById<View?>(id) ?: continue
                backView.setOnClickListener { finish() }
                return
            }
        }
    }
}
