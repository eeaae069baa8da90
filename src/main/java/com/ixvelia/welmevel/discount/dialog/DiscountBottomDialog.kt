package com.ixvelia.welmevel.discount.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.HomePageReporter
import events.EventDispatcher
import http.HttpRequest
import ui.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.Post
import com.ixvelia.network.request.converter
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.createLifecycleScope
import java.io.IOException
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class DiscountBottomDialog(
    activity: AppCompatActivity,
    var entity: CouponListEntity,
    private val pageType: String,
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var selectedEntity: CouponListEntity? = null

    /**
     * Results are posted from background threads with postValue and handled by the observers in
     * init, which ignore null or empty messages.
     */
    val submitSuccess = MutableLiveData<String?>()
    val submitError = MutableLiveData<String?>()

    val operationSuccess = MutableLiveData<String?>()
    val operationError = MutableLiveData<String?>()

    val operationList = MutableLiveData<Any>()

    /**
     * Inflated on first access, which is setContentView in init, so every later use of binding
     * shares that one view tree.
     */
    private val bindingLazy = lazy { LayoutDiscountDialogBinding.inflate(layoutInflater) }

    private val binding: LayoutDiscountDialogBinding
        get() = bindingLazy.value

    private val adapter = DiscountDialogAdapter()

    init {
        setContentView(binding.root)

        adapter.couponList = entity
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DiscountBottomDialog.adapter
        }

        // With items supplied, they are shown and reported at once; otherwise the list is fetched.
        // The two report arrays are parallel, so index i in both belongs to the same item.
        if (!entity.itemList.isNullOrEmpty()) {
            adapter.submitList(entity.itemList)
            val batchNoArray = JSONArray()
            val statusArray = JSONArray()
            for (i in entity.itemList) {
                batchNoArray.put(i.batchNo)
                statusArray.put(i.status)
            }
            HomePageReporter.instance.reportPromoView(
                batchNoArray, statusArray, entity.title, entity.configId
            )
        } else {
            getOperationList(null)
        }

        // Values that are not a QueryPositionEntity are ignored; an empty result closes the dialog
        // after a toast.
        operationList.observe(this, Observer {
            if (it is QueryPositionEntity) {
                if (it.itemList.isNotEmpty()) {
                    adapter.submitList(it.itemList)
                } else {
                    DiscountToast.showToast(context, "No corresponding coupon.")
                    dismiss()
                }
            }
        })

        operationSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                DiscountToast.showToast(context, it)
                dismiss()
            }
        })
        operationError.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                DiscountToast.showToast(context, it)
                dismiss()
            }
        })
        // A successful claim keeps the dialog open and refetches the list so item statuses reflect
        // the claim.
        submitSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                DiscountToast.showToast(context, it)
                getOperationList(null)
            }
        })
        submitError.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                DiscountToast.showToast(context, it)
            }
        })

        adapter.popupDialog = object : DiscountBottomItemHandler {
            override fun onClickItem(info: CouponListEntity.ItemInfo) {
                getOperationList(info)
            }
        }

        updateButtonState()

        // The root's parent is the sheet container that BottomSheetBehavior is attached to, so the
        // state is set on show, once the view is attached.
        setOnShowListener {
            BottomSheetBehavior.from<View?>(binding.root.parent as View).state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun getOperationList(selectItem: CouponListEntity.ItemInfo?) {
        createLifecycleScope(dispatcher = Dispatchers.IO) {
            val typeList = JSONArray()
            // optType 0 queries positions; sendCoupon uses optType 1 to submit.
            typeList.put(3)
            typeList.put(4)
            val queryBody = JSONObject()
            queryBody.put("optType", 0)
            queryBody.put("pageType", pageType)
            queryBody.put("activityTypeList", typeList)
            val request = HttpRequest.post("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                json(queryBody)
            }
            val callback = object : Callback {
                // When e.message is null, the observer ignores it, so the dialog neither toasts
                // nor closes.
                override fun onFailure(call: Call, e: IOException) {
                    operationError.postValue(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Anything other than a QueryPositionEntity is dropped without posting an
                    // error.
                    val result: Any? = response.request.converter()
                        .convert(response, typeOf<QueryPositionEntity>())
                    if (result is QueryPositionEntity) {
                        operationList.postValue(result)
                    }
                }
            }
            // every registered interceptor may adjust the request before the call is built
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            val okHttpRequest = request.buildRequest()
            okHttpRequest.setKType(typeOf<QueryPositionEntity>())
            // The call is enqueued asynchronously, so callbacks run on an OkHttp thread and must
            // use postValue.
            FirebasePerfOkHttpClient.enqueue(request.okHttpClient.newCall(okHttpRequest), callback)
        }
    }

    fun updateButtonState() {
        ViewUtils.setElevation(binding.btnBottom, 0f)
        binding.tvBtn.text = entity.buttonText

        entity.title?.also {
            binding.tvTitle.text = it
        }

        // The button is active when at least one item has status 0; otherwise it is outlined and
        // only closes the dialog.
        var hasAvailable = false
        for (info in entity.itemList) {
            when (info.status) {
                0 -> {
                    hasAvailable = true
                    break
                }
            }
        }
        if (hasAvailable) {
            val context = binding.root.context
            binding.btnBottom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_full)
            binding.tvBtn.setTextColor(
                ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_white)
            )
            binding.btnBottom.setOnClickListener {
                // While the loading animation plays, further taps are ignored, which blocks a
                // repeated submit.
                if (!binding.ivBtnLoading.isPlaying) {
                    binding.ivBtnLoading.startAnimation(context)
                    selectedEntity?.also {
                        sendCoupon(it)
                    }
                }
            }
        } else {
            binding.btnBottom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_boder)
            binding.tvBtn.setTextColor(
                ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_purple)
            )
            binding.btnBottom.setOnClickListener { dismiss() }
        }
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, whatever the outcome, so listeners refresh after the dialog goes
        // away.
        EventDispatcher.getDefault().post(DiscountEvent("refresh"))
        if (binding.ivBtnLoading.isPlaying) {
            binding.ivBtnLoading.stop()
        }
    }

    fun sendCoupon(selectedItem: CouponListEntity) {
        val jsonObject = JSONObject()
        jsonObject.put("optType", 1)
        jsonObject.put("couponId", selectedItem.couponId)
        jsonObject.put("promoCode", selectedItem.promoCode)
        jsonObject.put("pageType", pageType)
        jsonObject.put("batchNo", selectedItem.batchNo)
        // Status 0 takes the submit path, whose success refetches the list; any other status takes
        // the operation path, whose result closes the dialog. Both send the same body to the same
        // endpoint.
        if (selectedItem.status == 0) {
            createLifecycleScope {
                val result = Post<DiscountResponseEntity<Boolean>>(
                    "sea_shell/leafy-seadragon/adsPosition/submitPosition"
                ) {
                    json(jsonObject)
                }.await()
                // Only status 200 counts as success; either way the server message is what gets
                // shown.
                if (result.status == 200) {
                    submitSuccess.postValue(result.message)
                } else {
                    submitError.postValue(result.message)
                }
            }
        } else {
            createLifecycleScope {
                val result = Post<DiscountResponseEntity<Boolean>>(
                    "sea_shell/leafy-seadragon/adsPosition/submitPosition"
                ) {
                    json(jsonObject)
                }.await()
                if (result.status == 200) {
                    operationSuccess.postValue(result.message)
                } else {
                    operationError.postValue(result.message)
                }
            }
        }
    }

}
