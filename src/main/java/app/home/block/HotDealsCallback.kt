/*
 * Serves as a one-argument function whose behavior depends on kind. Kind 0 binds a popular-deal
 * body to the hot-deals view and returns Unit. Any other kind fills in the given image-load
 * options in place and returns that same instance. The filled-in options use crossfade, the
 * default rectangle image as both placeholder and error image, and a 16dp rounded-corner
 * transformation.
 */
package app.home.block

import android.content.res.Resources
import android.util.TypedValue
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView
import app.image.transform.RoundedCornersTransformation
import app.imageload.ImageLoadOptions

class HotDealsCallback(private val view: HomeBlockHotDealsProView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null payload is passed to bindData as is.
                HomeBlockHotDealsProView.bindData(view, p1 as PopularDealListEntity.BodyEntity?)
                Unit
            }
            1 -> {
                val options = p1 as ImageLoadOptions
                options.crossfade = true
                options.placeholder = R.drawable.design_rectangle_default_medium_img
                options.error = R.drawable.design_rectangle_default_medium_img
                // Rounded corners with a 16dp radius
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                    Resources.getSystem().displayMetrics)
                // The radius is converted to pixels with the system display density, so at density
                // 2.0 the 16dp radius becomes 32px.
                options.transformations = c_2.C(RoundedCornersTransformation(radius))
                options
            }
            else -> {
                // Any kind other than 0 and 1 sets up the options exactly as kind 1 does.
                val options = p1 as ImageLoadOptions
                options.crossfade = true
                options.placeholder = R.drawable.design_rectangle_default_medium_img
                options.error = R.drawable.design_rectangle_default_medium_img
                // Rounded corners with a 16dp radius
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                    Resources.getSystem().displayMetrics)
                options.transformations = c_2.C(RoundedCornersTransformation(radius))
                options
            }
        }
    }
}
