package response

import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import unnamed.SettingViewModel

/**
 * Answer of subscribe/save: subscribed on success; a failure posts false so the switch can go back.
 */
class ModelResponseCallback(private val model: SettingViewModel, private val kind: Int) : RequestCallback<SubscribeInfoEntity>() {
    override fun onSuccess(data: SubscribeInfoEntity?) {
        model.subscribed.postValue(true)
    }

    override fun onFail(code: Int?, message: String?) {
        model.subscribed.postValue(false)
    }
}
