/*
 * Footer row for a paged list that shows one of four child views according to the current
 * LoadState. onCreateViewHolder inflates the footer, starts its looping PAG spinner, gives
 * subclasses a hook through onBindingInflated and attaches LoadMoreClickListener to the fail and
 * complete views. onBindViewHolder then only toggles visibility, so the same holder serves every
 * state.
 */
package com.ixvelia.welmevel.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import listener.LoadMoreClickListener
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ixvelia.welmevel.widget.databinding.BottomLoadMoreLayoutBinding
import com.chad.library.adapter4.loadState.LoadState
import org.libpag.PAGFile

/**
 * Description: 自定义加载更多视图
 */
open class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH>(true) {

    class CustomVH(val binding: BottomLoadMoreLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): CustomVH {
        val binding = BottomLoadMoreLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        /**
         * The composition is read from the app assets each time a holder is created, so each
         * footer holder plays its own copy.
         */
        val comp = PAGFile.Load(parent.context.assets, "design_pag_loading_gray.pag")
        with(binding.pagLoading) {
            setComposition(comp)
            // In libpag a repeat count of 0 makes the animation loop without end.
            setRepeatCount(0)
            play()
        }

        /**
         * Runs after the spinner starts and before the click listeners are set, so subclasses can
         * restyle the layout, but any listener they put on the fail or complete view is replaced
         * below.
         */
        onBindingInflated(binding)
        val viewHolder = CustomVH(binding)
        /**
         * The fail view gets code 0 and the complete view code 1, and both listeners hold this
         * adapter.
         */
        binding.loadMoreLoadFailView.setOnClickListener(
            LoadMoreClickListener(
                this,
                0
            )
        )
        binding.loadMoreLoadCompleteView.setOnClickListener(
            LoadMoreClickListener(
                this,
                1
            )
        )
        return viewHolder
    }

    open fun onBindingInflated(binding: BottomLoadMoreLayoutBinding) {
    }

    override fun onBindViewHolder(holder: CustomVH, loadState: LoadState) {
        // Each state shows at most one view: NotLoading with endOfPaginationReached true shows
        // only the end view, NotLoading with false shows only the complete view, and None hides
        // all four.
        when (loadState) {
            is LoadState.NotLoading -> with(holder.binding) {
                loadMoreLoadCompleteView.isVisible = !loadState.endOfPaginationReached
                loadMoreLoadingView.isVisible = false
                loadMoreLoadFailView.isVisible = false
                loadMoreLoadEndView.isVisible = loadState.endOfPaginationReached
            }

            is LoadState.Loading -> with(holder.binding) {
                loadMoreLoadCompleteView.isVisible = false
                loadMoreLoadingView.isVisible = true
                loadMoreLoadFailView.isVisible = false
                loadMoreLoadEndView.isVisible = false
            }

            is LoadState.Error -> with(holder.binding) {
                loadMoreLoadCompleteView.isVisible = false
                loadMoreLoadingView.isVisible = false
                loadMoreLoadFailView.isVisible = true
                loadMoreLoadEndView.isVisible = false
            }

            is LoadState.None -> with(holder.binding) {
                loadMoreLoadCompleteView.isVisible = false
                loadMoreLoadingView.isVisible = false
                loadMoreLoadFailView.isVisible = false
                loadMoreLoadEndView.isVisible = false
            }

            else -> {}
        }
    }
}
