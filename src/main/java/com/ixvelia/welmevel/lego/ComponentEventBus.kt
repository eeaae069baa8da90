/*
 * Holds listeners per event class in memory, and post dispatches an event to the listeners
 * registered for its exact runtime class.
 */
package com.ixvelia.welmevel.lego

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ComponentEventBus {
    val listeners: MutableMap<KClass<*>, MutableList<EventListener>> = LinkedHashMap()

    @Suppress("UNCHECKED_CAST")
    fun post(event: Any) {
        // Listeners registered for a supertype miss subclass events, and each action is launched
        // on the main dispatcher, so post returns before any action runs.
        listeners[event::class]?.forEach {
            CoroutineScope(Dispatchers.Main).launch {
                (it.action as Function1<Any, Unit>).invoke(event)
            }
        }
    }

    fun register(clazz: KClass<*>, action: Function1<*, *>) {
        val list = listeners[clazz] ?: mutableListOf<EventListener>().also {
            listeners[clazz] = it
        }
        list.add(EventListener(action))
    }

    fun unregister(clazz: KClass<*>, action: Function1<*, *>) {
        // Removes every entry whose action equals the given one, so duplicate registrations go
        // too.
        listeners[clazz]?.removeAll { it.action == action }
    }
}
