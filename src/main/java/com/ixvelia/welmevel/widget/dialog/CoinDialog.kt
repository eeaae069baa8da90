/*
 * Fills a full-width popup that back press cannot close, using a CoinPopupEntity, and lets callers
 * post a participation request for it. onCreate sets the content view and sizes the window. It
 * then binds the texts, the button colour and the three images, and hands close-image and
 * bottom-button clicks to DialogClickListener with codes 1 and 0. participate runs in a
 * main-thread coroutine scope. On success it opens jumpUrl and dismisses. onDetachedFromWindow
 * cancels that scope and puts a fresh one in its place.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.databinding.DialogCoinBinding
import com.ixvelia.welmevel.widget.entity.CoinPopupEntity
import com.ixvelia.welmevel.widget.entity.ParticipateEntity
import com.ixvelia.network.Post
import app.billing.ImageLoader
import app.state.ImageOptions
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import resource.ResourceUtils

class CoinDialog(
    private val context: Context,
    val pageType: String,
    val popupEntity: CoinPopupEntity,
) : BaseFullScreenDialog(context) {

    companion object {
        /**
         * Used as a dp margin in onCreate; at 0 the window spans the full screen width.
         */
        private const val INITIAL_VALUE = 0
    }

    // The context the dialog was created with; its listeners open routes from it.
    val mContext: Context get() = context

    private val binding = DialogCoinBinding.inflate(layoutInflater)

    /**
     * This is a var because onDetachedFromWindow replaces it after cancelling; any later launch in
     * a cancelled scope would be cancelled at once.
     */
    private var participateScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val metrics = context.resources.displayMetrics
        // Converts dp to px with rounding; 0 * density + 0.5 truncates to 0, so width equals
        // widthPixels.
        val margin = (INITIAL_VALUE * metrics.density + 0.5f).toInt()
        val width = metrics.widthPixels - margin
        window?.run {
            attributes = WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                this.width = width
            }
        }
        setCancelable(false)

        // 标题
        binding.titleText.text = popupEntity.title
        // 副标题
        binding.infoText.text = popupEntity.subTitle
        binding.infoText.setTextColor(
            try {
                // A null subTitleColor falls back to black, and a malformed string makes
                // parseColor throw, which is caught and also gives black.
                Color.parseColor(popupEntity.subTitleColor ?: "#000000")
            } catch (e: Throwable) {
                Color.parseColor("#000000")
            }
        )

        // 按钮背景颜色动态下发
        popupEntity.btnBackgroundColor?.let { color ->
            val btnDrawable = AppCompatResources.getDrawable(
                context, R.drawable.bg_member_btn
            )?.mutate() as GradientDrawable

            val colorInt = try {
                Color.parseColor(color)
            } catch (e: Throwable) {
                Color.parseColor("#000000") // 默认黑色
            }

            btnDrawable.setColor(colorInt)
            binding.bottomButton.background = btnDrawable
        }

        // Top icon/Image
        ImageLoader.load(
            binding.topIcon, popupEntity.topImage,
            ImageOptions.DEFAULT,
        )
        // Background
        ImageLoader.load(
            binding.bgImage, popupEntity.backgroundImage,
            DialogImageOptions(this, 0),
        )
        // Background light
        ImageLoader.load(
            binding.bgTopImage, popupEntity.headLightImage,
            ImageOptions.DEFAULT,
        )

        // isEmpty is true for both null and "", so either case uses the shared string resource.
        if (TextUtils.isEmpty(popupEntity.buttonText)) {
            binding?.bottomButton?.text = ResourceUtils.getString(R.string.app_70001_common_dialog_btn_use)
        } else {
            binding?.bottomButton?.text = popupEntity.buttonText
        }

        binding.closeImage.setOnClickListener(DialogClickListener(this, 1))
        binding.bottomButton.setOnClickListener(DialogClickListener(this, 0))
    }

    fun participate(pageType: String, configId: String?) {
        participateScope.launch {
            try {
                // The body is JSON with pageType and configId, and configId may be null; await
                // suspends on the main scope until a response or an error arrives.
                val result = Post<ParticipateEntity>("sea_shell/leafy-seadragon/adsPopup/participate") {
                    json(mapOf("pageType" to pageType, "configId" to configId))
                }.await()
                // Only status 200 counts as success; any other status passes the server message to
                // r_2.o and leaves the dialog open.
                if (result.status == 200) {
                    r_2.X(result.message)
                    popupEntity.jumpUrl?.let {
                        a_2.U(it).open(context)
                    }
                    dismiss()
                } else {
                    r_2.o(result.message)
                }
            } catch (e: Throwable) {
                // Rethrowing cancellation lets participateScope.cancel() end the coroutine without
                // the catch reporting it as an error.
                if (e is CancellationException) throw e
                r_2.o(e.message.toString())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops an in-flight request once the dialog leaves the window, so its
        // success branch cannot open a route or dismiss afterwards.
        participateScope.cancel()
        participateScope = MainScope()
    }
}
