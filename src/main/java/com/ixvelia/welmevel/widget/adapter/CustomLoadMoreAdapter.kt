package com.ixvelia.welmevel.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import listener.LoadMoreClickListener
import com.bumptech.glide.d
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ixvelia.welmevel.widget.databinding.BottomLoadMoreLayoutBinding
import loadstate.EndOfList
import loadstate.Loading
import loadstate.LoadError
import loadstate.NotLoading
import org.libpag.PAGFile

/**
 * Description: 自定义加载更多视图
 */
open class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH>(true) {

    class CustomVH(val binding: BottomLoadMoreLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Runs once per new holder, so each holder loads its own copy of the asset animation and
     * starts it immediately, whatever the load state.
     */
    override fun d(
        parent: ViewGroup,
        loadState: d
    ): CustomVH {
        val binding = BottomLoadMoreLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val comp = PAGFile.Load(parent.context.assets, "design_pag_loading_gray.pag")
        with(binding.loadingPagView) {
            setComposition(comp)
            // In libpag a repeat count of 0 loops the animation indefinitely.
            setRepeatCount(0)
            play()
        }

        /**
         * Subclasses get the binding before the click listeners are attached, so listeners the
         * hook sets on these two views are replaced.
         */
        onBindingInflated(binding)
        val viewHolder = CustomVH(binding)
        /**
         * The second argument tells the listener which view was tapped: 0 for the fail view, 1 for
         * the complete view.
         */
        binding.loadFailView.setOnClickListener(
            LoadMoreClickListener(
                this,
                0
            )
        )
        binding.loadCompleteView.setOnClickListener(
            LoadMoreClickListener(
                this,
                1
            )
        )
        return viewHolder
    }

    open fun onBindingInflated(binding: BottomLoadMoreLayoutBinding) {
    }

    override fun c(holder: CustomVH, loadState: d) {
        // Each branch sets all four views, so a recycled holder keeps nothing from its previous
        // state; other states leave visibility untouched.
        when (loadState) {
            is NotLoading -> with(holder.binding) {
                loadCompleteView.isVisible = false
                loadingView.isVisible = false
                loadFailView.isVisible = false
                loadEndView.isVisible = false
            }

            is Loading -> with(holder.binding) {
                loadCompleteView.isVisible = false
                loadingView.isVisible = true
                loadFailView.isVisible = false
                loadEndView.isVisible = false
            }

            is LoadError -> with(holder.binding) {
                loadCompleteView.isVisible = false
                loadingView.isVisible = false
                loadFailView.isVisible = true
                loadEndView.isVisible = false
            }

            is EndOfList -> with(holder.binding) {
                loadCompleteView.isVisible = false
                loadingView.isVisible = false
                loadFailView.isVisible = false
                loadEndView.isVisible = false
            }

            else -> {}
        }
    }
}
