/*
 * Logs once when the mod initializes and builds identifiers namespaced by MOD_ID through id; its
 * LOGGER is shared with client code.
 */
package pvp.mod

import net.fabricmc.api.ModInitializer
import net.minecraft.class_2960
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PvpMod : ModInitializer {

    override fun onInitialize() {
        LOGGER.info("PvP-Mod initialized!")
    }

    companion object {
        const val MOD_ID = "pvp-mod"

        val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

        fun id(path: String): class_2960 {
            return class_2960.method_60655(MOD_ID, path)
        }
    }

}
