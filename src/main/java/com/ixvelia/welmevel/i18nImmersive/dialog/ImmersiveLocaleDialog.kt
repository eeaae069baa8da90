/*
 * Bottom sheet that fetches the list of translation target languages and lets the user pick one or
 * turn translation off. The constructor builds everything: it starts the network request, wires a
 * concat adapter of the language list plus a disclaimer footer, and observes dataList, which the
 * request callback fills. A tap on a row starts or stops translation through I18nImmersive, sends
 * a tracking event when the context is an Activity, and closes the sheet. Turning off the switch
 * stops translation the same way. Sheet height is fixed at 80% of the screen once the sheet is
 * shown.
 */
package com.ixvelia.welmevel.i18nImmersive.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.i18nImmersive.R
import com.ixvelia.welmevel.i18nImmersive.adapter.ClaimFooterAdapter
import com.ixvelia.welmevel.i18nImmersive.adapter.CommonItemDecoration
import com.ixvelia.welmevel.i18nImmersive.adapter.LocaleItemAdapter
import com.ixvelia.welmevel.i18nImmersive.databinding.LayoutLocaleDialogBinding
import com.ixvelia.welmevel.i18nImmersive.entity.TextTargetListResBody
import com.ixvelia.welmevel.i18nImmersive.entity.TextTargetListResBody.TranTagListEntity
import com.ixvelia.welmevel.i18nImmersive.utils.I18nImmersiveUtils
import com.ixvelia.welmevel.i18nImmersive.utils.ImmersiveTrackHelper
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.callback.RequestCallback
import app.bridge2.AppHelper
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.CoroutineLauncher
import app.adapter.AdapterWrapper
import resource.ResourceUtils
import kotlin.reflect.typeOf

class ImmersiveLocaleDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private lateinit var adapter: LocaleItemAdapter
    private lateinit var footerAdapter: ClaimFooterAdapter

    private val viewBinding by lazy { LayoutLocaleDialogBinding.inflate(layoutInflater) }

    /**
     * Filled from the network callback with postValue; the observer set up in init pushes each
     * non-null list into the adapters.
     */
    val dataList = MutableLiveData<List<TranTagListEntity>?>()

    init {
        footerAdapter = ClaimFooterAdapter()

        setContentView(viewBinding.root)
        // The request starts before the observer is registered. This is harmless, because LiveData
        // hands its latest value to an observer once it becomes active.
        tranTargetList()
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = LocaleItemAdapter()
        // The language adapter comes first and the footer is added after it, so the disclaimer
        // shows below the last language.
        val adapterWrapper = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT)
        adapterWrapper.addAdapter(footerAdapter)
        viewBinding.rvList.adapter = adapterWrapper.concatAdapter
        CommonItemDecoration(ContextCompat.getColor(context, DesignResources.color.design_line)).also {
            it.setDividerHeight(context.resources.getDimension(DesignResources.dimen.design_line_height))
            it.setMargin(context.resources.getDimension(DesignResources.dimen.design_margin))
            // One hidden line means the last attached child gets no divider. When the list is
            // scrolled to its end, that child is the footer.
            it.hideLine(1)
        }.let {
            viewBinding.rvList.addItemDecoration(it)
        }
        viewBinding.viewLottie.visibility = View.VISIBLE
        viewBinding.viewLottie.setAnimation(R.raw.animation_robot)
        viewBinding.viewLottie.playAnimation()
        adapter.setOnItemClickListener { adapter, view, position ->
            onLocaleItemClicked(context, adapter, view, position)
        }
        // A null list is ignored, so a failed or empty response leaves the list and the footer
        // blank. The footer text is only set once data arrives.
        dataList.observe(this) {
            it?.run {
                adapter.submitList(this)
                footerAdapter.setItem(ResourceUtils.getString(R.string.app_70001_translate_disclaimer_hint), null)
                footerAdapter.notifyDataSetChanged()
            }
        }

        // An empty translateLocale means translation is off, so the off switch is hidden and the
        // list needs no bottom space for it.
        if (I18nImmersive.translateLocale.isEmpty()) {
            viewBinding.layoutSwitch.visibility = View.GONE
            (viewBinding.rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
            }
        } else {
            // The switch is checked before its listener is attached below, so this call does not
            // trigger the stop-translate path.
            viewBinding.switchTranslate.isChecked = true
            viewBinding.layoutSwitch.visibility = View.VISIBLE
            (viewBinding.rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // 56 dp is converted to pixels and rounded by adding 0.5 before truncating. At
                // density 3 this gives 168.5, which becomes 168 px.
                bottomMargin = (56 * context.resources.displayMetrics.density + 0.5f).toInt()
            }
        }
        // Only unchecking acts; the switch is shown only while a locale is active, so turning it
        // off stops translation and closes the sheet.
        viewBinding.switchTranslate.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                if (context is Activity) {
                    ImmersiveTrackHelper.trackTranslateLanguageClick(
                        I18nImmersiveUtils.getPage(context), I18nImmersive.translateLocale, "cancel",
                        "fastcancel"
                    )
                }
                I18nImmersive.stopTranslate()
                dismiss()
            }
        }
        // With a 2000 px tall screen this gives 1600, used both as the content's minimum height
        // and as the peek height.
        val maxHeight = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
        viewBinding.llDialog.setMinHeight(maxHeight)
        behavior.setPeekHeight(maxHeight)
        setOnShowListener { dialog ->
            onDialogShown(context, dialog)
        }
    }

    private fun tranTargetList() {
        CoroutineLauncher.launch {
            val request = AppHelper.post("https://translate.example/sea_itranplat_api/tran/tranTargetList") { json() }
            val callback = object : RequestCallback<TextTargetListResBody?>() {
                override fun onFail(code: Int?, message: String?) {
                }

                override fun onSuccess(t: TextTargetListResBody?) {
                    // postValue is used because the callback may run off the main thread.
                    dataList.postValue(t?.body?.tranTagList)
                }
            }
            // 发送前先让所有全局拦截器处理请求
            NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
            // The request is built only after the interceptors have run, so their changes go into
            // the request that is sent.
            val okHttpRequest = request.buildRequest()
            // The whole answer is parsed into TextTargetListResBody, the type the callback receives.
            okHttpRequest.setKType(typeOf<TextTargetListResBody>())
            request.okHttpClient.newCall(okHttpRequest).enqueue(callback)
        }
    }

    /**
     * Runs after layout, posted from onDialogShown, so llDialog.height is the measured content
     * height. The sheet opens expanded and skips the collapsed state.
     */
    private fun adjustSheetHeight(context: Context, bottomSheetBehavior: BottomSheetBehavior<View>) {
        val contentHeight = viewBinding.llDialog.height
        val maxHeight = (context.resources.displayMetrics.heightPixels * 0.8).toInt()

        // 如果内容高度超过最大高度，就把 llDialog 的高度限制为最大高度
        if (contentHeight > maxHeight) {
            viewBinding.llDialog.layoutParams = viewBinding.llDialog.layoutParams.apply { height = maxHeight }
        }

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
        // Example with maxHeight 1600: content of 1900 px is clamped to 1600 in its layout params,
        // but the peek height becomes 1900; content of 1200 px gets a peek height of 1600.
        bottomSheetBehavior.peekHeight = if (contentHeight > maxHeight) {
            contentHeight
        } else {
            maxHeight
        }
    }

    private fun onDialogShown(context: Context, dialog: DialogInterface) {
        val dialogBottom = dialog as BottomSheetDialog
        val bottomSheetDialog = dialogBottom.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Looks up the Material sheet container by its standard id to reach its behaviour.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog!!)
        // Posting waits until llDialog has been laid out; reading its height earlier would give 0.
        viewBinding.llDialog.post {
            adjustSheetHeight(context, bottomSheetBehavior)
        }
    }

    /**
     * The lambda's adapter argument is not used; the row is read from the language adapter field,
     * and the footer never has this listener.
     */
    private fun onLocaleItemClicked(context: Context, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val locale = this.adapter.getItem(position) ?: return
        // A missing row or a row without a key returns before dismiss, so the sheet stays open.
        val newKey = locale.key ?: return
        val currentLocale = I18nImmersive.translateLocale

        // Tapping the language already in use turns translation off; any other key switches to it.
        // The chosen string is the operation sent in the tracking event.
        val itemOp = if (currentLocale == newKey) {
            I18nImmersive.stopTranslate()
            "cancel"
        } else {
            I18nImmersive.startTranslate(newKey)
            "choose"
        }

        // Tracking needs an Activity to find the page name, so a non-Activity context skips it
        // while translation still changes.
        if (context is Activity) {
            ImmersiveTrackHelper.trackTranslateLanguageClick(
                I18nImmersiveUtils.getPage(context),
                newKey,
                itemOp,
                "language"
            )
        }
        dismiss()
    }
}
