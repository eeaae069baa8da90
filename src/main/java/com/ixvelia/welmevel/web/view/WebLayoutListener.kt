/*
 * Lets a web layout ask its host to go back or close.
 */
package com.ixvelia.welmevel.web.view

interface WebLayoutListener {
    fun onBackPressed()
    fun finish()
}
