/*
 * Declares an empty interface, so implementing it adds a type but no members.
 */
package com.ixvelia.welmevel.lego.entity

interface LegoComponentType
