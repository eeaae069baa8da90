/*
 * Declares an empty singleton object with no members.
 */
package com.ixvelia.welmevel.appwidget.image

object ImageUtils
