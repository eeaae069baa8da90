/*
 * Shows a bottom sheet of coupons for one page type and lets the user claim them. The list comes
 * from the passed entity or, if that entity has no items, from a position query. The constructor
 * wires the adapter, reports shown items, registers observers on five LiveData fields and then
 * styles the bottom button from the entity. Network calls run in lifecycle scopes and return
 * results either on the main dispatcher (query) or through postValue (claims), and the observers
 * then dismiss, refetch or stay open. When the dialog stops, it posts a refresh event on the
 * default EventBus.
 */
package com.ixvelia.welmevel.discount.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.HomePageReporter
import org.greenrobot.eventbus.EventBus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createLifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.r_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * entity is a var. updateButtonState reads its itemList, title and buttonText, so assigning a new
 * entity and then calling that method restyles the button.
 */
class DiscountBottomDialog(
    activity: AppCompatActivity,
    @JvmField var entity: CouponListEntity,
    val pageType: String,
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var selectedEntity: CouponListEntity? = null

    /**
     * The submit pair carries single-item claim results and the operation pair carries the bulk
     * claim results. Both are set with postValue from coroutines, so observers run on the main
     * thread.
     */
    val submitSuccess = MutableLiveData<String?>()
    val submitError = MutableLiveData<String?>()

    val operationSuccess = MutableLiveData<String?>()
    val operationError = MutableLiveData<String?>()

    @JvmField val operationList = MutableLiveData<CouponListEntity>()

    /**
     * The lazy binding is inflated on first access, which is setContentView in init. Every later
     * binding read uses those same views.
     */
    private val bindingLazy = lazy { LayoutDiscountDialogBinding.inflate(layoutInflater) }

    val binding: LayoutDiscountDialogBinding
        get() = bindingLazy.value

    @JvmField val adapter = DiscountDialogAdapter()

    init {
        setContentView(binding.root)

        // The adapter gets the whole entity before any list is submitted.
        adapter.couponList = entity
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DiscountBottomDialog.adapter
        }

        // The batchNo and status arrays are filled in the same order, so index k in both describes
        // the k-th item. For example, items with statuses 0 and 2 give a statusArray of [0,2].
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
            // When itemList is null or empty, no view is reported and the list is fetched with no
            // selected item.
            getOperationList(null)
        }

        // An empty result closes the dialog after a toast.
        operationList.observe(this, Observer {
            if (it != null) {
                // Null values are skipped without any action.
                if (it.itemList.isNotEmpty()) {
                    DiscountBottomDialogCallback(this, 0).invoke(it)
                } else {
                    r_2.o("No corresponding coupon.")
                    dismiss()
                }
            }
        })

        // These observers are tied to this dialog's lifecycle, and a null or empty message leaves
        // the dialog as it is.
        operationSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                r_2.X(it)
                dismiss()
            }
        })
        operationError.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                r_2.o(it)
                dismiss()
            }
        })
        submitSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                r_2.X(it)
                // After a single claim succeeds, the list is fetched again, so the shown statuses
                // come from the server.
                getOperationList(null)
            }
        })
        // A failed single claim keeps the dialog open, unlike operationError, which dismisses it.
        submitError.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                r_2.o(it)
            }
        })

        adapter.popupDialog = DiscountBottomItemHandler(this)

        updateButtonState()

        // On each show the sheet starts collapsed. The behavior is taken from the root's parent
        // view, which holds the sheet.
        setOnShowListener {
            BottomSheetBehavior.from<View?>(binding.root.parent as View).state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The request body is {"optType":0,"pageType":pageType,"activityTypeList":[3,4]} and is built
     * off the main thread. A non-200 status is dropped with no callback, so an empty list stays
     * empty.
     */
    fun getOperationList(selectItem: CouponListEntity.ItemInfo?) {
        createLifecycleScope(dispatcher = Dispatchers.IO) {
            val typeList = JSONArray()
            typeList.put(3)
            typeList.put(4)
            val queryBody = JSONObject()
            queryBody.put("optType", 0)
            queryBody.put("pageType", pageType)
            queryBody.put("activityTypeList", typeList)
            // Post runs every registered request interceptor; CouponPositionCallback hands the
            // answer's coupon position to the list (no item) or to the open detail dialog (an item).
            val response = Post<DiscountResponseEntity<QueryPositionEntity>>("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                json(queryBody)
            }.await()
            if (response.status == 200) {
                // The callback is switched to Main because it updates the dialog's views.
                withContext(Dispatchers.Main) { CouponPositionCallback(selectItem, this@DiscountBottomDialog).onSuccess(response.body) }
            }
        }
    }

    fun updateButtonState() {
        binding.btnBottom.elevation = 0f
        binding.tvBtn.text = entity.buttonText

        entity.title?.also {
            binding.tvTitle.text = it
        }

        // Only status 0 counts as available, and the loop stops at the first match. With statuses
        // [2,0,1] the button gets the filled style and the listener with mode 1. With [2,1], or an
        // empty list, it gets the bordered style and the dismiss listener with 3.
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
            binding.btnBottom.setOnClickListener(DialogActionClickListener(this, context, 1))
        } else {
            binding.btnBottom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_boder)
            binding.tvBtn.setTextColor(
                ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_purple)
            )
            binding.btnBottom.setOnClickListener(DialogDismissClickListener(this, 3))
        }
    }

    override fun onStop() {
        super.onStop()
        // The refresh event is posted every time the dialog stops, including after any of the
        // dismiss paths above.
        EventBus.getDefault().post(DiscountEvent("refresh"))
        if (binding.ivBtnLoading.isPlaying) {
            binding.ivBtnLoading.stop()
        }
    }

    /**
     * Sends a claim body (pageType, channel, couponActivityType) built by the caller: one item's
     * claim ([single]) takes the submit path, whose success refetches the list; the button's claim
     * of every open item takes the operation path.
     */
    fun sendCoupon(jsonObject: JSONObject, single: Boolean) {
        // Both branches call the same endpoint with the same body. Only the LiveData pair that
        // receives the result differs.
        if (single) {
            createLifecycleScope {
                val result = Post<DiscountResponseEntity<Boolean>>(
                    "sea_shell/leafy-seadragon/adsPosition/submitPosition"
                ) {
                    json(jsonObject)
                }.await()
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
