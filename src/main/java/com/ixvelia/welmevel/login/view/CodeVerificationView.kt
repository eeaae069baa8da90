/*
 * Turns one edit field into a six-box verification-code entry. Every text change in the field is
 * copied into text, spread one character per box, and reported to codeCheckListener as complete or
 * not. A separate cursor image is moved under the next box to fill. It blinks through a
 * ValueAnimator while the field has focus. Focus changes, requestInputFocus and hideCursor start
 * or stop that blink. The window attach and detach callbacks install and release the focus and
 * blink listeners that startCursorBlink needs.
 */
package com.ixvelia.welmevel.login.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.doOnTextChanged
import callback.StateChangeListener
import com.ixvelia.welmevel.login.databinding.LoginLayoutCodeVerificationViewBinding

class CodeVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding by lazy {
        LoginLayoutCodeVerificationViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Must match the number of entries in digitViews, because cursor positions are clamped to
     * codeLength - 1 and used as an index into that array.
     */
    val codeLength = 6

    // 使用数组来管理，方便取值
    val digitViews: Array<TextView> = arrayOf(
        viewBinding.tvCode1, viewBinding.tvCode2, viewBinding.tvCode3,
        viewBinding.tvCode4, viewBinding.tvCode5, viewBinding.tvCode6
    )

    /**
     * Holds the single current blink animation; each call to startCursorBlink cancels it and
     * replaces it.
     */
    private var cursorAnimator: ValueAnimator? = null
    private var cursorBlinkListener: ValueAnimator.AnimatorUpdateListener? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null

    // UI回调
    var codeCheckListener: StateChangeListener? = null
    /**
     * Setting this from outside pushes the value into the edit field. The field's watcher then
     * assigns the same string back, and that second assignment finds the field already equal, so
     * the round trip stops after one pass.
     */
    var text: String = ""
        set(value) {
            field = value
            // The edit field's own watcher sets text too; only a different value is written back.
            if (viewBinding.editCode.text.toString() != field) viewBinding.editCode.setText(field)
        }

    init {
        // The field's own caret is hidden; the blinking ivCursor image marks the input position
        // instead.
        viewBinding.editCode.isCursorVisible = false
        viewBinding.editCode.isLongClickable = false
        // A tap on the field only reaches the click tracker.
        viewBinding.editCode.setOnClickListener { }

        // Each change fills the six boxes, moves the cursor and tells the listener whether the
        // code is complete.
        viewBinding.editCode.doOnTextChanged { charSequence, _, _, _ ->
            val str = charSequence?.toString() ?: ""
            text = str
            // Example: "123" enables only box index 3, shows digits in boxes 0 to 2 and reports
            // false. "123456" clamps the position to 5, fills all six boxes and reports true.
            digitViews.forEachIndexed { index, digit ->
                val currentPosition = text.length.coerceAtLeast(0).coerceAtMost(codeLength - 1)
                digit.isEnabled = index == currentPosition
                digit.text = if (index < text.length) text[index].toString() else ""
            }
            codeCheckListener?.onStateChanged(text.length == codeLength)
            updateCursorPosition()
        }

        // Losing focus hides the cursor and stops its animation. Gaining focus restarts the blink
        // and asks for the soft keyboard.
        focusChangeListener = View.OnFocusChangeListener { _, _ ->
            if (!viewBinding.editCode.hasFocus()) {
                viewBinding.ivCursor.visibility = View.GONE
                cursorAnimator?.cancel()
            } else {
                startCursorBlink()
            }
        }
        viewBinding.editCode.onFocusChangeListener = focusChangeListener

        cursorBlinkListener = ValueAnimator.AnimatorUpdateListener {
            updateCursorAlpha(it)
        }
    }

    // 供外部调用以隐藏光标
    fun hideCursor() {
        // 1. 让 EditText 失去焦点
        viewBinding.editCode.clearFocus()

        // 2. 停止动画
        cursorAnimator?.cancel()

        // 3. 隐藏光标图标
        viewBinding.ivCursor.visibility = View.GONE
    }

    /**
     * Copies the animator's current value into the cursor alpha only while the cursor is shown;
     * runCatching drops any exception from the cast or the view access.
     */
    private fun updateCursorAlpha(valueAnimator: ValueAnimator) {
        runCatching {
            if (viewBinding.ivCursor.visibility == View.VISIBLE) {
                viewBinding.ivCursor.alpha = valueAnimator.animatedValue as Float
            }
        }
    }

    /**
     * Anchors ivCursor's start and end to those of the box at text.length, clamped to 0..5. It
     * does this by cloning the root's current constraints, changing the two connections and
     * reapplying them. The cursor is hidden only once all six digits are present.
     */
    fun updateCursorPosition() {
        var position = text.length
        if (position < 0) position = 0
        if (position > codeLength - 1) position = codeLength - 1

        val set = ConstraintSet()
        set.clone(viewBinding.root)

        // 将光标的左右两边锁定在对应TextView的左右两边
        set.connect(viewBinding.ivCursor.id, ConstraintSet.START, digitViews[position].id, ConstraintSet.START)
        set.connect(viewBinding.ivCursor.id, ConstraintSet.END, digitViews[position].id, ConstraintSet.END)

        set.applyTo(viewBinding.root)

        if (position == codeLength - 1 && text.length == codeLength) {
            viewBinding.ivCursor.visibility = View.GONE
        } else {
            viewBinding.ivCursor.visibility = View.VISIBLE
        }
    }

    /**
     * The blink starts 500 ms after the focus request. startCursorBlink checks focus again, so
     * nothing starts if focus was lost in the meantime.
     */
    fun requestInputFocus() {
        // 1. 先让 EditText 获取焦点，不改变可见性
        viewBinding.editCode.requestFocus()
        // 2. 延迟发送信号，发送显示输入框信号
        viewBinding.editCode.postDelayed({
            startCursorBlink()
        }, 500)
    }

    private fun startCursorBlink() {
        // Detached (listener released): no animator is started with a null update listener.
        val blinkListener = cursorBlinkListener ?: return
        if (viewBinding.editCode.hasFocus()) {
            cursorAnimator?.cancel()
            cursorAnimator?.removeAllUpdateListeners()
            // 创建一个从 1 到 0 的动画，并设置为闪烁效果
            cursorAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 500  // 闪烁的速度（毫秒）
                removeAllUpdateListeners()
                addUpdateListener(blinkListener)
                start()
            }

            // The keyboard is requested only on this path, where the field holds focus and the
            // blink has started.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewBinding.editCode, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Restores what onDetachedFromWindow released, so focus changes and startCursorBlink work
     * again after reattaching. codeCheckListener is not restored here and must be set again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.editCode.onFocusChangeListener = focusChangeListener
        cursorBlinkListener = ValueAnimator.AnimatorUpdateListener {
            updateCursorAlpha(it)
        }
    }

    /**
     * Cancelling the animator and removing its listeners stops alpha updates once the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.editCode.onFocusChangeListener = null
        cursorBlinkListener = null
        cursorAnimator?.cancel()
        cursorAnimator?.removeAllUpdateListeners()
        codeCheckListener = null
    }

    internal fun setCodeCheckListener(listener: StateChangeListener) {
        codeCheckListener = listener
    }

    companion object {
        /** Read by the shared click listener (city/flight/CityClickListener) before it reports a click. */
        const val DEFAULT_VALUE = 0
    }
}
