// Stand-in for Minecraft's screen and button (not served here), under the intermediary names that
// the mod uses. init, children and the builder's and press action's names are the host's own.
package net.minecraft

import org.lwjgl.glfw.GLFW

open class class_437(val field_22785: class_2561) {
    var field_22789 = 0
    var field_22790 = 0
    var field_22793 = class_327()
    var field_22787: class_310? = null
    val children = mutableListOf<class_4185>()

    fun init(client: class_310, width: Int, height: Int) {
        field_22787 = client
        field_22789 = width
        field_22790 = height
        field_22793 = client.field_1772
        method_41843()
    }

    open fun method_25426() {}

    /** Clears the widgets, then builds them again. */
    fun method_41843() {
        children.clear()
        method_25426()
    }

    fun <T : class_4185> method_37063(widget: T): T {
        children += widget
        return widget
    }

    /** Escape closes the screen. */
    open fun method_25404(input: class_11908): Boolean {
        if (input.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return false
        method_25419()
        return true
    }

    /** The first widget, in the order added, that takes the click has it. */
    open fun method_25402(click: class_11909, doubled: Boolean) = children.toList().any { it.mouseClicked(click) }

    /**
     * Draws nothing, unlike Minecraft, which draws the added buttons.
     */
    open fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    /**
     * Only clears the screen; Minecraft shows the title screen when no world is loaded.
     */
    open fun method_25419() { field_22787?.field_1755 = null }
}

class class_4185(var message: class_2561, private val onPress: PressAction,
                 val x: Int, val y: Int, val width: Int, val height: Int) {
    var field_22763 = true

    fun method_25355(message: class_2561) { this.message = message }

    /** An active button takes a left click inside it. */
    fun mouseClicked(click: class_11909): Boolean {
        if (!field_22763 || click.method_74245() != 0 || click.x < x || click.y < y || click.x >= x + width || click.y >= y + height) return false
        onPress.onPress(this)
        return true
    }

    fun interface PressAction { fun onPress(button: class_4185) }

    class Builder(private val message: class_2561, private val onPress: PressAction) {
        private var bounds = intArrayOf(0, 0, 150, 20)
        fun method_46434(x: Int, y: Int, width: Int, height: Int) = apply { bounds = intArrayOf(x, y, width, height) }
        fun method_46431() = class_4185(message, onPress, bounds[0], bounds[1], bounds[2], bounds[3])
    }

    companion object {
        fun method_46430(message: class_2561, onPress: PressAction) = Builder(message, onPress)
    }
}
