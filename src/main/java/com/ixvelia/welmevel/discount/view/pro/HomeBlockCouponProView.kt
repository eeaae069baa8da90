/*
 * Shows a home-page coupon block: a horizontal list of coupon items with a title, an icon and a
 * "more" link, all filled from one ExclusiveOfferListEntity.BodyEntity. bind casts the Lego
 * controller and observes its couponPosition with this view as lifecycle owner. Each non-null
 * value goes through setEntity, which stores the entity, updates the views and reports a detail
 * view. Taps on the list or the more link read that stored entity, open CouponBottomDialog or the
 * jump url, and report the tap.
 */
package com.ixvelia.welmevel.discount.view.pro

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.HomePageReporter
import app.state.ImageOptions
import app.billing.ImageLoader
import lego.BlockView
import lego.LegoController
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.adapter.CouponHomeAdapter
import com.ixvelia.welmevel.discount.controller.HomeBlockCouponController
import com.ixvelia.welmevel.discount.databinding.LayoutHomeCouponBinding
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.legocode.LifecycleView
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.buildGetRequest
import org.json.JSONArray

class HomeBlockCouponProView(context: Context, attributeSet: AttributeSet?) :
    LifecycleView<HomeBlockCouponController>(context, attributeSet), BlockView {

    /**
     * Null until bind runs; bind sets it before it starts observing.
     */
    var controller: HomeBlockCouponController? = null

    private val binding =
        LayoutHomeCouponBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until setEntity runs, taps use this default-constructed entity.
     */
    private var entity: ExclusiveOfferListEntity.BodyEntity = ExclusiveOfferListEntity.BodyEntity()

    private val adapter = CouponHomeAdapter()

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Stays hidden until setEntity receives a non-empty itemList.
        visibility = GONE
        binding.tvMore.setOnClickListener { onMoreClick(context) }
        binding.tvMoreIcon.setOnClickListener { onMoreClick(context) }
        binding.rvList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvList.adapter = adapter
        // Every item tap opens the same dialog for the whole entity, whatever position was tapped;
        // the report passes "" where onMoreClick passes viewText.
        adapter.setOnItemClickListener { _, _, _ ->
            if (context is AppCompatActivity) {
                val dialog = CouponBottomDialog(context, entity, null)
                dialog.show()
            }
            // Both arrays are filled in one pass, so index n in each describes the same item.
            val batchNoArray = JSONArray()
            val statusArray = JSONArray()
            for (i in entity.itemList) {
                batchNoArray.put(i.batchNo)
                statusArray.put(i.status)
            }
            HomePageReporter.instance.reportPromoButtonTap(
                batchNoArray, statusArray, entity.title,
                entity.configId, "", entity.jumpUrl
            )
        }
    }

    override fun bind(controller: LegoController) {
        // Throws ClassCastException if the block is bound to any other controller type.
        this.controller = controller as HomeBlockCouponController
        this@HomeBlockCouponProView.controller!!.couponPosition.observe(this, Observer {
            // null means no position. Any other value is shown; setEntity reports the detail view.
            if (it != null) {
                setEntity(it)
            }
        })
    }

    // Opens the jump url, or the coupon dialog when there is none, and reports the tap
    fun onMoreClick(context: Context) {
        // A second tap in quick succession returns before navigating or reporting.
        if (AndroidUtils.isFastDoubleClick()) return
        // True for both null and "", so either opens the dialog instead.
        if (TextUtils.isEmpty(entity.jumpUrl)) {
            if (context is AppCompatActivity) {
                CouponBottomDialog(context, entity, null).show()
            }
        } else {
            buildGetRequest(entity.jumpUrl).navigate(context)
        }
        val batchNoArray = JSONArray()
        val statusArray = JSONArray()
        for (i in entity.itemList) {
            batchNoArray.put(i.batchNo)
            statusArray.put(i.status)
        }
        HomePageReporter.instance.reportPromoButtonTap(
            batchNoArray, statusArray, entity.title,
            entity.configId, entity.viewText, entity.jumpUrl
        )
    }

    fun setEntity(entity: ExclusiveOfferListEntity.BodyEntity) {
        this.entity = entity
        // Null leaves the previous text in place; "" clears the text, and the next statement then
        // hides the arrow icon.
        if (entity.viewText != null) {
            binding.tvMore.text = entity.viewText
        }
        binding.tvMoreIcon.visibility =
            if (entity.viewText.isNullOrEmpty()) GONE else VISIBLE
        // A null title keeps whatever title was shown before.
        if (entity.title != null) {
            binding.tvTitle.text = entity.title
        }
        binding.imageIcon.visibility =
            if (entity.iconUrl.isNullOrEmpty()) GONE else VISIBLE
        if (!entity.iconUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(binding.imageIcon, entity.iconUrl,
                ImageOptions.DEFAULT
            )
        }
        // For example, two items show the block and report two batch numbers; an empty list hides
        // it and reports nothing.
        if (entity.itemList.isNotEmpty()) {
            adapter.submitList(entity.itemList)
            visibility = VISIBLE
            val batchNoArray = JSONArray()
            val statusArray = JSONArray()
            for (i in entity.itemList) {
                batchNoArray.put(i.batchNo)
                statusArray.put(i.status)
            }
            HomePageReporter.instance.reportPromoViewDetail(
                batchNoArray, statusArray, entity.title,
                entity.configId
            )
        } else {
            visibility = GONE
        }
        // "#FF0000" parses and is applied; an unparsable string such as "abc" falls back to
        // design_primary; null leaves the colour unchanged.
        if (entity.viewTextColor != null) {
            runCatching {
                Color.parseColor(entity.viewTextColor)
            }.onSuccess {
                binding.tvMore.setTextColor(it)
            }.onFailure {
                binding.tvMore.setTextColor(ContextCompat.getColor(context, R.color.design_primary))
            }
        }
    }

    override fun getCanScrollChange(): Boolean {
        return false
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {

    }

    companion object {
        const val placeholderCode = 0
    }
}
