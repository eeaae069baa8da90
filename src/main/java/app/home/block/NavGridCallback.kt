/*
 * Acts as a one-argument function for the nav-grid view, chosen by kind. Kind 0 renders up to five
 * entrances into the view's dynamic layout, makes the view visible and reports their corner marks.
 * Any other kind assigns the payload as the view's item list. Both paths return Unit.
 */
package app.home.block

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.view.EntranceView
import com.ixvelia.welmevel.home.view.SimpleEntranceView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNavGridProView
import app.tracking.HomepageReporter

class NavGridCallback(private val view: HomeBlockNavGridProView, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val payload = p1 as HomeEntranceEntity.BodyEntity?
        val entrances = payload?.homeList
        // A null payload, a null list or an empty list leaves both the layout and the visibility
        // untouched.
        if (entrances != null && entrances.isNotEmpty()) {
          view.visibility = View.VISIBLE
          val markIds = ArrayList<String?>()
          // Show five entrances when available, otherwise two, otherwise the single one
          val renderList = when {
            // For example, 7 entries render 5, 4 entries render 2, and a single entry renders
            // alone.
            entrances.size >= 5 -> entrances.subList(0, 5)
            entrances.size >= 2 -> entrances.subList(0, 2)
            else -> entrances
          }
          val targetContainer = view.dynamicLayout
          // Two or more entries each get an EntranceView that is told the total count, while a
          // single entry uses SimpleEntranceView.
          if (renderList.size > 1) {
            targetContainer.removeAllViews()
            for (entrance in renderList) {
              // A missing business type is recorded as an empty string, so markIds keeps one entry
              // per rendered entrance.
              markIds.add(entrance.businessType ?: "")
              val entranceView = EntranceView(view.context)
              entranceView.bind(entrance, renderList.size)
              // A zero width with weight 1 splits the row evenly among the cells, and -2 is
              // wrap-content height.
              entranceView.layoutParams = LinearLayoutCompat.LayoutParams(0, -2, 1f)
              entranceView.onClickListener = EntranceActionHandler(0, entranceView, view)
              targetContainer.addView(entranceView)
            }
          } else {
            val entranceView = SimpleEntranceView(view.context)
            entranceView.bind(renderList.first())
            entranceView.layoutParams = LinearLayoutCompat.LayoutParams(0, -2, 1f)
            entranceView.onClickListener = EntranceActionHandler(1, entranceView, view)
            markIds.add(renderList.firstOrNull()?.businessType ?: "")
            targetContainer.removeAllViews()
            targetContainer.addView(entranceView)
          }
          HomepageReporter.reportBgCornerMarkShow(markIds, emptyList())
        }
        return Unit
      }
      else -> {
        // The cast is unchecked, and a null payload is assigned as null.
        view.items = p1 as MutableList<HomeEntranceEntity.EntranceEntity>?
        return Unit
      }
    }
  }
}
