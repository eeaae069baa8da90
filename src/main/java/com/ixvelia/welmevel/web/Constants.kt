/*
 * Declares one top-level constant that names the web platform.
 */
package com.ixvelia.welmevel.web

const val PLATFORM_WEB: String = "web"
