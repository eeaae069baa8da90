/*
 * Finds ILegoComponent implementations through ServiceLoader on the first call only, and records
 * each one carrying a @Component annotation in LegoRegistry.entries under its annotation id.
 */
package com.ixvelia.welmevel.lego

import android.app.Application
import android.util.Log
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import java.util.ServiceLoader

object ComponentLoader {

    @Volatile
    private var initialized = false

    @Synchronized
    fun registerComponents(application: Application) {
        if (initialized) {
            return
        }
        // The flag is set before loading, so a failure inside the loop is not retried by later
        // calls.
        initialized = true

        // 从 META-INF/services 读到的 ILegoComponent 实现列表
        val loader = ServiceLoader.load(ILegoComponent::class.java)

        for (component: ILegoComponent in loader) {
            val cls = component::class
            val annotation: Component? = cls.annotations
                .filterIsInstance<Component>()
                .firstOrNull()
            // Implementations without @Component are instantiated by the loader but never
            // registered.
            if (annotation != null) {
                LegoRegistry.entries[annotation.id] = component
                Log.v("registerComponent", "Found service with id = ${annotation.id}")
            }
        }
    }
}
