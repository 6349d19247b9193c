/*
 * Holds an on/off flag that loadFromConfig sets and toggle flips; FullbrightMixin reads it on
 * every call.
 */
package pvp.mod.client.handler

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object FullbrightHandler {
    var enabled: Boolean = false

    fun loadFromConfig(value: Boolean) {
        enabled = value
    }

    fun toggle() {
        enabled = !enabled
    }
}
