/*
 * Handles a click on a sec-kill item. It acts only when the context is an AppCompatActivity and
 * the item has a jumpUrl, reports the click, and then passes the URL and context on.
 */
package app.seckill

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.welmevel.activities.entity.SecKillBodyEntity
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
import kotlin.reflect.full.a_2
import listeners.OnItemClickListener

class SecKillItemClickHandler(val context: Context, val view: HomeSecKillHomeProView) : OnItemClickListener {
    override fun onItemClick(item: SecKillBodyEntity.SecKillEntity) {
        val pageStatus = item.jumpUrl
        if (context is AppCompatActivity && pageStatus != null) {
            // A missing title is reported as an empty string.
            val title = item.title ?: ""
            val id = item.spuId
            HomeSecKillHomeProView.reportClick(pageStatus, title, id, false)
            a_2.U(pageStatus as String).b(context)
        }
    }
}
