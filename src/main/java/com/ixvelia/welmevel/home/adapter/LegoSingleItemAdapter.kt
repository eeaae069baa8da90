/*
 * Wraps one component view as a single-item RecyclerView adapter and, for the "HomeBlockSearch"
 * block type, moves that block between the component's view group and an outside FrameLayout
 * container used as a sticky header. The component view is created at most once and kept in
 * contentView, so every view holder and the sticky logic share the same view. attachBlock moves
 * the group's first child into the container and leaves a placeholder of the same size in its
 * slot. restoreBlock and reconcileGroupChildren put the block back where the placeholder was. The
 * block, placeholder, cached layout params, cached background and top-margin fields are shared by
 * these methods and are cleared by reset.
 */
package com.ixvelia.welmevel.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import lego.LegoController
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import com.ixvelia.welmevel.legocode.LifecycleView
import component.ComponentFactory2

/**
 * RecyclerView 中单个 Lego 组件的包装器
 */
class LegoSingleItemAdapter(
    private val blockType: String,
    private val component: ILegoComponent,
    private val componentId: Int,
    private val componentHeight: Int,
    private val container: FrameLayout,
    private val controller: LegoController,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<LegoSingleItemAdapter.LegoViewHolder>(), ComponentFactory2{

    /**
     * Set only when it is null, by onCreateViewHolder or getOrCreateSearchGroup, and never
     * cleared, so later calls reuse the first view the component created.
     */
    var contentView: View? = null
        private set
    /**
     * The search block's view, whether it currently sits in the group or in the container;
     * placeholderView holds the block's slot in the group while the block is in the container.
     */
    private var blockView: View? = null
    private var placeholderView: View? = null
    /**
     * Copied from the block the first time it is seen and kept until reset, so restoring gives
     * back the group's own params and background, not the container's FrameLayout params or the
     * transparent background.
     */
    private var cachedLayoutParams: ViewGroup.LayoutParams? = null
    private var cachedBackground: Drawable? = null
    /**
     * The block's top margin in the group; it is dropped while the block is in the container and
     * is subtracted when the height is measured from the group.
     */
    private var topMarginOffset: Int = 0
    /**
     * True while the block is the container's child; attachBlock clears it again if it finds the
     * container empty.
     */
    private var blockAttached = false
    private var lifecycleStarted = false
    /**
     * Makes release run only once, even when both owner destroy and detach from the RecyclerView
     * reach it.
     */
    private var released = false
    /**
     * Non-null only while an observer added in init is registered.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    class LegoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override val legoController: LegoController get() = controller

    // Names the feed page uses for the search block that sticks under the header
    @get:JvmName("searchBlock")
    val isSearchBlock: Boolean get() = isSearchBlock()
    /**
     * 0 until a block has been found in the group.
     */
    val stickyOffset: Int get() = topMarginOffset
    fun stickyHeaderHeight(): Int = measureBlockHeight()
    // The block moves into the sticky container only when the feed shows that container (it asks whether the
    // header is ready then); an update keeps the block where it is, in the list while the container is hidden
    fun isHeaderReady(): Boolean = attachBlock()
    fun updateHeaderView() = syncBlockFromGroup()
    /**
     * Returns false for other block types, or when no block view can be found in the field, the
     * container or the group.
     */
    fun restoreHeaderView(): Boolean = restoreBlock()
    fun resetHeaderView() = reset()

    init {
        setHasStableIds(true)
        // Lifecycle events are forwarded only when the controller does not manage its own
        // lifecycle. Otherwise no observer exists, and release is reached only through
        // onDetachedFromRecyclerView.
        if (!controller.isLifecycleManaged()) {
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    controller.onStart()
                }

                override fun onStop(owner: LifecycleOwner) {
                    controller.onStop()
                }

                override fun onCreate(owner: LifecycleOwner) {
                    controller.onCreate()
                }

                override fun onResume(owner: LifecycleOwner) {
                    controller.onResume()
                }

                override fun onPause(owner: LifecycleOwner) {
                    controller.onPause()
                }

                // Goes through release instead of calling controller.onDestroy directly, so a
                // later detach does not destroy the controller a second time.
                override fun onDestroy(owner: LifecycleOwner) {
                    release()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            lifecycleObserver = observer
        }
    }

    /**
     * Destroys the controller once and removes the observer, if there is one.
     */
    private fun release() {
        if (released) return
        released = true
        controller.onDestroy()
        lifecycleObserver?.let {
            lifecycleOwner.lifecycle.removeObserver(it)
            lifecycleObserver = null
        }
    }

    private fun isSearchBlock(): Boolean {
        return blockType == "HomeBlockSearch"
    }

    /**
     * Never creates a view: it returns contentView only for a search block whose view is a
     * ViewGroup tagged "HomeBlockSearch".
     */
    private fun getSearchGroup(): ViewGroup? {
        if (!isSearchBlock()) return null
        val group = contentView as? ViewGroup ?: return null
        return group.takeIf { it.tag == "HomeBlockSearch" }
    }

    /**
     * Creates and stores contentView if it is missing, so onCreateViewHolder later reuses the same
     * view. It still returns null when the created view is not a tagged ViewGroup.
     */
    private fun getOrCreateSearchGroup(): ViewGroup? {
        if (!isSearchBlock()) return null
        getSearchGroup()?.let { return it }
        val context = container.context
        val created = contentView ?: component.onCreateComponent(
            context,
            componentId,
            componentHeight
        ).also {
            contentView = it
        }
        val group = created as? ViewGroup ?: return null
        return group.takeIf { it.tag == "HomeBlockSearch" }
    }

    /**
     * Uses the block's laid-out height, then its measured height. It falls back to the group's
     * height minus the top margin, with a floor of 1. Example: group height 120 with margin 16
     * gives 104, and margin 130 gives 1. It returns 0 when nothing has been measured yet.
     */
    fun measureBlockHeight(): Int {
        val block = blockView
        if (block != null) {
            if (block.height > 0) {
                return block.height
            }
            if (block.measuredHeight > 0) {
                return block.measuredHeight
            }
        }
        val group = getSearchGroup() ?: return 0
        val measuredHeight = when {
            group.height > 0 -> group.height
            group.measuredHeight > 0 -> group.measuredHeight
            else -> return 0
        }
        val adjusted = measuredHeight - topMarginOffset
        return if (adjusted < 1) 1 else adjusted
    }

    fun attachBlock(): Boolean {
        if (!isSearchBlock()) return false
        // The container may have been emptied from outside; in that case the stale flag is dropped
        // and the attach runs again.
        if (blockAttached) {
            if (container.childCount == 0) {
                blockAttached = false
            } else {
                return true
            }
        }
        val group = getOrCreateSearchGroup() ?: return false
        // Reconciles first, so a block left in the container or a leftover placeholder is put back
        // in the group before the first child is read.
        syncBlockFromGroup()
        val block = blockView ?: if (group.childCount != 0) {
            group.getChildAt(0)
        } else {
            null
        }
        if (block == null) {
            return false
        }
        val parent = block.parent as? ViewGroup
        // The index is read before removal, so the placeholder can take exactly the block's slot.
        val blockIndex = parent?.indexOfChild(block) ?: -1
        parent?.removeView(block)
        val cachedParams = cachedLayoutParams ?: copyLayoutParams(block.layoutParams).also {
            cachedLayoutParams = it
        }
        if (cachedBackground == null) {
            cachedBackground = block.background
        }
        val margin = cachedParams as? ViewGroup.MarginLayoutParams
        topMarginOffset = margin?.topMargin ?: 0
        // A placeholder is added only when the block came from the group itself.
        if (parent == group) {
            val placeholder = placeholderView ?: View(group.context).also {
                placeholderView = it
            }
            val placeholderParams = copyLayoutParams(cachedParams).apply {
                // Params with a non-positive height (0, or MATCH_PARENT/WRAP_CONTENT) are replaced
                // by the larger of the block's height and measured height. Example: WRAP_CONTENT,
                // height 0, measured 96 gives a placeholder 96 px high.
                if (height <= 0) {
                    height = block.height
                    if (height < block.measuredHeight) {
                        height = block.measuredHeight
                    }
                }
            }
            cachedBackground?.let { placeholder.background = it }
            // Takes the block's former slot, so the group's other children stay in place.
            (placeholder.parent as? ViewGroup)?.removeView(placeholder)
            group.addView(placeholder, blockIndex.coerceAtMost(group.childCount), placeholderParams)
        }
        // In the container the block fills the width and wraps its height. It keeps its side and
        // bottom margins, but its top margin is dropped and reported through stickyOffset.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = 0
        layoutParams.leftMargin = margin?.leftMargin ?: 0
        layoutParams.rightMargin = margin?.rightMargin ?: 0
        layoutParams.bottomMargin = margin?.bottomMargin ?: 0
        // Clears the container so the block is its only child, since the other methods read it as
        // getChildAt(0).
        container.removeAllViews()
        block.setBackgroundResource(android.R.color.transparent)
        container.addView(block, layoutParams)
        blockView = block
        blockAttached = true
        return true
    }

    /**
     * Adopts the group's first child as the block unless it is the placeholder. Params and
     * background are cached only if they are not set yet, and the top margin is recomputed each
     * time.
     */
    private fun syncBlockFromGroup() {
        if (!isSearchBlock()) return
        val group = getSearchGroup() ?: return
        reconcileGroupChildren(group)
        if (group.childCount <= 0) return
        val child = group.getChildAt(0) ?: return
        if (child == placeholderView) return
        blockView = child
        if (cachedLayoutParams == null) {
            cachedLayoutParams = copyLayoutParams(child.layoutParams)
        }
        if (cachedBackground == null) {
            cachedBackground = child.background
        }
        val margin = cachedLayoutParams as? ViewGroup.MarginLayoutParams
        topMarginOffset = margin?.topMargin ?: 0
    }

    fun reset() {
        if (!isSearchBlock()) {
            container.removeAllViews()
            return
        }
        // Wrapped so that an exception while restoring still lets the container and all cached
        // state be cleared below; the next attach then reads everything from the group again.
        runCatching {
            restoreBlock()
        }
        container.removeAllViews()
        blockAttached = false
        blockView = null
        placeholderView = null
        cachedLayoutParams = null
        cachedBackground = null
        topMarginOffset = 0
    }

    /**
     * A null source gives MATCH_PARENT by WRAP_CONTENT. Margin params keep their margins, but any
     * subclass such as FrameLayout params comes back as plain MarginLayoutParams, without its
     * extra fields. Other params keep only their width and height.
     */
    private fun copyLayoutParams(source: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        if (source == null) {
            return ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return when (source) {
            is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(source)
            else -> ViewGroup.LayoutParams(source)
        }
    }

    /**
     * Does nothing while the block is attached. If the placeholder is the group's first child, it
     * is replaced by the container's child or blockView, or simply removed when neither exists. If
     * the group is empty, the candidate is appended. Finally, the container is emptied if it holds
     * anything other than blockView.
     */
    private fun reconcileGroupChildren(group: ViewGroup) {
        if (blockAttached) {
            return
        }
        val placeholder = placeholderView
        val groupChild = group.getChildAt(0)
        if (placeholder != null && groupChild === placeholder) {
            val candidate = container.getChildAt(0) ?: blockView
            if (candidate != null) {
                val targetIndex = group.indexOfChild(placeholder).takeIf { it >= 0 } ?: 0
                (candidate.parent as? ViewGroup)?.removeView(candidate)
                group.removeView(placeholder)
                group.addView(
                    candidate,
                    targetIndex,
                    copyLayoutParams(cachedLayoutParams ?: candidate.layoutParams)
                )
                blockView = candidate
            } else {
                group.removeView(placeholder)
            }
        } else if (group.childCount <= 0) {
            val candidate = container.getChildAt(0) ?: blockView
            if (candidate != null) {
                (candidate.parent as? ViewGroup)?.removeView(candidate)
                group.addView(
                    candidate,
                    copyLayoutParams(cachedLayoutParams ?: candidate.layoutParams)
                )
                blockView = candidate
            }
        }
        if (!blockAttached && container.childCount > 0) {
            val child = container.getChildAt(0)
            if (child !== blockView) {
                container.removeAllViews()
            }
        }
    }

    private fun restoreBlock(): Boolean {
        if (!isSearchBlock()) return false
        // Nothing is in the container, so it only repairs the group and still reports success.
        if (!blockAttached && container.childCount <= 0) {
            getSearchGroup()?.let { group ->
                reconcileGroupChildren(group)
            }
            return true
        }
        val group = getSearchGroup() ?: getOrCreateSearchGroup()
        // Looks for the block in the field first, then in the container, then as the group's first
        // child that is not the placeholder.
        val block = blockView ?: container.getChildAt(0) ?: group?.let {
            if (it.childCount > 0) {
                val child = it.getChildAt(0)
                if (child !== placeholderView) child else null
            } else {
                null
            }
        } ?: return false
        val parent = block.parent as? ViewGroup
        parent?.removeView(block)
        // Undoes the transparent background set in attachBlock.
        cachedBackground?.let { block.background = it }
        if (group != null) {
            val placeholder = placeholderView?.takeIf { it.parent == group }
            // Reinserts the block at the placeholder's index when the placeholder is still in this
            // group; otherwise the block is appended at the end.
            val placeholderIndex = if (placeholder != null) {
                val idx = group.indexOfChild(placeholder)
                group.removeView(placeholder)
                idx
            } else {
                group.childCount
            }
            group.addView(
                block,
                placeholderIndex,
                copyLayoutParams(cachedLayoutParams)
            )
        }
        container.removeAllViews()
        blockAttached = false
        return true
    }

    /**
     * A single item: the shared component view.
     */
    override fun getItemCount(): Int = 1

    /**
     * Position is always 0, so adapters with the same blockType share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        // 确保每个 block 的 viewType 唯一
        // 使用 blockType 的哈希码作为基础，加上位置以避免冲突
        return 10101+(blockType.hashCode()+position)
    }

    /**
     * With one item and stable ids, the id depends only on blockType.
     */
    override fun getItemId(position: Int): Long {
        // 使用 blockType 的哈希码作为稳定 ID
        return blockType.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegoViewHolder {
        // 在 ViewHolder 的容器中直接创建路由组件
        val context = parent.context

        // Every holder wraps the same contentView. A view that still has a parent cannot be added
        // again, so it is detached below first.
        val view = contentView ?: component.onCreateComponent(context, componentId, componentHeight).also { contentView = it }
        // 确保 view 没有父容器，这样可以在不同的 ViewHolder 之间安全移动
        (view.parent as? ViewGroup)?.removeView(view)
        return LegoViewHolder(view)
    }

    override fun onBindViewHolder(holder: LegoViewHolder, position: Int) {
        // 强制不循环利用，确保每个 ViewHolder 都是独立的
        holder.setIsRecyclable(false)

        // Binds the controller once across all holders, on the first bind. The flag is set even
        // when contentView is not a LifecycleView.
        if (!lifecycleStarted){
            val com = this.contentView as? LifecycleView<*>
            com?.bind(controller)
            lifecycleStarted = true
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val com = this.contentView as? LifecycleView<*>
        // Moves the content view's lifecycle to DESTROYED, then destroys the controller through
        // release.
        com?.lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
        release()

    }

    override fun onViewAttachedToWindow(holder: LegoViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
    }

}
