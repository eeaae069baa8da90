package com.ixvelia.welmevel.discount.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.discount.databinding.DialogCommonCouponBinding
import com.ixvelia.welmevel.popup.PopupMarker
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.dialog.BaseFullScreenDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import app.billing.ImageLoader
import org.libpag.PAGFile
import app.state.ImageOptions
import unnamed.DiscountViewModel
import resource.ResourceUtils
import kotlin.math.ceil

@SuppressLint("UseCompatLoadingForDrawables")
/**
 * Coupon popup drawn as one picture (imgStyle 1 or 2 of the popup answer). couponCount is that
 * style: 1 claims the coupon on a tap and then opens couponId (the popup's jump link); 2 claims it,
 * shows the received picture extraInfo, and opens the link on the next tap. couponTitle is the
 * popup's config id that the claim sends.
 */
class CommonCouponDialog(
    val activity: Activity,
    private val imgUrl: String,
    val couponId: String?,
    val couponTitle: String?,
    val pageType: String,
    val extraInfo: String?,
    val couponCount: Int,
) : BaseFullScreenDialog(activity) {
	private val binding = DialogCommonCouponBinding.inflate(layoutInflater, null, false)
	// The activity's view model when it has a store, else one kept in viewModelHolder.
	val viewModel by lazy {
		if (activity is ViewModelStoreOwner) {
			ViewModelProvider(activity)[DiscountViewModel::class.java]
		} else {
			(viewModelHolder.viewModel ?: DiscountViewModel().also { viewModelHolder.viewModel = it }) as DiscountViewModel
		}
	}
	val viewModelHolder = ViewModelHolder()
	var hasShown = false
	// Set once the claim of a style-2 popup has succeeded and the received picture shows.
	var couponReceived = false
	var popup: PopupMarker? = null

	class ViewModelHolder {
		var viewModel: ViewModel? = null
	}

	companion object {
		const val MAX_IMAGE_HEIGHT = 400
		const val MAX_IMAGE_WIDTH = 343
	}

	@SuppressLint("SetTextI18n")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// 改变状态栏高度
		val layoutParams = binding.viewStatus.layoutParams
		val resources = Resources.getSystem()
		val stateHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
		if (stateHeight > 0) {
			layoutParams.height = resources.getDimensionPixelSize(stateHeight)
		} else {
			// Fallback of 24dp when the system dimen is missing, e.g. density 2.75 gives
			// ceil(66.0) = 66px.
			layoutParams.height = ceil((24 * resources.displayMetrics.density).toDouble()).toInt()
		}
		// 按宽高比例计算内容区域大小
		val l = binding.viewContent.layoutParams
        val mlp = l as ViewGroup.MarginLayoutParams
		val maxWidth = activity.resources.displayMetrics.widthPixels - (mlp.leftMargin + mlp.rightMargin)
		// Keeps the 343:400 image ratio with integer division, e.g. width 1080 minus two 16px
		// margins is 1048, so height is 1048 * 400 / 343 = 1222.
		val itemHeight = maxWidth * MAX_IMAGE_HEIGHT / MAX_IMAGE_WIDTH
		l.height = itemHeight
		l.width = maxWidth
		binding.viewContent.layoutParams = l
		binding.tvAd.visibility = View.GONE
		binding.tvAd.text = ResourceUtils.getString(R.string.app_70001_common_dialog_advertisement)
		binding.viewContent.setOnClickListener(ClickEvent(this, 0))
		binding.imgClose.setOnClickListener(ClickEvent(this, 1))
		setImageUrl(itemHeight, maxWidth, imgUrl)
		// Bound to the dialog's lifecycle, so results stop arriving once it is destroyed. The
		// handler clears the message it has handled; the cleared value is not handled again.
		val resultHandler = CouponResultHandler(this, itemHeight, maxWidth)
		viewModel.resultMessage.observe(this@CommonCouponDialog) {
			if (!it.isNullOrEmpty()) resultHandler(it)
		}
		// Back press and outside taps do not close it; only the close button or a click result
		// does.
		setCancelable(false)
	}

	// 根据地址后缀选择 PAG、Lottie 或普通图片方式显示
	internal fun setImageUrl(height: Int, width: Int, url: String) {
		// Substring match anywhere in the URL, and ".pag" wins over ".json" when both appear.
		if (url.contains(".pag")) {
			binding.viewPag.visibility = View.VISIBLE
			// The file loads on IO and playback starts back on the main thread; the job is
			// cancelled with the dialog's lifecycle.
			lifecycleScope.launch {
				val pagFile: PAGFile = withContext(Dispatchers.IO) {
					runCatching {
						if (url.startsWith("http")) PAGFile.Load(URL(url).readBytes()) else PAGFile.Load(url)
					}.getOrNull()
				} ?: return@launch
				binding.viewPag.setComposition(pagFile)
				binding.viewPag.setRepeatCount(0)
				binding.viewPag.play()
			}
		} else if (url.contains(".json")) {
			binding.viewLottie.visibility = View.VISIBLE
			binding.viewLottie.setAnimationFromUrl(url)
			binding.viewLottie.playAnimation()
		} else {
			// Only the static image is given the computed size explicitly.
			val layoutParams = binding.viewImg.layoutParams
			layoutParams.height = height
			layoutParams.width = width
			binding.viewImg.layoutParams = layoutParams
			ImageLoader.load(binding.viewImg, url, ImageOptions.DEFAULT)
			binding.viewImg.visibility = View.VISIBLE
		}
	}

	override fun dismiss() {
		super.dismiss()
		// Animations are stopped after the window is dismissed, on every dismiss path.
		binding.viewLottie.cancelAnimation()
		binding.viewPag.pause()
		binding.viewPag.visibility = View.GONE
	}
}
