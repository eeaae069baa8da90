/*
 * Implements LoginInterface and registers it with AutoService for service loading. gotoWebPage
 * puts url and needTitleBar into a Bundle under those exact keys. It then attaches the Bundle with
 * addExtras to the object built from "web" and "home", and calls routeFromContext with the
 * caller's context.
 */
package com.ixvelia.welmevel.web

import android.content.Context
import android.os.Bundle

import com.google.auto.service.AutoService

import login.LoginInterface

import kotlin.reflect.full.a_2

@AutoService(value = [LoginInterface::class])
class LoginInterfaceImpl : LoginInterface {
    override fun gotoWebPage(url: String, needTitleBar: Boolean, context: Context) {
        val b= Bundle().apply {
            putString("url", url)
            putBoolean("needTitleBar", needTitleBar)
        }
        a_2.T("web", "home").apply {
            this.addExtras(b)
        }.routeFromContext(context)
    }

}
