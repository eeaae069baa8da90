/*
 * Posts a JSON request for member level detail and publishes the response body to memberInfo,
 * which MemberRightsView observes.
 */
package com.ixvelia.welmevel.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.member.entity.MemberResponseEntity
import com.ixvelia.welmevel.member.entity.MembershipInfoEntity
import com.ixvelia.network.Post

class MemberViewModel : ViewModel() {

    val memberInfo = MutableLiveData<MembershipInfoEntity?>()

    fun loadLevelDetail() {

        scopeNetLife {
            try {

                Post<MemberResponseEntity<MembershipInfoEntity>>("sea_shell/penguin_coins/memberLevel/smallPageLevelDetail") {
                    json()
                }.await().let {
                    // Only status 200 updates memberInfo. Any other status keeps the previous
                    // value.
                    if (it.status == 200) {
                        memberInfo.postValue(it.body)
                    }
                }


            } catch (e: Exception) {
                // Failures are only logged. memberInfo keeps its last value, so the view stays
                // hidden if nothing was posted before.
                e.printStackTrace()
            }
        }
    }
}
