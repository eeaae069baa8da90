/*
 * Presents an offer body's items in a bottom sheet list, fetching the offer list from the server
 * when the given body has no items, and sends claim requests for offers. Network results never
 * touch views directly: they are posted into five MutableLiveData fields, each observed in init
 * through a DialogCallback with its own index from 0 to 4 and bound to the dialog's own lifecycle.
 * In init, the content view and adapter are set up first, then the list is either shown and
 * reported or fetched, and only then are the observers, item handler, button state and show
 * listener attached. The bottom button's look and click handler depend on the current offer's item
 * statuses, and every stop of the dialog broadcasts a refresh event.
 */
package com.ixvelia.welmevel.discount.dialog

import analytics.HomePageReporter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogBinding
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.scopeNet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.events2.ViewUtils2
import org.greenrobot.eventbus.EventBus

class CouponBottomDialog(
    activity: AppCompatActivity,
    entity: ExclusiveOfferListEntity.BodyEntity,
    clickBoolean: (() -> Unit?)? = null
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Mutable so the shown offer can be replaced; updateButtonState reads its title, button text
     * and items each time it runs.
     */
    var offer = entity
    /**
     * Set only by getOperationList when a specific item is being reloaded; when no item is given,
     * bodyData receives the whole body instead.
     */
    @JvmField var detailBody: ExclusiveOfferListEntity.BodyEntity? = null
    val claimSuccess = MutableLiveData<String>()
    val claimError = MutableLiveData<String>()
    val couponSuccess = MutableLiveData<String>()
    val couponError = MutableLiveData<String>()
    @JvmField val bodyData = MutableLiveData<ExclusiveOfferListEntity.BodyEntity>()

    /**
     * Lazy, so inflation happens on first use, which is the setContentView call at the top of
     * init.
     */
    val binding: LayoutDiscountDialogBinding by lazy {
        LayoutDiscountDialogBinding.inflate(layoutInflater)
    }

    val adapter = CouponDialogAdapter()

    init {
        setContentView(binding.root)

        adapter.apply {
            bodyEntity = offer
        }

        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter

        val itemList = offer.itemList
        // A null or empty item list both count as missing and trigger a server fetch instead of a
        // view report.
        if (!itemList.isNullOrEmpty()) {
            adapter.submitList(offer.itemList)
            // A supplied callback replaces the view report entirely; the report fires only for
            // dialogs built without one.
            if (clickBoolean != null) {
                clickBoolean.invoke()
            } else {
                // The two arrays stay index-aligned: position n of each holds the batch number and
                // the status of the same item.
                val batchArray = JSONArray()
                val statusArray = JSONArray()
                offer.itemList?.forEach {
                    batchArray.put(it.batchNo)
                    statusArray.put(it.status)
                }
                HomePageReporter.instance.reportPromoView(batchArray, statusArray, offer.title, offer.configId)
            }
        } else {
            getOperationList(null)
        }

        bodyData.observe(this, Observer(DialogCallback(this, 0)))

        couponSuccess.observe(this, Observer(DialogCallback(this, 1)))

        couponError.observe(this, Observer(DialogCallback(this, 2)))

        claimSuccess.observe(this, Observer(DialogCallback(this, 3)))

        claimError.observe(this, Observer(DialogCallback(this, 4)))

        adapter.dialogHelper = CouponBottomItemHandler(this)
        updateButtonState()

        setOnShowListener(BottomSheetShowListener(this, activity, 0))
    }

    fun getOperationList(item: ExclusiveOfferListEntity.ItemInfo?) {
        try {
            scopeNet(Dispatchers.IO) {
                // Always fetches the whole list with an empty request body, so the item argument
                // only decides where the result goes.
                val data = Post<ExclusiveOfferListEntity>("sea_shell/sea_octopus_api/home/exclusiveOfferList") {}.await()
                if (data.status == 200 && data.body != null) {
                    if (item == null){
                        bodyData.postValue(data.body!!)
                    }else{
                        // With an item, the body is kept in detailBody and bodyData is not posted,
                        // so the index 0 observer does not fire.
                        detailBody = data.body
                    }
                    if(item != null){
                        // The reloaded item is matched by batch number; if none matches, the open
                        // detail dialog is left untouched.
                        val itemInfo = data.body?.itemList?.firstOrNull { it.batchNo == item?.batchNo }
                        itemInfo?.let {
                            // View updates are moved to the main thread because the surrounding
                            // block runs on the IO dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {
                                // Refresh the open detail dialog with the reloaded item
                                adapter.detailDialog?.let { detail ->
                                    detail.item = it
                                    // The label falls back from the item's own text to the body's
                                    // text, then to an empty string.
                                    detail.binding.btnBottom.text = it.buttonText ?: detail.bodyEntity?.buttonText ?: ""
                                    detail.updateButtonStyle()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Shares the claim endpoint with sendCouponAsBoolean but reports through claimSuccess and
     * claimError, whose observers carry indices 3 and 4.
     */
    fun sendCoupon(jsonObject: JSONObject) {
        val job = CoroutineScope(Dispatchers.Main)
        job.launch {
            try {
                val result =
                    Post<DiscountResponseEntity<Boolean?>>("sea_shell/sea_octopus_api/home/exclusiveOffer/claim") {
                        json(jsonObject)
                    }.await()
                // Any status other than 200, and any thrown exception, goes to the error channel
                // carrying the server message or the exception message, either of which may be
                // null.
                if (result.status == 200) {
                    claimSuccess.postValue(result.message)
                } else {
                    claimError.postValue(result.message)
                }
            } catch (e: Exception) {
                claimError.postValue(e.message)
            }
        }
    }

    /**
     * Same request as sendCoupon, reporting instead through couponSuccess and couponError,
     * observed with indices 1 and 2.
     */
    fun sendCouponAsBoolean(jsonObject: JSONObject) {
        val job = CoroutineScope(Dispatchers.Main)
        job.launch {
            try {
                val result =
                    Post<DiscountResponseEntity<Boolean>>("sea_shell/sea_octopus_api/home/exclusiveOffer/claim") {
                        json(jsonObject)
                    }.await()
                if (result.status == 200) {
                    couponSuccess.postValue(result.message)
                } else {
                    couponError.postValue(result.message)
                }
            } catch (e: Exception) {
                couponError.postValue(e.message)
            }
        }
    }

    fun updateButtonState() {
        ViewUtils2.applyRatio(binding.btnBottom, 0f)
        binding.tvBtn.text = offer.buttonText
        if(offer.title != null){
            binding.tvTitle.text = offer.title
        }
        // One item with status 0 is enough: statuses [2, 0] give the filled, white-text button
        // with the action listener, while [2, 2], an empty list or a null list give the bordered
        // purple button whose click goes to DialogDismissClickListener.
        val isUnlocked = offer.itemList?.firstOrNull { it.status == 0 } != null
        if (isUnlocked) {
            val rootContext = binding.root.context
            binding.btnBottom.background = ContextCompat.getDrawable(rootContext, R.drawable.bg_btn_rc_full)
            binding.tvBtn.setTextColor(ContextCompat.getColor(rootContext, com.ixvelia.welmevel.design.R.color.design_white))
            binding.btnBottom.setOnClickListener(DialogActionClickListener(this, rootContext, 0))
        } else {
            binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_boder)
            binding.tvBtn.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_purple))
            binding.btnBottom.setOnClickListener(DialogDismissClickListener(this, 2))
        }
    }

    /**
     * Each stop posts a refresh DiscountEvent on the default EventBus, then stops the loading
     * animation only if it is still playing.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(DiscountEvent("refresh"))
        if(binding.ivBtnLoading.isPlaying) {
            binding.ivBtnLoading.stop()
        }
    }
}
