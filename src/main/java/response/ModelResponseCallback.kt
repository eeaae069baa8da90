package response

import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.home.entity.BaseEntity
import unnamed.SettingViewModel

/**
 * Answer of subscribe/save: subscribed on success; a failure posts false so the switch can go back.
 */
class ModelResponseCallback(private val model: SettingViewModel, private val kind: Int) : RequestCallback<BaseEntity<SubscribeInfoEntity>>() {
    override fun onSuccess(data: BaseEntity<SubscribeInfoEntity>?) {
        model.subscribed.postValue(true)
    }

    override fun onFail(code: Int?, message: String?) {
        model.subscribed.postValue(false)
    }
}
