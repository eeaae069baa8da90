/*
 * Shows a home-page credit block whose content and visibility come from a partner body, loaded
 * first from local JSON storage and then from a network post. Every body goes through
 * bodyLiveData, whose observer saves it and shows the view only when its active flag is true.
 * onCreate must run first, since it sets up the observer, the cached load, the fetch and the click
 * routing. onRefresh fetches again, while onPause and onResume stop and restart the rolling info
 * text.
 */
package com.ixvelia.welmevel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.events2.ViewUtils2
import com.google.gson.Gson
import kotlin.text.attachLifecycleOwner
import com.ixvelia.welmevel.home.databinding.HomeBlockCreditViewBinding
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import com.ixvelia.storage.StorageUtils
import com.ixvelia.utils.AndroidUtils

class HomeBlockCreditView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ILegoComponentEvent {

    internal val binding = HomeBlockCreditViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val bodyLiveData = MutableLiveData<AppIndexPartnerEntity.BodyEntity>()

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    // Negative margin of 16dp so the block overlaps the one below it
    override val marginBottom: Int get() = -(16 * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun onCreate() {
        // Stays hidden until a body with active equal to true arrives, so nothing shows before
        // data exists.
        visibility = View.GONE
        setParentVisible(false)

        // A null active flag counts as inactive and hides the block.
        bodyLiveData.observe(attachLifecycleOwner(this)){
            setLocalData(it)
            visibility = if(it.active == true) View.VISIBLE else View.GONE
        }
        // The cached body is posted before the fetch, so the block can show right away and is
        // later replaced by the server reply.
        getLocalData()?.let {
            bodyLiveData.postValue(it)
        }
        getAppIndexPartner()
        setOnClickListener {
            // A click within 1000 ms of the last one is ignored.
            if(AndroidUtils.isFastClick(1000L)) return@setOnClickListener
            // An invalid token leads to login; otherwise the isUseCreditLib flag picks the loading
            // route or the detail screen.
            if(ViewUtils2.isTokenInvalid){
                LoginUtils.startLoginActivity()
            }else{
                if(ViewUtils2.isUseCreditLib){
                    PageUtils2.go("/loading", "{\"task\":\"create\",\"entryType\":\"4\"}")
                }else{
                    PageUtils2.startActivity(CreditDetailActivity::class.java)
                }
            }
        }
    }

    override fun onRefresh() {
        getAppIndexPartner()
    }

    fun getAppIndexPartner(){
        // Only a status of 200 with a non-null body updates the view. Any exception is printed and
        // swallowed, so the last shown body stays.
        createScope(Dispatchers.IO) {
            try {
                val result = Post<AppIndexPartnerEntity>("sea_shell/sea_turtle_api/credit/appIndexPartner") {
                    json(mapOf(Pair("type", HomeBlockCreditView.DEFAULT_TYPE), Pair("pageIndex", "responsive-index")))
                }.await()
                if(result.status == 200 && result.body != null){
                    val body = result.body
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    bodyLiveData.postValue(body)
                    setLocalData(body)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        // Stop the rolling info text
        val infoView = binding.viewInfo
        // Clearing running and removing the pending runnable both stop the flipping.
        infoView.running = false
        infoView.flipHandler.removeCallbacks(infoView.flipRunnable)
    }

    override fun onResume() {
        binding.viewInfo.start()
    }

    private fun getStorage(): KeyValueStorage {
        return StorageUtils.getStorage("home_block_credit_storage")
    }

    /**
     * If parsing throws, this returns null and onCreate posts nothing.
     */
    private fun getLocalData(): AppIndexPartnerEntity.BodyEntity? {
        val storage = getStorage()
        return try {
            Gson().fromJson(storage.getStringWithDefault("home_block_credit_data", ""), AppIndexPartnerEntity.BodyEntity::class.java)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    private fun setLocalData(data: AppIndexPartnerEntity.BodyEntity?) {
        getStorage().putString("home_block_credit_data", Gson().toJson(data))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
