/*
 * Top-level helpers that fill travel card views from entity data. They rebuild a container's child
 * views from a list, show or hide views depending on whether values are blank, load an image or
 * fall back to a resource, and build styled label-and-value text. The binders that take a
 * container clear its children first, so calling them again on a recycled view replaces the old
 * views instead of appending to them. Sizes in dp are turned into pixels by multiplying by density
 * and rounding with +0.5.
 */
package app.click

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.billing.ImageLoader
import app.events2.ViewUtils2
import app.state.ImageOptions
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutTravelInlineInfoGroupBinding
import com.ixvelia.welmevel.order.travel.entity.TravelActionButtonEntity
import com.ixvelia.welmevel.order.travel.entity.TravelInfoItem
import com.ixvelia.welmevel.order.travel.entity.TravelInfoRow
import com.ixvelia.welmevel.order.travel.entity.displayValue

fun bindActionButtons(
    root: View,
    actions: List<TravelActionButtonEntity>,
    onClick: (TravelActionButtonEntity) -> Unit
) {
    // Returns quietly when root has no action container, so layouts without one can still make
    // this call.
    val container = root.findViewById<LinearLayout?>(R.id.layout_action_container) ?: return
    // Visibility is toggled only when the container's direct parent is a HorizontalScrollView; any
    // other parent is left as it is.
    val scrollView = container.parent as? HorizontalScrollView

    // Actions with blank text are dropped; if every action is blank, the scroll area is hidden and
    // the container ends up empty.
    val visibleActions = actions.filter { it.text.isNotBlank() }
    scrollView?.visibility = if (visibleActions.isNotEmpty()) View.VISIBLE else View.GONE

    // Clearing first stops repeated binds from stacking duplicate buttons.
    container.removeAllViews()
    visibleActions.forEachIndexed { index, action ->
        val button = LayoutInflater.from(container.context)
            .inflate(R.layout.layout_travel_card_action_item, container, false) as AppCompatTextView

        // Worked example: 36 dp at density 2.625 is 94.5, plus 0.5 is 95.0, and toInt gives 95 px.
        val buttonHeight = (36 * container.context.resources.displayMetrics.density + 0.5f).toInt()
        // Only the gaps between buttons get a margin, so the first button sits flush with the
        // start edge.
        val buttonMarginStart = if (index == 0) {
            0
        } else {
            (8 * container.context.resources.displayMetrics.density + 0.5f).toInt()
        }
        button.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            buttonHeight
        ).apply {
            marginStart = buttonMarginStart
        }

        button.text = action.text
        ViewUtils2.applyPressScale(button, 0.03f)
        // The lambda captures this loop's action, so each button reports its own entity.
        button.setOnClickListener { onClick(action) }
        container.addView(button)
    }
}

/**
 * The label text is always set, but the anchor and the value are shown only when both the label
 * and the value are non-blank; for example, label "Seat" with a null value hides both.
 */
fun bindLabelAndValue(
    labelView: TextView,
    anchor: View,
    valueView: TextView,
    label: String,
    value: String?
) {
    labelView.text = label
    val showValue = label.isNotBlank() && !value.isNullOrBlank()
    anchor.visibility = if (showValue) View.VISIBLE else View.GONE
    valueView.visibility = if (showValue) View.VISIBLE else View.GONE
    // A null value becomes an empty string, so a recycled view does not keep stale text.
    valueView.text = value.orEmpty()
}

/**
 * A blank URL skips ImageLoader and shows the default resource.
 */
fun loadImageOrDefault(imageView: ImageView, imageUrl: String, defaultResId: Int) {
    if (imageUrl.isNotBlank()) {
        ImageLoader.loadImage(imageView, imageUrl, ImageOptions.DEFAULT)
    } else {
        imageView.setImageResource(defaultResId)
    }
}

fun setVisibleIf(container: View, target: View, shouldShow: Boolean) {
    // The container is forced visible even when the target is hidden.
    container.visibility = View.VISIBLE
    target.visibility = if (shouldShow) View.VISIBLE else View.GONE
}

/**
 * A null container does nothing; a null row or an empty item list clears the container and hides
 * it.
 */
fun bindInlineInfo(container: LinearLayout?, row: TravelInfoRow?) {
    if (container == null) return
    container.removeAllViews()

    if (row == null || row.itemList.isEmpty()) {
        container.visibility = View.GONE
        return
    }

    container.visibility = View.VISIBLE
    container.orientation = LinearLayout.HORIZONTAL
    container.gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL

    row.itemList.forEachIndexed { index, item ->
        val inlineBinding = LayoutTravelInlineInfoGroupBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )

        inlineBinding.tvLabel.text = item.label
        inlineBinding.tvValue.text = item.displayValue()

        inlineBinding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Groups are separated by a 24 dp gap, with none before the first.
            marginStart = if (index == 0) {
                0
            } else {
                (24 * container.context.resources.displayMetrics.density + 0.5f).toInt()
            }
        }
        // A blank label hides only the label view; the value is still shown.
        inlineBinding.tvLabel.isVisible = item.label.isNotBlank()
        container.addView(inlineBinding.root)
    }
}

/**
 * Trims nothing: ("", "B") returns "B", ("A", "B") returns "A B", and two blank inputs return the
 * second one unchanged.
 */
fun joinNonBlank(
    first: String,
    second: String
): String = when {
    first.isBlank() -> second
    second.isBlank() -> first
    else -> "$first $second"
}

fun parseColorOrNull(value: String?): Int? {
    // A null or blank value returns null without parsing; a string that Color.parseColor rejects
    // throws, and runCatching turns that into null.
    return if (value.isNullOrBlank()) null else runCatching { Color.parseColor(value) }.getOrNull()
}

fun buildInfoText(item: TravelInfoItem, context: Context): CharSequence {
    val value = item.displayValue()

    // Without a label, the plain value is returned with no spans or colours.
    if (item.label.isBlank()) {
        return value
    }

    val keyColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_secondary)
    val valueColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary)

    return SpannableStringBuilder().apply {
        // 标签（含后面的两个空格）：次要色
        var start = length
        append(item.label)
        append("  ")
        // For label "Gate" this span covers 0..6, the four letters plus two spaces;
        // EXCLUSIVE_EXCLUSIVE keeps the value appended next from inheriting the key colour.
        setSpan(ForegroundColorSpan(keyColor), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 值：主色 + 加粗
        start = length
        append(value)
        setSpan(ForegroundColorSpan(valueColor), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
