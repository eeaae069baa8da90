/*
 * An empty marker class whose instances carry no data, only their type.
 */
package com.ixvelia.welmevel.lego.event

class BackTopEvent
