/*
 * A contract for a page component: it hands back a LegoController for a given lifecycle owner and
 * builds its own View from a context, a top spacing and a background color that defaults to
 * transparent.
 */
package com.ixvelia.welmevel.lego.interfaces

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.ixvelia.welmevel.lego.entity.LegoComponentType
import com.ixvelia.welmevel.lego.entity.LegoScrollComponent
import com.ixvelia.welmevel.lego.entity.LegoStickComponent

interface ILegoComponent {

    //大部分是常规构建可滑动的, 有时候也会有那种吸顶的需求
    fun onLegoComponentType(): LegoComponentType = LegoScrollComponent

    /**
     * This is derived on each read from onLegoComponentType, so returning a LegoStickComponent
     * there is enough to make it true.
     */
    val isStickComponent: Boolean get() = onLegoComponentType() is LegoStickComponent

    fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController

    /**
     * 自己去inflate view去;
     * 不推荐使用 LayoutInfalter.from(context).inflate(类似的布局,null)的因为这个root需要开发者自行按实际的用LinearLayout或者RelativeLayout
     * 个人推荐 view.xxxLayoutParam去该控件宽高位置
     */
    fun onCreateComponent(context: Context, topSpace: Int = 0, bg: Int = Color.TRANSPARENT): View
}
