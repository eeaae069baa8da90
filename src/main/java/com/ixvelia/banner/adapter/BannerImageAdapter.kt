/*
 * Builds each banner page as a new ImageView that fills its parent, wrapped in BannerImageHolder;
 * subclasses bind the data.
 */
package com.ixvelia.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * desc   : Banner 图片适配器基类，适配器有子类实现
 */
abstract class BannerImageAdapter<T>(list: List<T>) :
    BannerAdapter<T, BannerImageHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
        val imageView = ImageView(parent?.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Center crop fills the whole page and trims overflowing edges instead of leaving empty
        // bars.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerImageHolder(imageView)
    }
}
