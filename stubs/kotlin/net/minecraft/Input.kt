// Stand-in for Minecraft's key bindings and input types (not served here), under the intermediary
// names that the mod uses. onKey is the host's own: a key or button event reaching the bindings.
package net.minecraft

import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode

class class_304(val id: String, type: class_3675.class_307, code: Int, val category: class_11900) {
    var boundKey = type.method_1447(code)
        private set
    private var pressed = false
    private var timesPressed = 0

    init { byId[id] = this; method_1426() }

    fun method_1434() = pressed

    fun method_1436(): Boolean {
        if (timesPressed == 0) return false
        timesPressed--
        return true
    }

    fun method_16007() = class_2561.method_43470(boundKey.name)

    fun method_1422(key: class_3675.class_306) { boundKey = key }

    class class_11900(val id: String) {
        companion object { val field_62556 = class_11900("misc") }
    }

    companion object {
        private val byId = LinkedHashMap<String, class_304>()
        private var byKey = mapOf<class_3675.class_306, List<class_304>>()

        fun method_65807(id: String) = byId[id]

        /** Rebuilds the lookup from keys to bindings; a rebind takes effect only after it. */
        fun method_1426() { byKey = byId.values.groupBy { it.boundKey } }

        /**
         * Every binding on the key is pressed here; the game keeps one binding per key.
         */
        fun onKey(key: class_3675.class_306, down: Boolean) = byKey[key].orEmpty().forEach {
            it.pressed = down
            if (down) it.timesPressed++
        }
    }
}

object class_3675 {
    /** GLFW's key codes by name ("PAGE_UP"), read from its class file so that its natives stay unloaded. */
    val keyCodes: Map<String, Int> = ClassNode().also {
        ClassReader(ClassLoader.getSystemResourceAsStream("org/lwjgl/glfw/GLFW.class")).accept(it, ClassReader.SKIP_CODE)
    }.fields.filter { it.name.startsWith("GLFW_KEY_") && it.value is Int }
        .associate { it.name.removePrefix("GLFW_KEY_") to it.value as Int }

    enum class class_307 {
        field_1668, field_1672;

        fun method_1447(code: Int) = class_306(this, code)
    }

    data class class_306(val type: class_307, val code: Int) {
        val name: String
            get() = if (type == class_307.field_1672) "Button ${code + 1}"
            else keyCodes.entries.firstOrNull { it.value == code }?.key?.split('_')
                ?.joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) } ?: "Key $code"
    }
}

class class_11908(private val key: Int) { fun comp_4795() = key }

class class_11909(val x: Double, val y: Double, private val button: Int) { fun method_74245() = button }
