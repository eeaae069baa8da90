package callback

import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.home.entity.BaseEntity
import unnamed.SettingViewModel

/**
 * Answer of subscribe/info on the settings screen: the subscription state goes to the view model.
 */
class ModelCallback(private val model: SettingViewModel, private val kind: Int) : RequestCallback<BaseEntity<SubscribeInfoEntity>>() {
    override fun onSuccess(data: BaseEntity<SubscribeInfoEntity>?) {
        model.subscribeInfo.postValue(data?.body)
    }
}
