/*
 * Function object that creates a new SimpleNetClient on every invocation.
 */
package com.ixvelia.welmevel.vallanor.report

import com.ixvelia.simplenet.SimpleNetClient

internal object SimpleNetFactory : () -> SimpleNetClient {
    override fun invoke(): SimpleNetClient = SimpleNetClient()
}
