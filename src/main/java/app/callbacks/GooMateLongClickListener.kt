/*
 * Shows a mask over a staggered-grid item when it is long-pressed and keeps at most one such mask
 * visible. Each listener is bound to one view holder, entity, adapter and position. On a long
 * press it points the mask at the entity's goomate id and gives the mask a click listener for the
 * same adapter and position. It then hides the mask that ActiveMask last recorded and records the
 * new one.
 */
package app.callbacks

import android.view.View

import com.ixvelia.welmevel.home.adapter.StaggeredItemClickListener as GooMateMaskListener
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter
import com.ixvelia.welmevel.home.databinding.ItemStaggeredGooMateBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.home.view.GridMaskView

import java.lang.ref.WeakReference

import support.ActiveMask

class GooMateLongClickListener(
    val holder: StaggeredGridAdapter.GooMateVH,
    val entity: StaggeredGridEntity.StaggeredEntity,
    val adapter: StaggeredGridAdapter,
    val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val mask: GridMaskView = holder.binding.viewMask
        mask.setActivityId(entity.goomateData?.id)
        val binding: ItemStaggeredGooMateBinding = holder.binding
        binding.viewMask.setCallbackListener(GooMateMaskListener(adapter, position))
        // only one mask stays visible: hide the previously shown one first
        val viewMask: View = binding.viewMask
        val previous = ActiveMask.viewRef.get()
        if (previous != null) {
            previous.setVisibility(View.GONE)
        }
        ActiveMask.viewRef.clear()
        ActiveMask.viewRef = WeakReference(viewMask)
        viewMask.setVisibility(View.VISIBLE)
        // Returning true consumes the long press, so Android delivers no ordinary click for it.
        return true
    }
}
