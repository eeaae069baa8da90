/*
 * Routes one async response into SettingAboutActivity by kind: 0 submits the clause entity's body
 * to the clause adapter, and any other kind treats it as optional latest-version info.
 */
package com.ixvelia.welmevel.setting.ui

import com.ixvelia.welmevel.setting.entity.ClauseInfoEntity
import com.ixvelia.welmevel.setting.entity.LatestVersionInfoEntity

/**
 * 根据 kind 参数区分两种回调：
 * 0. 请求条款信息：更新 adapter
 * 其他. 请求更新信息：有版本信息时保存并刷新按钮
 */
class SettingAboutCallback(private val activity: SettingAboutActivity, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(response: Any?) {
    when (kind) {
      // 请求条款信息
      0 -> {
        val clauseEntity = response as ClauseInfoEntity
        // 提交条款信息列表到 RecyclerView
        activity.clauseAdapter.submitList(clauseEntity.body)
      }
      // 请求更新信息
      else -> {
        // A null response leaves the activity's version info and update button untouched.
        val versionEntity = response as LatestVersionInfoEntity?
        if (versionEntity != null) {
          // 保存版本信息，并控制更新按钮的显示
          activity.latestVersionInfo = versionEntity
          activity.refreshUpdateButton()
        }
      }
    }
  }
}
