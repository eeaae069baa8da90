package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import com.ixvelia.utils.process.ActivityStack
import org.greenrobot.eventbus.EventBus
import service.ConfigService
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ServiceLoader

// 不在启动页时直接发事件，否则把跳转链接存到 "jumpLink"
internal fun handleGuideJump(res: NewCustomerGuideEntity) {
    val body = res.body ?: return
    // A failure to read the top activity is treated like still being on the launch screen.
    val activity = try {
        ActivityStack.getTopActivity()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    var realLink = ""
    when {
         activity != null && !activity.localClassName.contains("launch", true) -> {
            // 已离开启动页，直接发事件
            if ((body.abResult.equals("a", true) || body.abResult.equals("b", true))) {
                if (body.abResult.equals("a", true) && !body.linkUrl.isNullOrEmpty()) {
                    realLink = body.linkUrl!!
                }
                if (realLink.startsWith("sampleapp://")) {
                    realLink = body.linkUrl!!
                } else if (realLink.isNotEmpty()) {
                    realLink = "sampleapp://web/home?url=${URLEncoder.encode(realLink, "UTF-8")}"
                }
                EventBus.getDefault().post("newUserGuide" to realLink)
            }
        }
        else -> {
            // 当前还在启动页，存一下
            when {
                body.abResult.equals("a", true) && !body.linkUrl.isNullOrEmpty() -> {
                    // If no ConfigService is found, the list is built here but never saved.
                    val list = ServiceLoader.load(ConfigService::class.java).firstOrNull()?.get("jumpLink") as? MutableList<Pair<String, String>> ?: mutableListOf()
                    // 响应进来的link
                    realLink = body.linkUrl!!
                    // decode
                    if (realLink.startsWith("sampleapp://")) {
                        realLink = body.linkUrl!!
                    } else {
                        // Decoding first keeps an already encoded link from being encoded twice. A
                        // link that decodes to empty still gets the wrapper, with an empty url.
                        val dUrl = URLDecoder.decode(body.linkUrl, "UTF-8")
                        if (dUrl.isNotEmpty()) {
                            realLink = dUrl 
                        } else {
                            realLink = ""
                        }
                        // 加到encode
                        realLink = "sampleapp://web/home?url=${URLEncoder.encode(realLink, "UTF-8")}"
                    }
                    list.add("newUserGuide" to realLink)
                    ServiceLoader.load(ConfigService::class.java).firstOrNull()?.put("jumpLink", list)
                }
                body.abResult.equals("b", true) -> {
                    // b 版本，前端什么也不跳
                    val list = ServiceLoader.load(ConfigService::class.java).firstOrNull()?.get("jumpLink") as? MutableList<Pair<String, String>> ?: mutableListOf()
                    list.add("newUserGuide" to realLink)
                    ServiceLoader.load(ConfigService::class.java).firstOrNull()?.put("jumpLink", list)
                }
            }
        }
    }
}
