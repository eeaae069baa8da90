/*
 * Loads the train entrance page's data for the screen to observe through LiveData fields. Each get
 * or report method starts its own request inside scopeNetLife, checks for status 200 and a body,
 * and on success posts only the non-null parts with postValue, so results can arrive from a
 * background thread. Failures go to failEntity or businessDescEmpty, or are only printed. The
 * calls do not depend on each other and can run in any order.
 */
package com.ixvelia.welmevel.trainentrance.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.trainentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.ixvelia.welmevel.trainentrance.entity.TrainBusinessEntity
import com.ixvelia.welmevel.trainentrance.entity.TrainFailEntity
import com.ixvelia.network.Post
import org.json.JSONArray
import org.json.JSONObject

class TrainViewModel : ViewModel(){
    //轮播图列表
    val bannerList = MutableLiveData<List<QueryPositionEntity.BannerPositionEntity>>()

    //返回的错误信息
    val failEntity = MutableLiveData<TrainFailEntity>()

    //广告位接口返回的优惠券位置
    val couponPosition = MutableLiveData<CouponListEntity>()

    //广告位接口返回的商家优惠券列表
    val couponList = MutableLiveData<BusinessCouponInfo>()

    //业务说明
    val businessDesc = MutableLiveData<String>()
    /**
     * Set to true when the notice is missing or empty, when the status is not 200, or when the
     * request throws; it is never set back to false here.
     */
    val businessDescEmpty = MutableLiveData<Boolean>()

    //弹窗拦截
    val popupIntercept = MutableLiveData<PopupInterceptEntity.BodyInfo>()

    /**
     * Each of bannerList, couponList and couponPosition is posted only if its field is non-null,
     * so an observer may get some of the three and not others.
     */
    fun getBannerList() {
        scopeNetLife {
            try {
                var reqData = JSONObject()
                val arr = JSONArray()
                arr.put(2)
                arr.put(3)
                arr.put(4)
                reqData.put("project", "train")
                reqData.put("optType", 0)
                reqData.put("pageType", "trainHomepage")
                reqData.put("activityTypeList", arr)
                reqData.put("channel", 20000)
                // If the awaited response is null, nothing at all is posted, not even to
                // failEntity.
                val response = Post<QueryPositionEntity>("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                    json(reqData)
                }.await()
                response?.let {
                    if (it.status == 200 && it.body != null) {
                        it.body?.bgBannerPosition?.let { v ->
                            this@TrainViewModel.bannerList.postValue(v)
                        }
                        it.body?.couponList?.let { info ->
                            this@TrainViewModel.couponList.postValue(info)
                        }
                        it.body?.couponPosition?.let { couponList ->
                            this@TrainViewModel.couponPosition.postValue(couponList)
                        }
                    } else {
                        // When the status is not 200, or it is 200 but the body is null, the
                        // server status is passed on, with a fallback text if there is no message.
                        this@TrainViewModel.failEntity.postValue(TrainFailEntity(it.status,it.message?:"Null data!"))
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
                // A status of -1 marks an exception rather than a server reply.
                this@TrainViewModel.failEntity.postValue(TrainFailEntity(-1,e.message?:"Network anomaly!"))
            }
        }
    }

    /**
     * Only success is posted; a bad status, a null body or an exception leaves popupIntercept
     * unchanged.
     */
    fun getPopupIntercept() {
        scopeNetLife {
            try {
                val response = Post<PopupInterceptEntity>("sea_shell/sea_turtle_api/homePageBusiness/popupIntercept") {
                }.await()
                response?.let {
                    if (it.status == 200 && it.body != null) {
                        this@TrainViewModel.popupIntercept.postValue(it.body!!)
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getTrainBusinessDesc() {
        scopeNetLife {
            try {
                val response = Post<TrainBusinessEntity>("sea_shell/sea_octopus_api/train/homepage/notice").await()
                response?.let {
                    // The body is treated as text, so a 200 reply with an empty notice counts as
                    // empty, not as success.
                    if (it.status == 200 && !it.body.isNullOrEmpty()) {
                        it.body?.let { desc ->
                            this@TrainViewModel.businessDesc.postValue(desc)
                        }
                    } else {
                        this@TrainViewModel.businessDescEmpty.postValue(true)
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
                this@TrainViewModel.businessDescEmpty.postValue(true)
            }
        }
    }

    /**
     * Fire-and-forget: the reply is ignored, and errors are only printed.
     */
    fun reportSearchInfo(linkUrl:String, reportDate: JSONObject){
        scopeNetLife {
            val reqData = JSONObject()
            reqData.put("businessType", 3)
            reqData.put("linkUrl", linkUrl)
            reqData.put("reportData", reportDate)
            try {
                Post<String>("sea_shell/sea_turtle_api/browsingSearch/report") {
                    json(reqData)
                }.await()
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Whether the form still waits on the device's location; false once the answer came. */
    val loading = MutableLiveData<Boolean>()

    /**
     * Uses value rather than postValue, so it must be called on the main thread.
     */
    fun hideLoading() {
        loading.value = false
    }
}
