/*
 * Full-screen, non-cancelable dialog that shows one advertisement and picks its renderer from the
 * end of resourceUrl: a .pag file goes to the PAG view, a .json file to the Lottie view and
 * anything else to the image view. onCreate sizes the status-bar spacer and the ad container
 * before it picks the renderer, and the image view copies the container's size. dismiss stops both
 * animations.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.popup.PopupInfoPair
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.databinding.DialogAdvertisementBinding
import com.ixvelia.imageloader.load
import apputil.AppUtils
import kotlinx.coroutines.L_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import kotlin.math.ceil

class AdvertisementDialog(
    val activity: Activity,
    val resourceUrl: String,
    val title: String?,
    val showTitle: Boolean
) : BaseFullScreenDialog(activity) {
    companion object{
        /**
         * getIdentifier returns 0 when the resource is missing, so only ids above this value are
         * read.
         */
        const val DEFAULT_VALUE = 0
    }

    var popup: PopupInfoPair? = null

    /**
     * Inflated with no parent when the dialog is built, so it exists before onCreate and dismiss
     * use it.
     */
    val binding = DialogAdvertisementBinding.inflate(layoutInflater, null, false)

    override fun dismiss() {
        super.dismiss()
        binding.lottieView.cancelAnimation()
        binding.viewPag.pause()
        binding.viewPag.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val statusBarLayoutParams = binding.statusBarView.layoutParams
        // 计算状态栏实际高度
        val system = Resources.getSystem()
        statusBarLayoutParams.height = system.getIdentifier("status_bar_height",  "dimen", "android").let {
            return@let if (it > DEFAULT_VALUE) {
                system.getDimensionPixelSize(it)
            } else {
                // Fallback of 24dp rounded up: at density 2.75 this gives 66 pixels.
                ceil(24f.times(system.displayMetrics.density)).toInt()
            }
        }
        val imageLayoutParams = (binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Width is the screen width minus the container's side margins, and height keeps a
            // 343:400 ratio. For example, 1080 px with 16 px margins gives 1048 wide and
            // 1048*400/343 = 1222 high after integer division.
            val screenWidth = activity.resources.displayMetrics.widthPixels - this.leftMargin - rightMargin
            this.height = screenWidth * 400 / 343
            this.width = screenWidth
            binding.adContainer.layoutParams = this
        }
        binding.tvAdvertisement.apply {
            if (showTitle) {
                this.isVisible = true
            } else {
                this.isVisible = false
            }
            this.text = AppUtils.getStringFromAppContext(R.string.app_70001_common_dialog_advertisement)
        }
        // The container click is passed code 0 and the close button code 1.
        binding.adContainer.setOnClickListener(AdvertisementDialogClickListener(this, 0))
        binding.closeView.setOnClickListener(AdvertisementDialogClickListener(this, 1))

        when {
            resourceUrl.endsWith(".pag") -> {
                binding.viewPag.isVisible = true
                // 加载 PAG 资源
                var comp: PAGFile? = null
                // Loading runs in lifecycleScope, so it is cancelled with the dialog's lifecycle,
                // and the view calls after withContext run back on the main thread.
                lifecycleScope.launch {
                    withContext(L_2.c){
                        comp = runCatching {
                            // Any resourceUrl starting with http, https included, is downloaded in
                            // full and parsed from bytes; any other value is treated as a local
                            // path, and any exception leaves comp null.
                            if (resourceUrl.startsWith("http")) PAGFile.Load(java.net.URL(resourceUrl).readBytes()) else PAGFile.Load(resourceUrl)
                        }.getOrNull()
                    }
                    binding.viewPag.setComposition(comp)
                    binding.viewPag.setRepeatCount(0)
                    binding.viewPag.play()
                }
            }
            resourceUrl.endsWith(".json") -> {
                // 加载 Lottie 动画
                binding.lottieView.isVisible = true
                binding.lottieView.setAnimationFromUrl(resourceUrl)
                binding.lottieView.playAnimation()
            }
            else -> {
                // 加载静态图片
                binding.ivAdImage.layoutParams.apply {
                    val imageHeight = imageLayoutParams.height
                    val imageWidth = imageLayoutParams.width
                    this.height = imageHeight
                    this.width = imageWidth
                    binding.ivAdImage.layoutParams = this
                }

                binding.ivAdImage.load(resourceUrl)
                binding.ivAdImage.isVisible = true
            }
        }

        // Back presses and outside touches do not close the dialog.
        setCancelable(false)
    }
}
