/*
 * A runtime-visible class annotation whose id keys a component in the registry at load time.
 */
package com.ixvelia.welmevel.lego.annotaion

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Component(
    val id: String,
    val type: String = "common",
    val version: String = "1.0.0"
)
