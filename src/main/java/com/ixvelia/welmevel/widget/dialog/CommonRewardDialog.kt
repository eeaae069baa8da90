/*
 * Builds a full-screen reward dialog from a CommonRewardEntity. onCreate first makes the dialog
 * non-cancelable and then binds the texts, the button and three image slots in turn. Each image
 * slot uses a non-zero local resource id first, then a non-empty remote URL through ImageLoader,
 * and is hidden and cleared when neither is set. The content slot also sets the content card's
 * fill: transparent behind an icon, white without one. applyTextStyle applies colour, sp size and
 * weight only when the given value is usable.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvelia.welmevel.widget.databinding.DialogCommonRewardBinding
import com.ixvelia.welmevel.widget.entity.CommonRewardEntity
import app.billing.ImageLoader
import app.state.ImageOptions
import mathutils.MathUtils
import java.util.Locale

class CommonRewardDialog(
    private val activity: Activity, private val rewardEntity: CommonRewardEntity,
) : BaseFullScreenDialog(activity) {

    private val binding = DialogCommonRewardBinding.inflate(layoutInflater)

    // =========================================================
    // ************************ 弹窗显示逻辑 **************************
    // =========================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // MATCH_PARENT on both axes lets the window fill the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT)

        setCancelable(false)
        // Neither back press nor outside touch dismisses it while the button shows; only the bottom
        // button listener is attached.
        setCanceledOnTouchOutside(false)

        val entity = rewardEntity
        bindTexts(entity)
        bindInfoText(entity)
        // This must stay after setCancelable(false) above, because a missing button text turns
        // cancelling back on here and a later call would undo that.
        bindButton(entity)
        bindContentIcon(entity)
        bindTopIcon(entity)
        bindHaloImage(entity)
        binding.bottomButton.setOnClickListener(DialogClickListener(this, 2))
    }

    private fun bindTexts(entity: CommonRewardEntity) {
        // 标题
        binding.titleText.apply {
            // A null or empty title hides the view so no blank gap remains; styling is applied
            // only to a title that is shown.
            if (entity.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = entity.title
                applyTextStyle(this, entity.titleColor, entity.titleSize, null)
            }
        }
    }

    private fun bindInfoText(entity: CommonRewardEntity) {
        val tv = binding.infoText
        if (entity.subTitle.isNullOrEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = entity.subTitle
            applyTextStyle(tv, entity.subTitleColor, entity.subTitleSize, entity.subTitleStyle)
            // Only positive values change maxLines; null, 0 or negative keep the layout's own
            // limit.
            entity.subTitleMaxLines?.takeIf { it > 0 }?.let { tv.maxLines = it }
        }
        // 没有背景图标时加大副标题上边距
        val hasNoBgIcon = !(entity.bgIconRes != null && entity.bgIconRes != 0) &&
            entity.bgIcon.isNullOrEmpty()
        // With as?, params that are not ConstraintLayout params leave the margin unchanged.
        val lp = tv.layoutParams as? ConstraintLayout.LayoutParams
        lp?.apply {
            val marginBase = MathUtils.floatToInt(if (hasNoBgIcon) 8f else 1.5f)
            // The base is in dp and adding 0.5 before truncation rounds it; for example, a base of
            // 8 at density 3 gives 24.5, which truncates to 24 px.
            val marginPx =
                (marginBase * activity.resources.displayMetrics.density + 0.5f).toInt()
            topMargin = marginPx
            // Assigning the params back makes the view lay out again with the new margin.
            tv.layoutParams = this
        }
    }

    private fun bindButton(entity: CommonRewardEntity) {
        val button = binding.bottomButton
        // With no button text the button is hidden, which also hides its click listener, so back
        // press is allowed to close the dialog instead.
        if (entity.buttonText.isNullOrEmpty()) {
            button.visibility = View.GONE
            setCancelable(true)
        } else {
            button.visibility = View.VISIBLE
            button.text = entity.buttonText
            entity.btnColor?.let { color ->
                val parsed = parseColorOrNull(color)
                // An unparseable btnColor leaves the layout's own button tint in place.
                if (parsed != null) {
                    button.backgroundTintList = ColorStateList.valueOf(parsed)
                }
            }
        }
    }

    /**
     * Returns null instead of throwing for malformed strings, so the caller can skip the colour.
     */
    private fun parseColorOrNull(color: String): Int? = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }

    private fun bindContentIcon(entity: CommonRewardEntity) {
        val img = binding.bgImage

        // A null id maps to 0, and 0 counts as no resource, so only a real id takes this branch
        // and wins over contentIcon.
        val shouldShowNumericIcon = entity.contentIconRes ?: 0
        if (shouldShowNumericIcon != 0) {
            img.visibility = View.VISIBLE
            img.setImageResource(shouldShowNumericIcon)
            // 设置为透明
            setBackgroundFillColor(0)
            return
        }

        val shouldShowRemoteIcon = entity.contentIcon
        if (!shouldShowRemoteIcon.isNullOrEmpty()) {
            img.visibility = View.VISIBLE
            ImageLoader.load(img,
                entity.contentIcon,
                ImageOptions.DEFAULT)
            // 设置为透明
            setBackgroundFillColor(0)
        } else {
            img.visibility = View.GONE
            // Clearing the drawable removes any image left from an earlier bind.
            img.setImageDrawable(null)
            // 设置为白色
            setBackgroundFillColor(Color.WHITE)
        }
    }

    private fun bindHaloImage(entity: CommonRewardEntity) {
        val halo = binding.bgHaloImage
        // 光圈背景
        val shouldShowNumericIcon = entity.bgIconRes ?: INITIAL_VALUE
        when {
            shouldShowNumericIcon != 0 -> {
                halo.visibility = View.VISIBLE
                halo.setImageResource(shouldShowNumericIcon)
            }

            !entity.bgIcon.isNullOrEmpty() -> {
                halo.visibility = View.VISIBLE
                ImageLoader.load(halo,
                    entity.bgIcon,
                    ImageOptions.DEFAULT)
            }

            else -> {
                halo.visibility = View.GONE
                halo.setImageDrawable(null)
            }
        }
    }

    private fun bindTopIcon(entity: CommonRewardEntity) {
        val img = binding.topImage
        val shouldShowNumericIcon = entity.topIconRes ?: 0
        when {
            shouldShowNumericIcon != 0 -> {
                img.visibility = View.VISIBLE
                img.setImageResource(shouldShowNumericIcon)
            }

            !entity.topIcon.isNullOrEmpty() -> {
                img.visibility = View.VISIBLE
                ImageLoader.load(img,
                    entity.topIcon,
                    ImageOptions.DEFAULT)
            }

            else -> {
                img.visibility = View.GONE
                img.setImageDrawable(null)
            }
        }
    }

    private fun setBackgroundFillColor(color: Int) {
        // Returns without change when the content view's background is not a GradientDrawable.
        val bg = binding.contentView.background as? GradientDrawable ?: return
        // mutate gives this drawable its own state, so recolouring it does not change other views
        // that use the same drawable resource.
        bg.mutate()
        bg.setColor(color)
    }

    companion object {
        private const val INITIAL_VALUE = 0

        /**
         * Invalid colour strings are ignored, and sizes are set in sp only when positive. style
         * matches "bold" or "normal" in any case; any other value keeps the current typeface.
         */
        private fun applyTextStyle(
            tv: AppCompatTextView, color: String?, size: Int?, style: String?,
        ) {
            if (!color.isNullOrEmpty()) {
                try {
                    tv.setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                }
            }
            if (size != null && size > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }
            // Locale.ROOT keeps the lowercase conversion independent of the device language.
            when (style?.lowercase(Locale.ROOT)) {
                "bold" -> tv.setTypeface(tv.typeface, Typeface.BOLD)
                "normal" -> tv.setTypeface(tv.typeface, Typeface.NORMAL)
            }
        }
    }
}
