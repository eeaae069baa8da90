/*
 * Clears old language versions and fetches the resource list as two coroutines that are not
 * ordered against each other, so cleanup may overlap the fetch. The list comes from a POST
 * request; each Android entry that has a language code and a url detail with version and url goes
 * to MultiLanguageHelper.updateLanguage along with its regular field. Every configured interceptor
 * runs on the request before it is built, and the built request is tagged with the expected
 * response type so the callback gets a parsed BaseEntity.
 */
package com.ixvelia.welmevel.multilanguage.action

import app.bridge2.AppHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.welmevel.multilanguage.entity.ResourceListResBody
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.multilanguage.utils.MultiLanguageHelper
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.callback.RequestCallback
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.launchCoroutine
import bridge.ActionData
import content.holder.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import urlroute.EventAction
import kotlin.reflect.typeOf

class MultiLanguageAction : EventAction {

    override fun actEvent(contextHolder: ContextHolder, actionData: ActionData) {
        // This scope is created here and belongs to no caller, so nothing waits for the cleanup or
        // cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MultiLanguageHelper.clearOldVersions()
            } catch ( th: Throwable) {
                th.printStackTrace()
            }
        }

        launchCoroutine {
            val request = AppHelper.createPostRequest("sea_shell/sea_octopus_api/itranplatapi/resourceList") {
                json(mapOf("projectKey" to "YOUR_PROJECT_KEY"))
            }
            val callback = object : RequestCallback<BaseEntity<ResourceListResBody>>() {
                override fun onSuccess(data: BaseEntity<ResourceListResBody>?) {
                    launchCoroutine {
                        // Update every language whose code, version and url are all present
                        data?.body?.androidList?.forEach {
                            val languageCode = it.language
                            val urlDetail = it.urlDetail
                            if(urlDetail != null) {
                                val version = urlDetail.version
                                val url = urlDetail.url
                                if (!languageCode.isNullOrEmpty() && !version.isNullOrEmpty() && !url.isNullOrEmpty()) {
                                    MultiLanguageHelper.updateLanguage(languageCode, version, url, it.regular)
                                }
                            }
                        }
                    }
                }
            }
            // Interceptors run in list order and before buildRequest, so the built request carries
            // their changes.
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            val okRequest = request.buildRequest()
            // Records the full generic response type, which type erasure would otherwise lose.
            okRequest.setKType(typeOf<BaseEntity<ResourceListResBody>>())
            // Sends the call asynchronously through the Firebase Performance wrapper; the callback
            // runs once the response arrives.
            FirebasePerfOkHttpClient.enqueue(request.okHttpClient.newCall(okRequest), callback)
        }
    }
}
