package com.ixvelia.welmevel.holders

import android.app.Application
import android.os.Bundle
import app.link.DeepLink
import com.qualerel.urlroute.annotation.Visibility
import com.qualerel.urlroute.exception.TargetPermissionDeniedException
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The router factory the code builds its routes with: T(project, module) is the app's own route
 * and may open an INNER page, U(url) is an outside link and may not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterFactoryTest {
    private lateinit var holder: ContextHolder

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        holder = ContextHolder(RuntimeEnvironment.getApplication())
    }

    @Test
    fun projectAndModuleOpenTheAppsOwnRoute() {
        val router = a_2.T("order", "list")
        val data = router.resolveTarget(holder, Bundle(), router.request)
        assertEquals(Visibility.INNER, data.route.visibility)
        assertEquals("welmevel://order/list", router.request.buildUrl())
    }

    @Test(expected = TargetPermissionDeniedException::class)
    fun linkIsRefusedAnInnerRoute() {
        val router = a_2.U("welmevel://order/list")
        router.resolveTarget(holder, Bundle(), router.request)
    }
}
