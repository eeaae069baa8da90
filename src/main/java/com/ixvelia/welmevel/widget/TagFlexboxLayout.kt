/*
 * Lays out tag views left to right, wrapping onto new rows. After each setTags call, every child
 * on a row past maxLines is hidden. The hiding runs in a task posted to the view, later than
 * setTags itself, and reads each child's top to tell the rows apart. Children hidden this way stay
 * GONE and are skipped by later passes.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

// 自定义 FlexboxLayout 用于显示标签，可选最大行数
class TagFlexboxLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Lets the layout be inflated from XML with no default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Int.MAX_VALUE 表示不限，>0 表示最多显示多少行
    private var maxLines: Int = Int.MAX_VALUE

    init {
        // 设置换行模式
        flexWrap = FlexWrap.WRAP
        // 设置主轴对齐方式
        justifyContent = JustifyContent.FLEX_START
        // 设置侧轴对齐方式
        alignItems = AlignItems.FLEX_START
    }

    /**
     * 设置最大显示行数，Int.MAX_VALUE 表示不限
     */
    fun setMaxLines(max: Int) {
        // Only the pass that setTags posts reads this value, so a change applies from the next
        // setTags call.
        this.maxLines = max
    }

    /**
     * 供外部设置标签内容
     */
    fun setTags(tags: List<View>) {
        // An empty list keeps the current children, but the row pass below still runs over them.
        if (tags.isNotEmpty()) {
            removeAllViews()
            for (view in tags) {
                addView(view)
            }
        }
        // 等待布局完成后处理
        post {
            // Rows beyond maxLines are hidden; a row starts where a visible child's top changes
            var line = -1
            // Example with maxLines 2 and visible tops 0, 0, 40, 40, 80: the rows count 1, 1, 2,
            // 2, 3, so only the last child is hidden. line starts at -1, so the first child always
            // opens row 1.
            var lineNumber = 0
            children.filter { it.visibility != View.GONE }.forEach { child ->
                if (line != child.top) lineNumber++.also { line = child.top }
                if (lineNumber > maxLines) child.visibility = View.GONE
            }
        }
    }
}
