/*
 * Opens a web page when a hotel-list item is clicked and then reports the click through the
 * fragment. The mode set at construction picks the branch: 0 opens the clicked hotel's detail
 * link, and any other value opens the entity's list link as "view more". Both branches look up an
 * AccountService, add a refid when the link lacks one, and always append needTitleBar=0 before
 * routing from the fragment's context.
 */
package com.ixvelia.welmevel.hothotel.fragment

import app.adapter.OnItemClickListener
import android.os.Bundle
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import kotlin.reflect.full.a_2
import account.AccountService
import java.util.ServiceLoader

class HotelItemClickListener(
    private val fragment: HotelListFragment,
    private val mode: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 0：点击酒店项；其他：查看更多
        if (mode == 0) {

            // The first lookup uses the thread's context class loader, and the second retries with
            // AccountService's own loader only if that finds no provider. Any exception gives
            // null, so the link opens without a refid.
            val accountService = try {
                ServiceLoader.load(AccountService::class.java).firstOrNull()
                    ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val refId = accountService?.getRefId()

            // ⚠ 关键：拿当前点击项
            val item = fragment.adapter.getItem(position) as CityHotelBody.HotelInfo?

            item?.hotelDetailLink?.let { hotelDetailLink ->
                val bundle = Bundle()
                // A link that already holds "refid=" keeps it and gets no second one. For example,
                // "…?a=1" with refId "R7" becomes "…?a=1&refid=R7&needTitleBar=0".
                if (hotelDetailLink.contains("refid=")) {
                    bundle.putString("url", "$hotelDetailLink&needTitleBar=0")
                } else {
                    bundle.putString("url", if (refId == null) "$hotelDetailLink&needTitleBar=0" else "$hotelDetailLink&refid=$refId&needTitleBar=0")
                }

                val router = a_2.T("web", "home")
                router.setExtras(bundle)
                router.routeFromContext(fragment.context)
            }

            // 埋点：点击 hotel
            val city = fragment.cityName

            // The click is reported even when the item or its link is null, and a missing id or
            // name becomes an empty string.
            val id = (fragment.adapter.getItem(position) as CityHotelBody.HotelInfo?)?.hotelId ?: ""
            val name = (fragment.adapter.getItem(position) as CityHotelBody.HotelInfo?)?.hotelName ?: ""

            fragment.reportClick(city, id, name, showType = fragment.showType, clickContent = "hotel")

        } else {

            val entity = fragment.cityHotelEntity

            // With no list link, nothing is opened and no click is reported.
            entity.hotelListLinkUrl?.let { url ->

                val accountService = try {
                    ServiceLoader.load(AccountService::class.java).firstOrNull()
                        ?: ServiceLoader.load(AccountService::class.java, AccountService::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                val refId = accountService?.getRefId()

                val bundle = Bundle()
                if (url.contains("refid=")) {
                    bundle.putString("url", "$url&needTitleBar=0")
                } else {
                    bundle.putString("url", if (refId == null) "$url&needTitleBar=0" else "$url&refid=$refId&needTitleBar=0")
                }

                val router = a_2.T("web", "home")
                router.setExtras(bundle)
                router.routeFromContext(fragment.context)

                fragment.reportClick(fragment.cityName, id = "", hotel = "", showType = fragment.showType, clickContent = "viewmore")
            }
        }
    }
}
