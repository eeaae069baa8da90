/*
 * A single TextWatcher whose behaviour is chosen by watchMode at construction. In ADD_VALUE,
 * BIND_INVITE and VERIFY_CODE modes, onTextChanged casts the stored callback to its dialog or view
 * and pushes the new text into it. Any other mode falls to afterTextChanged, which formats digits
 * as "NN/NN" in place. In that mode, watchState is the last string the watcher wrote, so its own
 * edits are recognised.
 */
package com.ixvelia.debugplugin.ui.pluginui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import app.report.StorageUtils
import com.ixvelia.welmevel.login.ui.BindInviteCodeDialog
import com.ixvelia.welmevel.login.view.CodeVerificationView
import java.util.Locale

class InputTextWatcher : TextWatcher {
    /**
     * Holds the callback in the three typed modes, but holds the last formatted string in the else
     * branch of afterTextChanged.
     */
    private var watchState: Any
    private val watchMode: Int

    companion object {
        const val ADD_VALUE = 0
        const val BIND_INVITE = 1
        const val VERIFY_CODE = 2
        const val BLANK = 3
    }

    constructor() {
        this.watchState = ""
        this.watchMode = BLANK
    }

    /**
     * The callback must match the mode: AddValueDialog, BindInviteCodeDialog or
     * CodeVerificationView. If it does not, the cast in onTextChanged throws.
     */
    constructor(callback: KeyEvent.Callback, watchMode: Int) {
        this.watchState = callback
        this.watchMode = watchMode
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (watchMode) {
            ADD_VALUE -> {
                val curText = text.toString()
                val dialog = watchState as AddValueDialog
                // currentInput is read by the confirm click, so it always holds the latest text.
                dialog.currentInput = curText
            }

            BIND_INVITE -> {
                // Any character outside ASCII letters and digits causes only the final character
                // to be dropped before uppercasing. For example, "ab#" becomes "AB".
                val curText = if (!text.isNullOrEmpty() && !text.toString()
                        .matches("^[0-9A-Za-z]+\$".toRegex())
                ) {
                    // 去除特殊字符
                    text.toString().substring(0, text?.length?.minus(1)?.coerceAtLeast(0) ?: 0)
                } else {
                    text.toString()
                }.uppercase(Locale.ROOT)
                val dialog = watchState as BindInviteCodeDialog
                dialog.viewBinding.ivClearCode.visibility = if (curText.isNotEmpty()) View.VISIBLE else View.GONE
                // The bottom sheet is activated only when bindInviteCodeValid returns non-null.
                dialog.viewBinding.drawableToolBottomSheetDialog.isActivated =
                    StorageUtils.bindInviteCodeValid(curText) != null
                // setText re-enters this watcher. The second pass sees text equal to curText and
                // skips this, so "ab" is written as "AB" once.
                if (curText != text.toString()) {
                    dialog.viewBinding.etInviteCode.setText(curText)
                }
                // The caret is moved to the end after any rewrite.
                dialog.viewBinding.etInviteCode.setSelection(
                    dialog.viewBinding.etInviteCode.text?.length ?: 0
                )
            }

            VERIFY_CODE -> {
                val curText = text?.toString() ?: ""
                val dialog = watchState as CodeVerificationView
                dialog.code = curText
                for (i in dialog.codeViews.indices) {
                    // only the box that takes the next character is enabled
                    val cursor = dialog.code.length.coerceAtLeast(0).coerceAtMost(dialog.codeLength - 1)
                    dialog.codeViews[i].isEnabled = i == cursor
                    dialog.codeViews[i].text = if (i < dialog.code.length) dialog.code[i].toString() else ""
                }
                // Reports on every change: true only at exactly codeLength characters, false
                // otherwise.
                if (dialog.code.length == dialog.codeLength) {
                    dialog.listener?.onInputComplete(true)
                } else {
                    dialog.listener?.onInputComplete(false)
                }
                dialog.refresh()
            }

            else -> {
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (watchMode) {
            VERIFY_CODE -> {
            }
            BIND_INVITE -> {
            }
            ADD_VALUE -> {
            }
            else -> {
                val input = s.toString()
                // The replace below fires afterTextChanged again; the result matches watchState,
                // so the watcher returns here.
                if (input == watchState) {
                    // 防止循环调用
                    return
                }
                val numericInput = input.replace("[^\\d]".toRegex(), "")
                // With more than four digits, the editable is trimmed after the fourth digit
                // instead of being reformatted.
                if (numericInput.length > 4) {
                    var digitCount = 0
                    // cutIndex is the position of the fifth digit. For "12/345" it is 5, leaving
                    // "12/34".
                    val cutIndex = input.indexOfFirst { it.isDigit() && ++digitCount > 4 }
                    s?.delete(cutIndex, s.length)
                } else {
                    // 添加斜杠
                    val formattedInput = StringBuilder()
                    // A slash goes before the third digit, and non-digits are discarded. So "1234"
                    // becomes "12/34", "123" becomes "12/3" and "12" stays "12".
                    for (i in numericInput.indices) {
                        if (i == 2) {
                            formattedInput.append("/")
                        }
                        formattedInput.append(numericInput[i])
                    }
                    // This is stored before the replace so that the nested call hits the early
                    // return.
                    watchState = formattedInput.toString()
                    s?.replace(0, s.length, formattedInput.toString())
                }
            }
        }
    }

    private fun validateEditable(editable: Editable?) {

    }

    private fun formatEditable(editable: Editable?) {
    }

    private fun applyEditable(editable: Editable?) {
    }

    private fun notifyTextInserted(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun notifyTextDeleted(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun notifyTextReplaced(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun notifyTextCleared(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun notifyTextCommitted(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
