// Stand-in for Minecraft's client (not served here), under the intermediary names that the mod
// uses: the client, its options and the plain value types. Members that the mod does not name
// (world, tick, render, setScreen, onInput, load) are the host's own and keep readable names.
package net.minecraft

import java.io.File
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import org.lwjgl.glfw.GLFW

class class_310(val field_1697: File) {
    var field_1724: class_746? = null
    var world: class_638? = null
    val field_1690 = class_315(File(field_1697, "options.txt"))
    val field_1772 = class_327()
    var field_1755: class_437? = null
    private val gameRenderer = class_757(this)
    private var ticks = 0
    private var frames = 0
    private var fps = 0

    init { instance = this }

    /** The frames rendered in the last second of game time (20 ticks). */
    fun method_47599() = fps

    fun tick() {
        field_1724?.method_6007()
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this)
        if (++ticks % 20 == 0) { fps = frames; frames = 0 }
    }

    fun render(): String { frames++; return gameRenderer.render() }

    fun setScreen(screen: class_437?) { field_1755 = screen; screen?.init(this, 400, 360) }

    /** A key or button going down reaches the open screen when one is open, else the key bindings. */
    fun onInput(key: class_3675.class_306, down: Boolean, x: Double = 0.0, y: Double = 0.0) {
        val screen = field_1755
        if (screen == null || !down) class_304.onKey(key, down)
        else if (key.type == class_3675.class_307.field_1668) screen.method_25404(class_11908(key.code))
        else screen.method_25402(class_11909(x, y, key.code), false)
    }

    companion object {
        private lateinit var instance: class_310
        fun method_1551() = instance
    }
}

class class_315(private val file: File) {
    private val gamma = class_7172(0.5)
    private val movement = class_304.class_11900("movement")
    val forwardKey = class_304("key.forward", class_3675.class_307.field_1668, GLFW.GLFW_KEY_W, movement)
    val sneakKey = class_304("key.sneak", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, movement)
    val keys = mutableListOf(forwardKey, sneakKey)

    fun method_42473() = gamma

    /** Writes the options, key bindings included, one name:value a line. */
    fun method_1640() = file.writeText("gamma:${gamma.method_41753()}\n" +
        keys.joinToString("") { "key_${it.id}:${it.boundKey.type}.${it.boundKey.code}\n" })

    /** Reads the options written before, once the bindings are registered. */
    fun load() {
        if (file.exists()) for (line in file.readLines()) {
            val (name, value) = line.split(':', limit = 2)
            if (name == "gamma") gamma.method_41748(value.toDouble())
            // Stored as type.code here; the game writes key names such as key.keyboard.g.
            keys.find { "key_${it.id}" == name }?.method_1422(
                value.split('.').let { class_3675.class_307.valueOf(it[0]).method_1447(it[1].toInt()) })
        }
        class_304.method_1426()
    }
}

class class_7172<T : Any>(private var value: T) {
    fun method_41753() = value
    /**
     * Keeps any value; the game's option refuses one out of range, such as gamma 16.
     */
    fun method_41748(value: T) { this.value = value }
}

class class_327

class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"
    companion object { fun method_60655(namespace: String, path: String) = class_2960(namespace, path) }
}

class class_2561(val string: String) {
    companion object { fun method_43470(text: String) = class_2561(text) }
}
