/*
 * Supplies a plain card for HomeHotelRecAdapter. It inflates LayoutRecListOtherItemBinding into an
 * OtherItemVH, and binding only checks types, writing no data into the view.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import com.ixvelia.welmevel.home.databinding.LayoutRecListOtherItemBinding
import com.ixvelia.welmevel.home.entity.HomeHotelBody

class HotelOtherItemProvider : CardItemProvider {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return HomeHotelRecAdapter.OtherItemVH(
            LayoutRecListOtherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun isFullSpan(): Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // The casts throw ClassCastException on a wrong holder or on a non-null item of another
        // type. Nothing is set after them.
        holder as HomeHotelRecAdapter.OtherItemVH
        item as HomeHotelBody.HomeHotelInfo?
    }

}
