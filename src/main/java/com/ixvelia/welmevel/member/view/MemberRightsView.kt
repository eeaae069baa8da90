/*
 * A membership-rights strip that stays hidden until data arrives. During init it requests detail
 * data from an activity-scoped MemberViewModel and observes memberInfo. Each emission fills the
 * title and "more" link, splits the available width evenly across the rights items and recolours
 * the two gradient layers of the background. Item and "more" clicks are skipped when AndroidUtils
 * reports a fast double click; otherwise they open the item's jumpUrl and report the click to
 * memberClickListener.
 */
package com.ixvelia.welmevel.member.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.member.adapter.MemberRightsAdapter
import com.ixvelia.welmevel.member.databinding.LayoutMemberRightsBinding
import com.ixvelia.welmevel.member.entity.MembershipInfoEntity
import com.ixvelia.welmevel.member.viewmodel.MemberViewModel
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2

class MemberRightsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = LayoutMemberRightsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The cast requires the context to be an AppCompatActivity, or construction throws. Every view
     * created in the same activity gets the same MemberViewModel instance.
     */
    private val viewModel = ViewModelProvider(context as AppCompatActivity).get(MemberViewModel::class.java)
    private val rightsAdapter = MemberRightsAdapter()

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Optional. When null, clicks still navigate but nothing is reported.
     */
    var memberClickListener: MemberViewMarker? = null


    init {
        // 初始化时隐藏
        visibility = View.GONE

        // 初始化时调用接口
        viewModel.loadLevelDetail()

        // 设置下划线
        binding.tvMore.paintFlags = binding.tvMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 计算可用屏幕宽度 (减去边距)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Converts dp to px with rounding. For example, 12dp at density 3 gives 36.5, which
        // becomes 36 px.
        val paddingHorizontal = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
        val innerPadding = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
        // Worked example: a 1080 px screen at density 3 gives 1080 - 72 - 24 = 984 px.
        val availableWidth = screenWidth - (paddingHorizontal * 2) - (innerPadding * 2)


        binding.rvRights.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRights.adapter = rightsAdapter

        rightsAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Same debounce as the "more" button, written as a guard instead of an early return.
            if (!AndroidUtils.isFastDoubleClick()) {
                a_2.U(item.jumpUrl).b(context)
                memberClickListener?.reportClick(item.rightsName)
            }
        }

        // 监听 ViewModel 数据
        viewModel.memberInfo.observe(context as LifecycleOwner) { info ->
            if (info == null) {
                // A null value hides the whole strip again, even after data was shown.
                visibility = View.GONE
                return@observe
            }

            // UI 适配
            info.titleTextColour?.let { binding.tvTitle.setTextColor(Color.parseColor(it)) }
            binding.tvTitle.text = info.currentLevelName
            binding.tvMore.text = info.moreButtonText

            // 跳转逻辑
            val jumpUrl = info.moreJumpUrl
            binding.tvMore.setOnClickListener {
                if (AndroidUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                a_2.U(jumpUrl).b(context)
                memberClickListener?.reportClick(binding.tvMore.text.toString())
            }

            // If the list is null, visibility is left unchanged, so a first response without a
            // list keeps the view GONE.
            info.memberRightsList?.let {
                // Item 宽度：可用宽度按列表数量平分
                val spanCount = it.size
                // coerceAtLeast(1) avoids division by zero. An empty list gets the full width and
                // still makes the view visible. With 4 items and 984 px, each item is 246 px wide.
                val itemWidth = (availableWidth / spanCount.coerceAtLeast(1))

                rightsAdapter.itemWidth = itemWidth

                rightsAdapter.submitList(it)
                visibility = View.VISIBLE
            }


            val gradientColour = info.gradientColour
            // Fewer than two colours skips the recolouring and leaves the XML gradient in place.
            if (gradientColour != null && gradientColour.size >= 2) {
                // 获取渐变色
                val startColor = Color.parseColor(gradientColour[0])
                val endColor = Color.parseColor(gradientColour[1])


                // 获取并修改 Drawable
                val originalDrawable = binding.imgBg.background

                // Only a LayerDrawable background with GradientDrawable layers at indices 0 and 1
                // is recoloured. Any other shape is left untouched.
                if (originalDrawable is LayerDrawable) {


                    // 修改第一层：底部渐变区域
                    val bottomLayer = originalDrawable.getDrawable(0)
                    if (bottomLayer is GradientDrawable) {
                        // mutate() gives this layer its own state, so the new colours don't leak
                        // into other drawables that share the same resource.
                        bottomLayer.mutate()
                        bottomLayer.colors = intArrayOf(startColor, Color.WHITE)
                    }

                    // 修改第二层：顶部渐变区域
                    val topLayer = originalDrawable.getDrawable(1)
                    if (topLayer is GradientDrawable) {
                        topLayer.mutate()
                        topLayer.colors = intArrayOf(Color.TRANSPARENT, endColor)
                    }
                }
            }

            // The raw list goes to the adapter, including null or single-entry values.
            rightsAdapter.gradientColors = info.gradientColour
        }
    }
}
