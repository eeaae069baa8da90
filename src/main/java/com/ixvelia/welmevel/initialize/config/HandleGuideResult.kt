/*
 * Routes the A/B result of the new-customer guide to one of two places. If a non-launch activity
 * is on top, it goes straight to that screen through EventBus. If no activity is known or the
 * launch screen is on top, it goes into the shared jumpLink list held by a ConfigService that
 * ServiceLoader finds. A URL that is not a deep link is wrapped in the app's web page link.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.utils.process.ActivityStack
import org.greenrobot.eventbus.EventBus
import service.ConfigService
import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ServiceLoader

internal fun handleGuideResult(entity: NewCustomerGuideEntity) {
    val top = ActivityStack.getTopActivity()
    // 当前页面不是 launch 页时，直接通过事件发出跳转链接
    if (top != null && !top.localClassName.contains("launch", true)) {
        val abResult = entity.body?.abResult
        // Any result other than a or b, in any letter case, posts nothing.
        if (!abResult.equals("a", true) && !abResult.equals("b", true)) {
            return
        }

        val url = if (abResult.equals("a", true) && !entity.body?.linkUrl.isNullOrEmpty()) {
            entity.body?.linkUrl!!
        } else ""

        var link = ""
        if (url.startsWith("welmevel://")) {
            link = entity.body?.linkUrl!!
        } else if (url.isNotEmpty()) {
            link = "welmevel://web/home?url=" + URLEncoder.encode(url, "UTF-8")
        }

        EventBus.getDefault().post(Pair("newUserGuide", link))
        return
    }

    // a -> 把跳转链接写入 jumpLink
    val abResult = entity.body?.abResult
    val linkUrl = entity.body?.linkUrl

    if (abResult.equals("a", true) && (linkUrl?.length ?: 0) > 0) {
        // A stored value that is not a mutable list is replaced by a new list.
        val jumpLink =
            loadJumpLinkStore()
                ?.get("jumpLink") as? MutableList<Any?> ?: mutableListOf()

        jumpLink.add(
            Pair(
                "newUserGuide",
                if (linkUrl!!.startsWith("welmevel://")) {
                    linkUrl
                } else {
                    // Decoding first keeps an already encoded URL from being encoded twice.
                    val urls = URLDecoder.decode(linkUrl, "UTF-8")
                    "welmevel://web/home?url=" + URLEncoder.encode(
                        urls.takeIf { it.isNotEmpty() } ?: "", "UTF-8"
                    )
                }
            )
        )

        // The store is looked up again for the write, and if that lookup fails nothing is saved.
        loadJumpLinkStore()
            ?.put("jumpLink", jumpLink)
        return
    }

    // b -> 写一条空数据进去进行跳转
    if (abResult.equals("b", true)) {
        val jumpLink =
            loadJumpLinkStore()
                ?.get("jumpLink") as? MutableList<Any?> ?: mutableListOf()

        jumpLink.add(
            Pair(
                "newUserGuide",
                ""
            )
        )

        loadJumpLinkStore()
            ?.put("jumpLink", jumpLink)
    }

}

// 先用默认类加载器查找服务，找不到再用接口自身的类加载器
private fun loadJumpLinkStore(): ConfigService? =
    try {
        ServiceLoader.load(ConfigService::class.java).firstOrNull()
            ?: ServiceLoader.load(ConfigService::class.java, ConfigService::class.java.classLoader).firstOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
