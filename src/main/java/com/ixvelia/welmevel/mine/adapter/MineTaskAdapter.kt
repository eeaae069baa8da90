/*
 * Binds member task cards in a horizontal-style RecyclerView adapter. Each card shows text fields
 * from a MemberTaskDto, an optional top icon and an optional outlined button. It sets a larger end
 * margin on the last card and pads the title by the width of the info block. Creating a view
 * holder also fetches the activity-scoped MineViewModel into viewModel, so that field is set only
 * after the first holder has been created.
 */
package com.ixvelia.welmevel.mine.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.mine.R
import com.ixvelia.welmevel.mine.databinding.LayoutMineTaskItemBinding
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.vm.MineViewModel
import display.DisplayUtils
import app.billing.ImageLoader
import app.state.ImageOptions
import app.click.DispatchClickListener
import app.events2.ViewUtils2

class MineTaskAdapter : BaseQuickAdapter<MemberOperationEntity.MemberTaskDto, MineTaskAdapter.ViewHolder>() {
    class ViewHolder(val binding: LayoutMineTaskItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            LayoutMineTaskItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Assigned in onCreateViewHolder. Reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MineViewModel

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MemberOperationEntity.MemberTaskDto?) {
        item?.let {
            val binding = holder.binding
            binding.tvTitle.text = item.taskName
            binding.tvInfo.text = item.taskAwardText
            binding.tvHint.text = item.taskEndTime
            binding.tvNum.text = item.taskAward
            ImageLoader.load(binding.imgIcon, item.taskIcon, ImageOptions.DEFAULT)

            if (item.iconUrl.isNullOrEmpty()) {
                binding.imgTopIcon.visibility = View.GONE
            } else {
                binding.imgTopIcon.visibility = View.VISIBLE
                ImageLoader.load(binding.imgTopIcon, item.iconUrl, ImageOptions.DEFAULT)
            }

            item.button?.let {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.mine_bg_task_item_btn)?.mutate() as GradientDrawable
                val btnText = it.buttonText
                binding.tvBtn.text = btnText
                val buttonColor = it.buttonColor
                // A null or malformed buttonColor throws inside parseColor and falls back to
                // #FF6B01. The text and the 0.5dp outline share the same colour.
                val color1 = try { Color.parseColor(buttonColor) } catch (throwable: Throwable) { Color.parseColor("#FF6B01") }
                binding.tvBtn.setTextColor(color1)
                val strokeWidth = DisplayUtils.dpToPx(context, 0.5f)
                drawable.setStroke(strokeWidth, color1)
                binding.tvBtn.background = drawable
                binding.tvBtn.setOnClickListener(TaskButtonClickListener(item, it, this@MineTaskAdapter))
            } ?: run {
                binding.tvBtn.text = ""
                binding.tvBtn.background = null
                binding.tvBtn.setOnClickListener(null)
            }

            binding.root.apply {
                ViewUtils2.addPressEffect(this, 0.05f)
                setOnClickListener(DispatchClickListener(28, item, this@MineTaskAdapter))
            }

            // The last card gets a 12dp end margin and every other card gets 8dp. This is checked
            // against itemCount at bind time.
            if (position == itemCount - 1) {
                // last item
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMarginEnd((12 * context.resources.displayMetrics.density + 0.5f).toInt())
            } else {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMarginEnd((8 * context.resources.displayMetrics.density + 0.5f).toInt())
            }

            binding.llInfo.post {
                // End padding equal to the info block's width keeps the title from running under
                // it; posted so that llInfo is measured first.
                binding.tvTitle.setPadding(0, 0, binding.llInfo.width, 0)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // The context must be an AppCompatActivity. The ViewModel is scoped to that activity, so
        // it is the same instance the activity's other users get.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(MineViewModel::class.java)
        return ViewHolder(parent)
    }
    companion object {
        const val defaultViewType = 0
    }
}
