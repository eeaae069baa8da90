package callback

import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import unnamed.SettingViewModel

/**
 * Answer of subscribe/info on the settings screen: the subscription state goes to the view model.
 */
class ModelCallback(private val model: SettingViewModel, private val kind: Int) : RequestCallback<SubscribeInfoEntity>() {
    override fun onSuccess(data: SubscribeInfoEntity?) {
        model.subscribeInfo.postValue(data)
    }
}
