/*
 * Holds an on/off flag that loadFromConfig sets and toggle flips; ToggleSprintMixin checks it
 * after each method_6007 call.
 */
package pvp.mod.client.handler

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object ToggleSprintHandler {
    var enabled: Boolean = false

    fun loadFromConfig(value: Boolean) {
        enabled = value
    }

    fun toggle() {
        enabled = !enabled
    }
}
