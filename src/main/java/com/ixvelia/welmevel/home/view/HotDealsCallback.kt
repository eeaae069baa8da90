/*
 * Serves HomeBlockHotDealsView as a function callback whose kind selects the job. Kind 0 hands a
 * PopularDealListEntity.BodyEntity to applyEntity and returns Unit. Every other kind fills in the
 * ImageLoadOptions it receives and returns that same object, so the caller gets back the options
 * it passed in.
 */
package com.ixvelia.welmevel.home.view

import android.content.res.Resources
import android.util.TypedValue
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import app.imageload.ImageLoadOptions
import app.image.transform.RoundedCornersTransformation

/**
 * HomeBlockHotDealsView 的回调：
 * kind 0 渲染热门优惠数据，其余为图片加载配置（占位图 + 16dp 圆角）。
 */
class HotDealsCallback(
    val owner: HomeBlockHotDealsView,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val b = owner
        return when (kind) {
            0 -> run {
                // This is a hard cast, so any other type, including null, throws
                // ClassCastException.
                val model = data as PopularDealListEntity.BodyEntity
                b.applyEntity(model)
                Unit
            }
            1 -> run {
                // This cast also works as a smart cast for the assignments below, and a value of
                // another type throws here.
                data as ImageLoadOptions

                data.cache = true
                data.placeholder = R.drawable.design_rectangle_default_medium_img // 默认占位图
                data.error = R.drawable.design_rectangle_default_medium_img // 加载失败占位图
                val topRadiusDp = 16 // 圆角为 16dp
                // Converts dp to pixels with the system display metrics rather than the view's
                // resources. For example, at a density of 3.0, 16dp gives 48f.
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DP,
                    topRadiusDp.toFloat(),
                    Resources.getSystem().displayMetrics
                )

                // The rounded-corner transformation is wrapped by c_2.C before it is assigned.
                data.transformation = c_2.C(RoundedCornersTransformation(radiusInPixels))
                data
            }
            else -> run {
                // Applies the same options as kind 1, so every kind other than 0 configures images
                // in the same way.
                data as ImageLoadOptions

                data.cache = true
                data.placeholder = R.drawable.design_rectangle_default_medium_img // 默认占位图
                data.error = R.drawable.design_rectangle_default_medium_img
                val topRadiusDp = 16 // 圆角为 16dp
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DP,
                    topRadiusDp.toFloat(),
                    Resources.getSystem().displayMetrics
                )
                data.transformation = c_2.C(RoundedCornersTransformation(radiusInPixels))
                data
            }
        }

    }

}
