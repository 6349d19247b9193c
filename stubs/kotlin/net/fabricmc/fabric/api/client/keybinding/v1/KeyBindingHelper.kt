// Stand-in for Fabric API's key binding registration (not served here): the binding joins the
// game options, which hold and save it.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.class_304
import net.minecraft.class_310

object KeyBindingHelper {
    /**
     * Fabric API throws on a repeated id; this stub accepts it.
     */
    fun registerKeyBinding(binding: class_304): class_304 {
        class_310.method_1551().field_1690.keys += binding
        return binding
    }
}
