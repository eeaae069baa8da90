package handler

import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.home.entity.BaseEntity
import unnamed.SettingViewModel

/**
 * Answer of subscribe/cancel: not subscribed on success; a failure posts true so the switch can go
 * back.
 */
class CancelSubscribeCallback(private val model: SettingViewModel) : RequestCallback<BaseEntity<SubscribeInfoEntity>>() {
    override fun onSuccess(data: BaseEntity<SubscribeInfoEntity>?) {
        model.subscribed.postValue(false)
    }

    override fun onFail(code: Int?, message: String?) {
        model.subscribed.postValue(true)
    }
}
