/*
 * Keeps the client's toggles and zoom sensitivity in one shared instance, stored as pretty-printed
 * JSON at config/pvp-mod.json under the directory from class_310.method_1551().field_1697. load()
 * writes the current instance when the file is absent, and otherwise replaces the instance with
 * the parsed file. save() replaces the instance and writes it back, and get() returns it without
 * reading the disk.
 */
package pvp.mod.client.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_310
import pvp.mod.PvpMod

@Environment(EnvType.CLIENT)
data class Config(
    var fullbright: Boolean = false,
    var toggleSprint: Boolean = false,
    var noViewBobbing: Boolean = true,
    var noHurtTilt: Boolean = true,
    var noNausea: Boolean = true,
    var noFovChange: Boolean = true,
    var noFireOverlay: Boolean = true,
    var noWeather: Boolean = true,
    var hudEnabled: Boolean = true,
    var zoomSensitivity: Double = 0.2
) {
    companion object {
        private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
        private var instance: Config = Config()

        fun load(): Config {
            val configFile = getConfigFile()
            if (!configFile.exists()) {
                save(instance)
                return instance
            }

            try {
                val json = configFile.readText()
                // If reading or parsing fails, the error is logged and the previous instance is
                // kept, so callers still get the defaults or the last loaded values.
                instance = gson.fromJson(json, object : TypeToken<Config>() {}.type)
            } catch (e: Exception) {
                PvpMod.LOGGER.error("Failed to load config", e)
            }

            return instance
        }

        fun save(config: Config = instance) {
            // The instance is replaced before the write, so get() returns the new config even if
            // the write fails.
            instance = config
            try {
                val configFile = getConfigFile()
                configFile.parentFile.mkdirs()
                configFile.writeText(gson.toJson(config))
            } catch (e: Exception) {
                PvpMod.LOGGER.error("Failed to save config", e)
            }
        }

        fun get(): Config = instance

        private fun getConfigFile(): File {
            val gameDir = class_310.method_1551().field_1697
            // The path is relative to the game directory; save() creates the config folder when it
            // is missing.
            return File(gameDir, "config/pvp-mod.json")
        }
    }
}
