/*
 * Shows the great-deal block as a horizontal product list fed from the controller's great-deal
 * data. The block is hidden when that data is not a GreatDealBodyEntity or has no products. A tap
 * on a product with a detail link routes to that link. While the view is being built, it looks up
 * a LoginService through ServiceLoader and reads the login state.
 */
package com.ixvelia.welmevel.home.view.pro

import app.adapter.AdapterWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.home.adapter.HomeGreatDealAdapter
import com.ixvelia.welmevel.home.controller.HomeBlockGreatDealController
import com.ixvelia.welmevel.home.databinding.HomeGreatDealViewLayoutBinding
import com.ixvelia.welmevel.legocode.LifecycleView
import java.util.ServiceLoader
import lego.BlockView
import lego.LegoController
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import kotlin.reflect.full.a_2
import service.LoginService
import app.tracking.fixHorizontalNestedScrollConflict

/**
 * Great Deal Block
 */
class HomeBlockGreatDealProView : LifecycleView<HomeBlockGreatDealController>, BlockView {

    private val binding = HomeGreatDealViewLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    internal lateinit var adapter: HomeGreatDealAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        visibility = GONE

        // 通过 ServiceLoader 查找登录服务，先用默认 ClassLoader，再用接口自身的 ClassLoader
        val loginService: LoginService? = try {
            // The first provider found is used. When the default loader finds none, the lookup is
            // repeated with the interface's own class loader. A thrown Exception is printed and
            // yields null, and isLogin is then null.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                    .firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isLogin = loginService?.isLoggedIn()

        binding.contentList.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.fixHorizontalNestedScrollConflict()
            // The inner adapter is kept in the property, so bind can submit lists to it while the
            // RecyclerView holds the wrapper.
            adapter = HomeGreatDealAdapter()
            // 登录状态比较，结果未使用
            isLogin == true
            it.adapter = AdapterWrapper(adapter, null, ConcatAdapter.Config.DEFAULT).concatAdapter
        }
        // A tap on an item without a detail link is ignored.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            quickAdapter.getItem(position)?.detailLinkUrl?.let { a_2.U(it).routeFromContext(context) }
        }
    }

    override fun bind(controller: LegoController) {
        (controller as HomeBlockGreatDealController).greatDeals.observe(this) { body ->
            val list = (body as? HomeGreatDealBody.GreatDealBodyEntity)?.productList
            if (list.isNullOrEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                adapter.submitList(list)
            }
        }
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(scrollX: Int, scrollY: Int) {
        // 不需要任何处理
    }

}
