package com.ixvelia.welmevel.discount.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.discount.databinding.DialogCommonCouponBinding
import com.ixvelia.welmevel.popup.PopupMarker
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.dialog.BaseFullScreenDialog
import common.DefaultImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.ImageLoader
import org.libpag.PAGFile
import transform.ImageTransform
import unnamed.DiscountViewModel
import resource.ResourceUtils
import kotlin.math.ceil

@SuppressLint("UseCompatLoadingForDrawables")
class CommonCouponDialog(
    private val activity: Activity,
    private val imgUrl: String,
    private val dataId: String?,
    private val title: String?,
    private val pageType: String,
    private val origin: String,
    private val advType: Int,
) : BaseFullScreenDialog(activity) {
	private val binding = DialogCommonCouponBinding.inflate(layoutInflater, null, false)
	private val viewModel by lazy { UserScopeViewModels[DiscountViewModel::class.java] }
	private var imageOptions = DefaultImageOptions(22)
	var hasShown = false
	private var popup: PopupMarker? = null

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
		binding.viewContent.setOnClickListener {
			clickBanner()
		}
		binding.imgClose.setOnClickListener {
			dismiss()
		}
		setImageUrl(itemHeight, maxWidth, imgUrl)
		// Bound to the dialog's lifecycle, so results stop arriving once it is destroyed.
		viewModel.requestResult.observe(this@CommonCouponDialog) {
			if (it.isSuccess()) {
				if (it.requestType == DiscountRequestType.CLICK_MARKETING) {
					// Any earlier marker is dismissed so only one is on screen; it sits 85% of the
					// way down the content area.
					popup?.dismiss()
					popup = PopupMarker(activity, PopupMarker.MEDAL).apply {
						val view = binding.viewContent
						val viewLocation = IntArray(2)
						view.getLocationOnScreen(viewLocation)
						showAtLocation(binding.tvAd, Gravity.START or Gravity.TOP, viewLocation[0], (viewLocation[1] + (itemHeight * 0.85f)).toInt())
					}
				} else if (it.requestType == DiscountRequestType.CLEAR_DISMISS_COUPON) {
					// 关闭弹窗
					activity.runOnUiThread {
						dismiss()
					}
				}
			}
		}
		// Back press and outside taps do not close it; only the close button or a click result
		// does.
		setCancelable(false)
	}

	// 根据地址后缀选择 PAG、Lottie 或普通图片方式显示
	private fun setImageUrl(height: Int, width: Int, url: String) {
		// Substring match anywhere in the URL, and ".pag" wins over ".json" when both appear.
		if (url.contains(".pag")) {
			binding.viewPag.visibility = View.VISIBLE
			// The file loads on IO and playback starts back on the main thread; the job is
			// cancelled with the dialog's lifecycle.
			lifecycleScope.launch {
				val pagFile: PAGFile = withContext(Dispatchers.IO) {
					PAGFile.Load(url)
				}
				binding.viewPag.setComposition(pagFile)
				binding.viewPag.setRepeatCount(0)
				binding.viewPag.play()
			}
		} else if (url.contains(".json")) {
			binding.viewLottie.visibility = View.VISIBLE
			binding.viewLottie.setAnimationFromJson(url)
			binding.viewLottie.f()
		} else {
			// Only the static image is given the computed size explicitly.
			val layoutParams = binding.viewImg.layoutParams
			layoutParams.height = height
			layoutParams.width = width
			binding.viewImg.layoutParams = layoutParams
			ImageLoader.load(binding.viewImg, url, ImageTransform.DEFAULT)
			binding.viewImg.visibility = View.VISIBLE
		}
	}

	override fun dismiss() {
		super.dismiss()
		// Animations are stopped after the window is dismissed, on every dismiss path.
		binding.viewLottie.b()
		binding.viewPag.pause()
		binding.viewPag.visibility = View.GONE
		imageOptions.listener = null
	}

	private fun clickBanner() {
		if (advType == CouponType.CUSTOMIZED.type) {
			// 点击跳转
			val coupon = viewModel.userCoupon!!
			val content = coupon.clickAddress!!
			val keyword = ItemEntry.Keyword()
			keyword.keywordDescription = ResourceUtils.getString(R.string.app_multi_need_assistance)
			keyword.content = content
			keyword.outlinkType?.run {
				when (this) {
					Router.PAGE, Router.URL -> {
						keyword.keywordType = Router.URL
						startHelp(activity, keyword)
					}
					Router.OPENVPN_STORE -> {
						startVpnStoreWindow(activity, keyword.content!!)
					}
				}
			}
		} else if (advType == CouponType.HOTEL.type) {
			// 隐藏当前弹窗
			popup?.dismiss()
			// The hotel type keeps the dialog open and positions the marker from the height set in
			// onCreate.
			popup = PopupMarker(activity, PopupMarker.MEDAL).apply {
				val view = binding.viewContent
				val viewLocation = IntArray(2)
				view.getLocationOnScreen(viewLocation)
				showAtLocation(binding.tvAd, Gravity.START or Gravity.TOP, viewLocation[0], (viewLocation[1] + (view.layoutParams.height * 0.85f)).toInt())
			}
		} else {
			// Every other type closes first; only EVENT then reports the click.
			dismiss()
			if (advType == CouponType.EVENT.type) {
				viewModel.eventCouponClick(Router.URL, BuildConfig.WEB_HOST, BuildConfig.WEB_HOST)
			}
		}
	}
}
