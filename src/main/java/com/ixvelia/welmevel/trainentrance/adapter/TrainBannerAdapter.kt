/*
 * Fills the carousel's pages with banner entries. onCreateHolder inflates a fresh item layout for
 * each holder. onBindView then loads the entry's image into it and shows or hides the ad label.
 */
package com.ixvelia.welmevel.trainentrance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.ViewUtils2
import com.ixvelia.welmevel.trainentrance.databinding.ItemTrainEntranceBannerBinding
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.youth.banner.adapter.BannerAdapter

class TrainBannerAdapter(list: List<QueryPositionEntity.BannerPositionEntity?>?) : BannerAdapter<QueryPositionEntity.BannerPositionEntity,  TrainBannerAdapter.VH>(list) {


    override fun onBindView(holder: VH, data: QueryPositionEntity.BannerPositionEntity, position: Int, size: Int) {
        // With size 0 nothing is touched, so the holder keeps whatever it showed before.
        if (size==0){
            return
        }
        // The image is loaded only when imgUrl is non-null. Nothing here clears an earlier image,
        // so a reused holder can keep an old picture.
        data.imgUrl?.let { logo ->
            holder.binding.apply {
                // The banner's default image while loading and on failure (ImageDefaultsMapper kind 23).
                ImageLoader.load(imageBanner, logo) { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img; this }
                ViewUtils2.applyRatio(root, 0.03f)
            }

        }
        holder.binding.apply {
            // A null advertisementMark counts as false. GONE hides the label and also frees its
            // space in the layout.
            if (data.advertisementMark == true){
                tvAd.visibility = View.VISIBLE
            } else{
                tvAd.visibility = View.GONE
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH {
        // Throws NullPointerException if the library ever passes a null parent.
        return VH(parent!!)
    }


    /**
     * By default the binding is inflated with attachToRoot false, because RecyclerView attaches
     * the root view itself.
     */
    class  VH(
        parent: ViewGroup,
        val binding: ItemTrainEntranceBannerBinding = ItemTrainEntranceBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
