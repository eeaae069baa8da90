/*
 * Binds one membership card in a single-item RecyclerView adapter from a BoyInfo and its optional
 * memberLevelDto. The card's width depends on whether the item has member tasks. Text, progress
 * and button colours come from colour strings in the data. Parsed colours, card backgrounds and
 * button gradients are kept in maps owned by the adapter, keyed by their input text, so that
 * rebinding the same data reuses earlier results. Clicks on the button and on the card body are
 * handed to listener objects that receive the data and this adapter.
 */
package com.ixvelia.welmevel.mine.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.ixvelia.welmevel.mine.R
import com.ixvelia.welmevel.mine.databinding.LayoutMineMemberItemBinding
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import display.DisplayUtils
import app.billing.ImageLoader
import app.state.ImageOptions
import app.click.DispatchClickListener
import app.events2.ViewUtils2

class MineMemberAdapter : BaseSingleItemAdapter<MemberOperationEntity.BoyInfo, MineMemberAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutMineMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            LayoutMineMemberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A null item leaves the holder exactly as it was last bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MemberOperationEntity.BoyInfo?) {

        item?.let {
            val binding = holder.binding
            val list = item.memberTaskDtoList

            // With no tasks the card spans the full screen width and gets a 12dp end margin. At
            // density 3 that is (int)(36 + 0.5) = 36px.
            if(list.isNullOrEmpty()) {
                binding.root.layoutParams.width = context.resources.displayMetrics.widthPixels
                val params = binding.llContent.layoutParams as ViewGroup.MarginLayoutParams
                params.setMarginEnd((12 * context.resources.displayMetrics.density + 0.5f).toInt())
            } else {
                // With tasks the card takes 70% of the screen width, for example 1080 * 7 / 10 =
                // 756px, and an 8dp end margin.
                binding.root.layoutParams.width = context.resources.displayMetrics.widthPixels * 7 / 10

                val params = binding.llContent.layoutParams as ViewGroup.MarginLayoutParams
                params.setMarginEnd((8 * context.resources.displayMetrics.density + 0.5f).toInt())
            }

            item.memberLevelDto?.let {
                // A missing or unparseable font colour falls back to black for all five text
                // views.
                val textColor = parseColorCached(Color.BLACK, it.fontColor)

                binding.tvLevel.setTextColor(textColor)
                binding.tvDesc.setTextColor(textColor)
                binding.tvTitle.setTextColor(textColor)
                binding.tvContent.setTextColor(textColor)
                binding.tvNum.setTextColor(textColor)

                val borderColor = parseColorCached(Color.WHITE, it.borderColor)
                // The !! cannot fail because getOrPut always returns a drawable. The same instance
                // is returned for every bind with the same background text and border colour.
                val backgroundDrawable = createCachedBackgroundDrawable(
                    context, it.backgroundColor, borderColor
                )!!.mutate()
                binding.llContent.background = backgroundDrawable
                binding.tvLevel.text = it.memberLevel
                binding.tvDesc.text = it.upgradeText
                binding.tvTitle.text = it.crowdOperationText

                ImageLoader.load(
                    binding.imgIcon,
                    it.icon,
                    ImageOptions.DEFAULT
                )

                // A null showProcessBar counts as false and selects the plain gradingText branch.
                val progress = it.showProcessBar == true
                if (progress) {
                    binding.tvContent.visibility = View.GONE
                    binding.llProgress.visibility = View.VISIBLE

                    val progressDrawable = binding.progressBar.progressDrawable as LayerDrawable
                    val backgroundDraw = progressDrawable.findDrawableByLayerId(android.R.id.background)
                    val progressDraw = progressDrawable.findDrawableByLayerId(android.R.id.progress)
                    val gradientDrawable = backgroundDraw as GradientDrawable
                    // The track layer takes the text colour's RGB at alpha 0x33, about 20%
                    // opacity. The fill inside the ClipDrawable takes the full text colour.
                    gradientDrawable.setColor(Color.argb(0x33, (textColor shr 16) and 0xFF, (textColor shr 8) and 0xFF, textColor and 0xFF))
                    val clipDraw = progressDraw as ClipDrawable
                    val progressDrawable2 = clipDraw.drawable as GradientDrawable
                    progressDrawable2.setColor(textColor)

                    val gradientDrawable2 = AppCompatResources.getDrawable(context, R.drawable.mine_bg_progress_point)?.mutate() as GradientDrawable
                    gradientDrawable2.setColor(textColor)
                    binding.tvStart.background = gradientDrawable2

                    binding.tvNum.text = it.upgradeProgress

                    // upgradeProgress is read as "value/max". For example "3/10" gives progress 3
                    // of max 10. "abc/" gives 0 of 1 because an unparseable value becomes 0 and an
                    // unparseable max becomes 1. A null or empty text, or one with no slash, also
                    // falls back to 0 of 1.
                    val pair = (it.upgradeProgress?.let { progressText ->
                        if (progressText.isNotEmpty()) {
                            val parts = progressText.split("/")
                            if (parts.size >= 2) {
                                val value = parts[0].toIntOrNull() ?: 0
                                val max = parts[1].toIntOrNull() ?: 1
                                return@let Pair(value, max)
                            }
                        }
                        null
                    } ?: Pair(0, 1))

                    val (p, m) = pair
                    binding.progressBar.max = m
                    binding.progressBar.progress = p
                } else {
                    binding.tvContent.text = it.gradingText
                    binding.tvContent.visibility = View.VISIBLE
                    binding.llProgress.visibility = View.GONE
                }

                // The button, its click listener and the card's press effect and click listener
                // are set only when a button is present.
                it.button?.let { button ->
                    val btnText = button.buttonText
                    binding.tvBtn.text = btnText
                    val drawable = AppCompatResources.getDrawable(context, R.drawable.mine_bg_member_item_btn)?.mutate() as GradientDrawable
                    val gradientColor = button.buttonColor
                    val color = parseColorCached(Color.parseColor("#32ABBF"), gradientColor)
                    drawable.setColor(color)
                    binding.tvBtn.background = drawable

                    // The card body dispatches through a DispatchClickListener that receives the
                    // level data and this adapter.
                    binding.tvBtn.setOnClickListener(MemberButtonClickListener(it, button, this@MineMemberAdapter))
                    binding.llContent.apply {
                        ViewUtils2.addPressEffect(this, 0.05f)
                        setOnClickListener(DispatchClickListener(25, it, this@MineMemberAdapter))
                    }

                    // A non-empty buttonGradientColor replaces the solid button background set
                    // just above.
                    button.buttonGradientColor?.let { gradient ->
                        val grainDrawable = createCachedGradientDrawable(context, gradient)
                        if (grainDrawable != null) {
                            binding.tvBtn.background = grainDrawable.mutate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cache keys are built from the input text, so equal strings share one parsed colour or
     * drawable.
     */
    val colorCache = mutableMapOf<String, Int>()
    val backgroundCache = mutableMapOf<String, Drawable>()
    val gradientCache = mutableMapOf<String, Drawable>()

    fun parseColorCached(default: Int, colorText: String?): Int {
        // Null or empty text returns the default without caching. The key pairs the text with the
        // default, so an unparseable text yields the default passed with it.
        if (colorText.isNullOrEmpty()) return default
        return colorCache.getOrPut("${colorText}_${default}") {
            try { Color.parseColor(colorText) } catch (e: Exception) { default }
        }
    }

    /**
     * Builds the card background from mine_bg_member_item, or returns the cached one for the same
     * background text and border colour.
     */
    private fun createCachedBackgroundDrawable(
        context: Context, backgroundColor: String?, borderColor: Int
    ): Drawable? {
        val uniqueKey = "${backgroundColor}_${borderColor}"
        return backgroundCache.getOrPut(uniqueKey) {
            val gradientDrawable = AppCompatResources.getDrawable(context, R.drawable.mine_bg_member_item) as GradientDrawable

            // The background text is split on commas. The first two parts become the gradient's
            // start and end colours, and each falls back to white if it cannot be parsed. With
            // fewer than two parts the resource's own colours remain.
            backgroundColor?.split(",")?.let {
                if (it.size >= 2) {
                    val startColor = parseColorCached(Color.WHITE, it[0])
                    val endColor = parseColorCached(Color.WHITE, it[1])
                    gradientDrawable.mutate()
                    gradientDrawable.colors = intArrayOf(startColor, endColor)
                }
            }

            // The 1dp border stroke is applied on every path, including when the background text
            // is null.
            val strokeWidth = DisplayUtils.dpToPx(context, 1f)
            gradientDrawable.setStroke(strokeWidth, borderColor)
            gradientDrawable
        }
    }

    /**
     * Returns null for null or empty text, so the caller keeps the solid background. Otherwise it
     * returns a button drawable cached per text.
     */
    private fun createCachedGradientDrawable(context: Context, colorText: String?): Drawable? {
        if (colorText.isNullOrEmpty()) return null
        return gradientCache.getOrPut(colorText) {
            val gradientDrawable = AppCompatResources.getDrawable(context, R.drawable.mine_bg_member_btn) as GradientDrawable
            // "#A,#B" gives a two-colour gradient. Unparseable parts fall back to #3789DF at the
            // start and #6FB4FF at the end. A single part leaves the resource's colours unchanged.
            colorText.split(",").let {
                if (it.size >= 2) {
                    val startColor = parseColorCached(Color.parseColor("#3789DF"), it[0])
                    val endColor = parseColorCached(Color.parseColor("#6FB4FF"), it[1])
                    gradientDrawable.mutate()
                    gradientDrawable.colors = intArrayOf(startColor, endColor)
                }
            }
            gradientDrawable
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
    companion object {
        const val defaultViewType = 0
    }
}
