/*
 * Shows an app update prompt from a ForceUpdateEntity. onCreate sizes the window, shows a bundled
 * banner that a remote image may replace, and lists the update content in a RecyclerView. The
 * close icon and bottom button go to UpdateClickListener with indices 0 and 1. setCancelable both
 * hides the close icon and records the flag that show() reports as optional or mandatory, so it
 * must be called before show() for the report to match.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ImageLoader
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.adapter.UpdateContentAdapter
import com.ixvelia.welmevel.widget.databinding.DialogUpdateBinding
import com.ixvelia.welmevel.widget.entity.ForceUpdateEntity
import org.json.JSONObject

class UpdateDialog (
    private val context: Context,
    val forceUpdateEntity: ForceUpdateEntity
) : BaseFullScreenDialog(context) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    // The context the dialog was created with; its listeners open routes from it.
    val mContext: Context get() = context

    /**
     * Internal so code in the same module can reach the views.
     */
    internal val binding =
        DialogUpdateBinding.inflate(layoutInflater, null, false)

    /**
     * Mirrors the last setCancelable flag and stays true if it is never called.
     */
    internal var cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // The width is the screen width less 80dp, as in MarketingDialog; at density 3 on a 1080px
        // screen this is 840px.
        val topIconHeight = 80 * context.resources.displayMetrics.density + 0.5f
        val margin = context.resources.displayMetrics.widthPixels - topIconHeight.toInt()
        window?.also {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = margin
            it.attributes = params
        }

        binding.tvTitle.text = forceUpdateEntity.title

        // Keeps an 885:600 width-to-height ratio using integer division; 840px wide gives 504000 /
        // 885 = 569px.
        val topImageViewImageHeight = margin * 600 / 885
        binding.imgBg.also {
            it.minimumHeight = topImageViewImageHeight
            // The bundled banner shows first and stays if the URL is null or blank.
            it.setImageResource(R.drawable.bg_update)

            forceUpdateEntity.imgUrl?.takeIf { it.isNotBlank() }?.also { url ->
                ImageLoader.load(it, url, UpdateImageLoader(this, margin))
            }
        }

        val adapter = UpdateContentAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        // The list receives the entity's content items directly, in their given order.
        adapter.submitList(forceUpdateEntity.content)

        binding.tvVersion.text = "V${forceUpdateEntity.latestVersion}"

        val buttonText = forceUpdateEntity.button
        binding.btnBottom.text = buttonText

        binding.imgClose.setOnClickListener(UpdateClickListener(this, 0))
        binding.btnBottom.setOnClickListener(UpdateClickListener(this, 1))
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        this.cancelable = flag
        binding.imgClose.visibility = if (flag) View.VISIBLE else View.GONE
    }


    override fun show() {
        super.show()

        // Reported as mandatory only when setCancelable(false) ran before show().
        val type = if(cancelable) "optional" else "mandatory"
        val showVersion = forceUpdateEntity.latestVersion
        // The content list is sent as its toString() text.
        val content = forceUpdateEntity.content.toString()

        DataReporter.nativeSend(
            12354,
            "App-Updateversion",
            "show",
            "updateVersionPopup",
            JSONObject().apply {
                put("type", type)
                put("showVersion", showVersion)
                put("content", content)
            }.toString(),
        )
    }
}
