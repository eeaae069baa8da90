/*
 * Runs a polling translation loop over on-screen TextViews and EditTexts. traverseViews registers
 * views into viewTextMap, keyed by view hashCode, each with a ViewTextInfo recording source and
 * applied text. start then reposts a main-thread task every interval that calls
 * I18nViewHooker.hookViews and translateText. translateText drops gone views, queues untranslated
 * texts, hints and span segments, and sends them to I18nImmersiveUtils.textTran; results are keyed
 * by String.hashCode and applied by update on the main dispatcher. A per-view TextWatcher refills
 * numbers into translated span text, and stop cancels the loop and restores source text.
 */
package com.ixvelia.welmevel.i18nImmersive.utils

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object I18nImmersiveHelper {

    /**
     * Per-view record: sourceText and sourceHint hold what the view showed at registration and are
     * restored by stop; text and hint hold the last value this object set; locale is the language
     * of that value, starting at the source language; span holds the List of TextSegment extracted
     * from spanned text, null for plain text, or an empty string for EditText.
     */
    data class ViewTextInfo(
        val viewRef: WeakReference<View>,
        var sourceText: CharSequence?,
        var sourceHint: CharSequence?,
        var text: CharSequence?,
        var hint: CharSequence?,
        var locale: String?,
        var span: Any?
    )

    /**
     * Registered views keyed by View.hashCode; entries hold only weak references, and
     * translateText removes entries whose view is collected, detached or hidden.
     */
    private val viewTextMap = mutableMapOf<Int, ViewTextInfo>() // 缓存的 View
    /**
     * Delay in milliseconds before the first pass and between passes of the loop in start.
     */
    private const val I18N_IMMERSIVE_LOOP_LIMIT = 1000L // 刷新间隔
    private val mHandler = Handler(Looper.getMainLooper()) // 主线程 Handler
    private val numberRegex = Regex("\\d")
    /**
     * Weak keys so watched views are not kept alive; the map only records which views already
     * carry the watcher.
     */
    private val watchedViews = WeakHashMap<TextView, Boolean>() // 已添加监听的 View

    /**
     * 添加 Text 变化监听
     */
    private fun addTextWatcher(textView: TextView) {
        // put returns the previous value, so a non-null result means the watcher was already added
        // and each TextView gets at most one listener.
        if (watchedViews.put(textView, true) != null) {
            return
        }
        textView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reacts only for views tagged as span text whose new text contains a digit; other
            // text changes are left to the next translateText pass.
            override fun afterTextChanged(s: Editable?) {
                // 未开启翻译或文本为空时不处理
                if (I18nImmersive.translateLocale.isEmpty() || s.isNullOrEmpty()) {
                    return
                }

                // tag 不为空
                if (textView.tag == null) {
                    return
                }

                // tag 是 SpanText
                if (textView.tag != "i18n_immersive_span_text") {
                    return
                }

                // 包含有数字
                if (!hasNumber(textView.text.toString())) {
                    return
                }

                // The entry may be missing; cacheTranslateText returns on a null info.
                val info = viewTextMap[textView.hashCode()]
                // Any Exception from rebuilding the spannable is swallowed so a text change does
                // not propagate an error to the caller.
                try {
                    cacheTranslateText(info)
                } catch (e: Exception) {
                    // 更新失败时忽略
                }
            }
        })
    }

    /**
     * 检查是否包含数字
     */
    fun hasNumber(text: String): Boolean {
        return numberRegex.containsMatchIn(text)
    }

    /**
     * 查找字符串中的数字的位置 返回 (起始位置, 结束位置, 长度)
     */
    fun findNumberPositions(input: String): List<Triple<Int, Int, Int>> {
        // Each match is a maximal digit run; for "Pay 25 now" the result is [(4, 5, 2)], where the
        // end index is inclusive.
        var regex = Regex("\\d+")
        return regex.findAll(input).map { matchResult ->
            Triple(matchResult.range.first, matchResult.range.last, matchResult.value.length)
        }.toList()
    }

    /** One number found by findNumberPositions: (start, inclusive end, length). */
    fun replaceMatch(matchResult: MatchResult): Triple<Int, Int, Int> =
        Triple(matchResult.range.first, matchResult.range.last, matchResult.value.length)

    /**
     * 清除翻译文本
     */
    private fun cleanTranslateText() {
        // Iterates a copy so entries can be removed while looping; every entry is removed whether
        // or not its view is restored.
        viewTextMap.toList().forEach { (key, info) ->
            val view = info.viewRef.get()
            // Only attached, visible views are restored; detached or hidden ones are just dropped
            // from the map.
            if (view != null && view.isAttachedToWindow && view.visibility == View.VISIBLE) {
                if (view is EditText) {
                    info.locale = I18nImmersiveUtils.sourceLanguage()
                    view.hint = info.sourceHint
                } else if (view is TextView) {
                    info.locale = I18nImmersiveUtils.sourceLanguage()
                    // Text is restored only if the view still shows the text this object set, so
                    // text the app changed since is kept.
                    if (TextUtils.equals(view.text?.toString(), info.text?.toString())) {
                        view.text = info.sourceText
                    }
                    view.hint = info.sourceHint
                }
            }
            viewTextMap.remove(key)
        }
    }

    /**
     * 在主线程更新翻译后的文本
     */
    private fun updateText(target: String, map: Map<Int, String>) {
        // Launches on the main dispatcher because update sets view text and hint.
        CoroutineScope(Dispatchers.Main).launch {
            update(target, map)
        }
    }

    fun update(target: String, map: Map<Int, String>) {
        // Results for a locale other than the current target, such as after a language switch
        // while a request was pending, are dropped.
        if (!TextUtils.equals(target, I18nImmersive.translateLocale)) {
            return
        }

        viewTextMap.forEach { item ->

            val key = item.key
            val info = item.value
            val view = info.viewRef.get()

            if (view is EditText) {
                // 更新 Hint
                val newTextHint = map[view.hint.toString().hashCode()]
                newTextHint?.let {
                    info.locale = target
                    info.hint = newTextHint
                    view.hint = newTextHint
                }
            } else if (view is TextView) {
                // 更新 Text
                if (!view.text.isNullOrEmpty()) {
                    // 避免重复翻译
                    val isRepeatTranslation =
                        TextUtils.equals(info.locale, I18nImmersive.translateLocale) && TextUtils.equals(
                            view.text.toString(),
                            info.text
                        )
                    if (!isRepeatTranslation) {
                        // 检查是否包含 SpannableString
                        if (I18nSpanUtils.hasSpan(view.text) && info.span != null) {
                            // Segments were stored by translateText or addViewSafely; each
                            // segment's target is filled from the map, and a target set in an
                            // earlier pass is kept when this result lacks it.
                            val segments = info.span as List<I18nSpanUtils.TextSegment>
                            var allTranslated = true
                            segments.forEach { segment ->
                                val text = map[segment.text.hashCode()]
                                text?.let {
                                    segment.target = text
                                }
                                if (segment.target.isNullOrEmpty()) {
                                    allTranslated = false
                                }
                            }

                            // The spannable is rebuilt only once every segment has a target, so
                            // partly translated span text is not shown.
                            if (allTranslated) {
                                val newSpannable = I18nSpanUtils.buildTranslatedSpannable(segments)
                                // Keeps clickable spans in the rebuilt text responding to taps.
                                view.movementMethod = LinkMovementMethod.getInstance()
                                info.locale = target
                                info.text = newSpannable
                                view.text = newSpannable
                            }
                        } else {
                            // 更新 Text
                            val newText = map[view.text.toString().hashCode()]
                            newText?.let {
                                info.locale = target
                                info.text = newText
                                view.text = newText
                            }
                        }
                    }
                }

                if (!view.hint.isNullOrEmpty()) {
                    // 更新 Hint
                    val newTextHint = map[view.hint.toString().hashCode()]
                    newTextHint?.let {
                        info.locale = target
                        info.hint = newTextHint
                        view.hint = newTextHint
                    }
                }
            }
        }
    }

    /**
     * 开始定时翻译
     */
    fun start() {
        // 启动定时器
        val runnable = object : Runnable {
            // Reposts itself after each pass, so the loop runs until stop clears the handler's
            // callbacks.
            override fun run() {
                //  1. 持续扫描控件树，对新出现的控件进行翻译
                I18nViewHooker.hookViews()

                //  2. 控件翻译
                translateText()

                //  3. 再次执行扫描
                mHandler.postDelayed(this, I18N_IMMERSIVE_LOOP_LIMIT)
            }
        }
        // The first pass runs one interval after start, not immediately.
        mHandler.postDelayed(runnable, I18N_IMMERSIVE_LOOP_LIMIT)
    }

    /**
     * 翻译文本
     */
    fun translateText() {
        val originTexts = mutableListOf<String>()
        // Iterates a copy because views that are gone, detached or hidden are removed from the map
        // during the loop.
        viewTextMap.toList().forEach { (key, info) ->
            val view = info.viewRef.get()
            if (view == null || !view.isAttachedToWindow || view.visibility != View.VISIBLE) {
                // View 被回收了
                viewTextMap.remove(key)
                return@forEach
            }

            // 在启动翻译后产生的控件，需要重复检查该开关。
            if (I18nImmersive.translateLocale.isEmpty()) {
                // This returns from translateText itself, not just the lambda, so with no target
                // locale no request is sent for any view.
                return
            }

            if (view is EditText) {
                // 如果是 EditText，更新 Hint
                val isRepeatTranslation =
                    TextUtils.equals(info.locale, I18nImmersive.translateLocale)
                if (!isRepeatTranslation) {
                    // 没有 Hint 不进行翻译
                    if (view.hint == null || view.hint.isNullOrEmpty()) {
                        return@forEach
                    }
                    // 将需要翻译的文本添加到列表
                    originTexts.add(view.hint.toString())
                }
            } else if (view is TextView) {
                // 非文本不进行翻译
                if (view.text != null && view.text.isNotEmpty()) {
                    // 避免重复翻译
                    val isRepeatTranslation =
                        TextUtils.equals(info.locale, I18nImmersive.translateLocale) && TextUtils.equals(
                            view.text.toString(),
                            info.text
                        )
                    if (!isRepeatTranslation) {
                        // 文本内容包含 Span
                        if (I18nSpanUtils.hasSpan(view.text)) {
                            // Segments are re-extracted and stored on every untranslated pass so
                            // update can match each segment's text against the result.
                            val segments = I18nSpanUtils.extractSegments(view.text as Spanned)
                            info.span = segments
                            segments.forEach {
                                originTexts.add(it.text)
                            }
                        } else {
                            // 检查缓存
                            val cacheTranslate = I18nStorageUtils.getTranslateText(view.text.toString())
                            // 以前是否有翻译过
                            if (!cacheTranslate.isNullOrEmpty()) {
                                info.locale = I18nImmersive.translateLocale
                                info.text = cacheTranslate
                                view.text = cacheTranslate
                            } else {
                                // 将需要翻译的文本添加到列表
                                originTexts.add(view.text.toString())
                            }
                        }
                    }
                }

                // 更新 Hint
                if (view.hint != null && !view.hint.isNullOrEmpty()) {
                    // 将需要翻译的文本添加到列表
                    originTexts.add(view.hint.toString())
                }
            }
        }
        // 发起翻译
        I18nImmersiveUtils.textTran(originTexts) { locale, translateMap ->
            if (TextUtils.equals(locale, I18nImmersive.translateLocale)) {
                // Rebuilds the result keyed by String.hashCode of the source text, the key update
                // looks up with the view's current text or hint.
                val map = HashMap<Int, String>()
                for ((text, translated) in translateMap) {
                    map[text.hashCode()] = translated
                }
                updateText(locale!!, map)
            }
        }
    }

    /**
     * 文本变化后根据缓存的 Span 片段更新翻译文本
     */
    fun cacheTranslateText(info: ViewTextInfo?) {
        // 缓存中获取
        val view = info?.viewRef?.get()

        // EditTexts have no text entry and no watcher, so only plain TextViews are handled.
        if (info == null || view == null || view !is TextView || view is EditText) {
            return
        }

        // 当前未处于翻译状态则不处理
        if (!TextUtils.equals(info.locale, I18nImmersive.translateLocale)) {
            // Only views currently showing a translation for the target locale are patched.
            return
        }

        // 文本一致则无需更新
        val isEqualsText = TextUtils.equals(info.text.toString(), view.text.toString())
        if (isEqualsText) {
            return
        }

        // 检查文本是否包含 Span
        if (I18nSpanUtils.hasSpan(view.text)) {
            val vText = view.text.toString()
            if (info.span is List<*>) {
                val segments =
                    info.span as List<I18nSpanUtils.TextSegment>
                // 获取数字位置
                val numberPosition = findNumberPositions(vText)
                // The first digit run of the new text replaces the numbers in each translated
                // segment; for new text "Left: 12" the run is (6, 7, 2) and subSequence(6, 8)
                // gives "12".
                val newSegments = translateSpanText(
                    segments,
                    vText.subSequence(numberPosition[0].first, numberPosition[0].second + 1)
                        .toString()
                )
                // A null result means some segment had no target or no digit, and the view is left
                // unchanged.
                if (newSegments != null && !newSegments.isEmpty()) {
                    val newSpannable = I18nSpanUtils.buildTranslatedSpannable(newSegments)
                    if (newSpannable.length > 0) {
                        view.movementMethod = LinkMovementMethod.getInstance()
                        info.text = newSpannable
                        view.text = newSpannable
                    }
                }
            }
        }
    }


    /**
     * 翻译 Span 中的文本
     */
    private fun translateSpanText(
        segments: List<I18nSpanUtils.TextSegment>,
        translate: String
    ): List<I18nSpanUtils.TextSegment>? {
        var allTranslated = true
        for (segment in segments) {
            val text = segment.target
            // Each segment needs a non-empty target containing a digit; at the first one that
            // fails the loop stops and null is returned, though segments before it were already
            // changed in place.
            if (text.isNullOrEmpty() || !hasNumber(segment.target.toString())) {
                allTranslated = false
                break
            }
            // Every digit run in the target becomes the new number, so target "3 days left" with
            // "12" gives "12 days left"; the stored segments keep this, and later changes start
            // from these targets.
            segment.target = segment.target!!.replace(Regex("\\d+"), translate)
        }
        return if (allTranslated) segments else null
    }

    /**
     * 停止更新文本
     */
    fun stop() {
        //  1. 停止定时器
        mHandler.removeCallbacksAndMessages(null)
        //  2. 清除所有翻译文本
        cleanTranslateText()
    }

    /**
     * 遍历所有的 View
     */
    fun traverseViews(view: View) {
        // A view tagged as whitelisted is skipped together with all its children.
        if (isWhiteList(view)) return

        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                traverseViews(view.getChildAt(index))
            }
        } else if (view is TextView) {
            addViewSafely(view)
        }
    }

    /**
     * 是否是白名单中的 View
     */
    private fun isWhiteList(view: View): Boolean {
        return view.tag != null && view.tag == "i18n_immersive_with_list"
    }

    /**
     * 检查 View 是否已经存在缓存中
     */
    private fun isAlreadyTracked(view: View): Boolean {
        return viewTextMap.keys.any { it == view.hashCode() }
    }

    /**
     * 缓存 View 并且监听 View 文本变化
     */
    private fun addViewSafely(view: TextView) {
        // A view already in the map keeps its first ViewTextInfo; later text is judged against
        // that record.
        if (isAlreadyTracked(view)) {
            return
        }
        val info = if (view is EditText) {
            // An EditText is tracked only for its hint; without one it is not registered.
            if (view.hint.isNullOrEmpty()) {
                return
            }
            // Text fields are empty and span is an empty string, as only the hint of an EditText
            // is translated here.
            ViewTextInfo(
                WeakReference(view),
                "",
                view.hint,
                "",
                view.hint,
                I18nImmersiveUtils.sourceLanguage(),
                ""
            )
        } else {
            // A TextView is registered if it has either text or a hint.
            if (view.text == null || view.text.isEmpty()) {
                if (view.hint.isNullOrEmpty()) {
                    return
                }
            }
            // 给 TextView 设置 Text 变化监听
            val sText = view.text ?: ""
            val sHint = view.hint ?: ""
            // Segments are captured at registration; translateText replaces them with fresh ones
            // before sending text.
            val segments = if (I18nSpanUtils.hasSpan(view.text)) {
                I18nSpanUtils.extractSegments(view.text as Spanned)
            } else null
            // Only non-EditText views get the watcher.
            addTextWatcher(view)
            // locale starts at the source language, so the first translateText pass treats the
            // view as untranslated.
            ViewTextInfo(
                WeakReference(view),
                sText,
                sHint,
                sText,
                sHint,
                I18nImmersiveUtils.sourceLanguage(),
                segments
            )
        }
        viewTextMap[view.hashCode()] = info
    }
}
