/*
 * Keeps app-wide settings: locale, currency and site go through one shared key-value storage under
 * fixed keys, while the session id is held only in memory and created when first read.
 */
package com.ixvelia.welmevel.base

import android.text.TextUtils
import com.ixvelia.storage.StorageFacade
import app.report.StorageUtils
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

object AppSettings {
    @JvmField
    val storage: StorageFacade = StorageUtils.getStorage()

    @JvmField
    val sessionId: AtomicReference<String> = AtomicReference()

    // 会话唯一标识，首次获取时随机生成
    fun getSessionId(): String {
        val aid = sessionId
        val current = aid.get()
        if (TextUtils.isEmpty(current)) {
            // If another thread stored an id after the read above, this swap fails and that id is
            // kept, so all callers still get one id.
            aid.compareAndSet(current, UUID.randomUUID().toString())
        }
        return aid.get()
    }

    fun getSite(): String? {
        return storage.getString("storage_key_site")
    }

    fun setCurrency(currency: String) {
        storage.putString("storage_key_currency", currency)
    }

    fun setLocale(locale: String) {
        storage.putString("storage_key_locale", locale)
    }

    fun getLocale(): String? {
        return storage.getString("storage_key_locale")
    }
}
