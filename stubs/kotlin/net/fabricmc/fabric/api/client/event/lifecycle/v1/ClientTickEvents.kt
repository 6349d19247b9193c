// Stand-in for Fabric API's client tick event (not served here); the stand-in client calls the
// invoker at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.minecraft.class_310

class Event<T>(private val combine: (List<T>) -> T) {
    private val listeners = ArrayList<T>()
    fun register(listener: T) { listeners += listener }
    fun invoker(): T = combine(listeners)
}

object ClientTickEvents {
    fun interface EndTick { fun onEndTick(client: class_310) }

    @JvmField
    val END_CLIENT_TICK = Event<EndTick> { listeners -> EndTick { client -> listeners.forEach { it.onEndTick(client) } } }
}
