package com.aldabex.mobile.fortersdk.providers

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fraud SDK's manifest providers, as the app's start installs them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FortersdkProvidersTest {
    @Test
    fun theHxProviderIsInstalledAtStartAndKeepsTheSharedUuid() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://com.aldabex.mobile.${app.packageName}.ftrhxcontentprovider/hx")
        val values = ContentValues().apply { put("hx", "uuid-1") }
        assertEquals(uri, app.contentResolver.insert(uri, values))
        val cursor = app.contentResolver.query(uri, null, null, null, null)
        assertNotNull(cursor)
        cursor!!.use {
            it.moveToFirst()
            assertEquals("uuid-1", it.getString(it.getColumnIndexOrThrow("hx")))
        }
    }
}
