/*
 * Handles a click on a region row by telling the adapter's item listener, if one is set, which
 * region was picked. It then reports the click to IndicatorAspect with the adapter, position and
 * view.
 */
package ui.region

import android.view.View
import app.click.BindLambdaInfo
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.regionpicker.adapter.RegionAdapter

class RegionClickListener(
    private val adapter: RegionAdapter,
    private val position: Int,
    private val variant: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        // Variant 0 reports id 18 with the bindRegion label, and any other variant reports id 19
        // with the bindRegion2Line label.
        when (variant) {
            0 -> {
                // The region lookup runs only when a listener is set, because a null listener
                // skips the argument.
                adapter.itemClickListener?.onItemClick(adapter.regions[position])
                val any = IndicatorAspect()
                val args = arrayOf<Any?>(adapter, position, view)
                val lambdaInfo = BindLambdaInfo(18)
                lambdaInfo.args = args
                lambdaInfo.name = "bindRegion\$lambda\$2"
                any.afterAnonymousClassClick3(lambdaInfo)
            }

            else -> {
                adapter.itemClickListener?.onItemClick(adapter.regions[position])
                val any = IndicatorAspect()
                val args = arrayOf<Any?>(adapter, position, view)
                val lambdaInfo = BindLambdaInfo(19)
                lambdaInfo.args = args
                lambdaInfo.name = "bindRegion2Line\$lambda\$5"
                any.afterAnonymousClassClick3(lambdaInfo)
            }
        }
    }
}
