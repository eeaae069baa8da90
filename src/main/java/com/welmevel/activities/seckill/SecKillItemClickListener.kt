/*
 * Click handler for flash-sale entries. When an item has a jumpUrl and the context is an
 * AppCompatActivity, it reports the click through HomeSecKillHomeView.reportClick and then passes
 * the URL to a_2.U(...).b(context); otherwise it does nothing.
 */
package com.welmevel.activities.seckill

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.welmevel.activities.entity.SecKillBodyEntity

import kotlin.reflect.full.a_2

import listeners.OnItemClickListener

class SecKillItemClickListener(private val context: Context, private val view: HomeSecKillHomeView) :
    OnItemClickListener {
    override fun onItemClick(item: SecKillBodyEntity.SecKillEntity) {
        item.jumpUrl?.let { url ->
            if (context is AppCompatActivity) {
                HomeSecKillHomeView.reportClick(url, item.title ?: "", item.spuId, false)
                a_2.U(url).b(context)
            }
        }
    }
}
