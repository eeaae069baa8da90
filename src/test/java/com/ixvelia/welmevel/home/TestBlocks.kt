package com.ixvelia.welmevel.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.legocode.LifecycleView
import lego.BlockView
import lego.LegoController

// Home blocks used by the tests: a text block registered under an id, and one without @Component.

class RecordingController(owner: LifecycleOwner) : LegoController(owner) {
    val calls = mutableListOf<String>()
    override fun onCreate() { calls += "create" }
    override fun onStart() { calls += "start" }
    override fun onResume() { calls += "resume" }
    override fun onPause() { calls += "pause" }
    override fun onStop() { calls += "stop" }
    override fun onDestroy() { calls += "destroy" }
}

class TextBlockView(context: Context) : LifecycleView<LegoController>(context, null), BlockView {
    val text = TextView(context).also { addView(it) }
    var bound: LegoController? = null
    override fun bind(controller: LegoController) { bound = controller; text.text = "bound" }
    override fun onScrollChange(scrollX: Int, scrollY: Int) {}
    override fun getCanScrollChange(): Boolean = false
    override fun getMarginBottom(): Int = 12
}

@Component(id = "TestTextBlock")
class TestTextBlockComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View = TextBlockView(context)
    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController = RecordingController(lifecycleOwner)
}

class TestUntaggedBlockComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View = FrameLayout(context)
    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController = RecordingController(lifecycleOwner)
}

// Built like HomeBlockSearchComponent: the wrapper carries the "HomeBlockSearch" tag.
class TestSearchBlockComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View = TextBlockView(context)
    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController = RecordingController(lifecycleOwner)
    override fun onCreateComponent(context: Context, topSpace: Int, bg: Int): View =
        super.onCreateComponent(context, topSpace, bg).apply { tag = "HomeBlockSearch" }
}
