/*
 * Handles a tap on a sale item. The click is reported and the URL passed to U(...).b only when the
 * context is an AppCompatActivity and the item has a jump URL; a missing title is reported as
 * empty.
 */
package com.welmevel.activities.seckill

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.welmevel.activities.entity.SecKillBodyEntity
import listeners.OnItemClickListener

class SecKillItemClickHandler(
    val context: Context,
    val view: SecKillHomeView
) : OnItemClickListener {

    override fun onItemClick(item: SecKillBodyEntity.SecKillEntity) {
        val jumpUrl = item.jumpUrl
        if (context is AppCompatActivity && jumpUrl != null) {
            val title = item.title ?: ""
            SecKillHomeView.reportClick(jumpUrl, title, item.spuId, false)
            kotlin.reflect.full.a_2.U(jumpUrl).b(context)
        }
    }
}
