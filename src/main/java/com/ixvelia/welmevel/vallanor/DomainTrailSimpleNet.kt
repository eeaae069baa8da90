/*
 * Holds one SimpleNetClient, created on first access and then reused.
 */
package com.ixvelia.welmevel.vallanor

import com.ixvelia.simplenet.SimpleNetClient

internal val simpleNet: SimpleNetClient by lazy {
    SimpleNetClient()
}
