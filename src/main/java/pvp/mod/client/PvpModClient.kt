/*
 * Reads the saved config into the fullbright and toggle-sprint handlers, registers twelve key
 * bindings, then polls them at the end of every client tick. Toggle keys flip a boolean, persist
 * it with Config.save and show a green ON or red OFF message. The brightness keys step the gamma
 * option by a quarter. The zoom key's held state feeds ZoomHandler before its tick runs. Config is
 * a shared singleton: sprint and fullbright are copied from their handlers, while the other
 * toggles live only in Config.
 */
package pvp.mod.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_2561
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_3675
import org.lwjgl.glfw.GLFW
import pvp.mod.PvpMod
import pvp.mod.client.config.Config
import pvp.mod.client.handler.FullbrightHandler
import pvp.mod.client.handler.ToggleSprintHandler
import pvp.mod.client.handler.ZoomHandler

@Environment(EnvType.CLIENT)
class PvpModClient : ClientModInitializer {

    lateinit var zoomKey: class_304

    lateinit var toggleSprintKey: class_304

    lateinit var fullbrightKey: class_304

    lateinit var brightnessUpKey: class_304

    lateinit var brightnessDownKey: class_304

    lateinit var noViewBobbingKey: class_304

    lateinit var noHurtTiltKey: class_304

    lateinit var noNauseaKey: class_304

    lateinit var noFovChangeKey: class_304

    lateinit var noFireOverlayKey: class_304

    lateinit var noWeatherKey: class_304

    lateinit var hudKey: class_304

    override fun onInitializeClient() {

        // Loading must come first, because the handler setup below and every later Config.get call
        // read the loaded values.
        Config.load()

        FullbrightHandler.loadFromConfig(Config.get().fullbright)
        ToggleSprintHandler.loadFromConfig(Config.get().toggleSprint)

        zoomKey = reg("key.pvpmod.zoom", GLFW.GLFW_KEY_V)
        toggleSprintKey = reg("key.pvpmod.toggle_sprint", GLFW.GLFW_KEY_R)
        fullbrightKey = reg("key.pvpmod.fullbright", GLFW.GLFW_KEY_F)
        brightnessUpKey = reg("key.pvpmod.brightness_up", GLFW.GLFW_KEY_PAGE_UP)
        brightnessDownKey = reg("key.pvpmod.brightness_down", GLFW.GLFW_KEY_PAGE_DOWN)
        noViewBobbingKey = reg("key.pvpmod.no_view_bobbing", GLFW.GLFW_KEY_B)
        noHurtTiltKey = reg("key.pvpmod.no_hurt_tilt", GLFW.GLFW_KEY_H)
        noNauseaKey = reg("key.pvpmod.no_nausea", GLFW.GLFW_KEY_N)
        noFovChangeKey = reg("key.pvpmod.no_fov_change", GLFW.GLFW_KEY_C)
        noFireOverlayKey = reg("key.pvpmod.no_fire_overlay", GLFW.GLFW_KEY_O)
        noWeatherKey = reg("key.pvpmod.no_weather", GLFW.GLFW_KEY_K)
        hudKey = reg("key.pvpmod.hud", GLFW.GLFW_KEY_J)

        // Registered only after every reg call, so the listener never reads an unassigned lateinit
        // key field.
        ClientTickEvents.END_CLIENT_TICK.register { client ->
            handleTick(client)
        }

        PvpMod.LOGGER.info("PvP-Mod client initialized!")
    }

    private fun handleTick(client: class_310) {
        // Set from the key's held state each tick rather than from consumed presses, so zoom lasts
        // only while the key is down; this is assigned before ZoomHandler.tick at the end of the
        // method.
        ZoomHandler.isZooming = zoomKey.method_1434()

        // The handler is toggled first and Config copies its new state, so for sprint the handler
        // is the source of truth; fullbright below follows the same order.
        if (toggleSprintKey.method_1436()) {
            ToggleSprintHandler.toggle()
            Config.get().toggleSprint = ToggleSprintHandler.enabled
            Config.save()
            val msg = if (ToggleSprintHandler.enabled) "§aToggle Sprint ON" else "§cToggle Sprint OFF"
            // If field_1724 is null, the state still changes and is saved, but no message is
            // shown.
            client.field_1724?.method_7353(class_2561.method_43470(msg), true)
        }

        if (fullbrightKey.method_1436()) {
            FullbrightHandler.toggle()
            Config.get().fullbright = FullbrightHandler.enabled
            Config.save()
            val msg = if (FullbrightHandler.enabled) "§aFullbright ON" else "§cFullbright OFF"
            client.field_1724?.method_7353(class_2561.method_43470(msg), true)
        }

        // These seven toggles keep their state only in Config, which is read and written through
        // the getter and setter lambdas given to toggleConfig.
        toggleConfig(client, noViewBobbingKey, "No View Bobbing", { Config.get().noViewBobbing }) { Config.get().noViewBobbing = it }
        toggleConfig(client, noHurtTiltKey, "No Hurt Tilt", { Config.get().noHurtTilt }) { Config.get().noHurtTilt = it }
        toggleConfig(client, noNauseaKey, "No Nausea", { Config.get().noNausea }) { Config.get().noNausea = it }
        toggleConfig(client, noFovChangeKey, "No FOV Change", { Config.get().noFovChange }) { Config.get().noFovChange = it }
        toggleConfig(client, noFireOverlayKey, "No Fire Overlay", { Config.get().noFireOverlay }) { Config.get().noFireOverlay = it }
        toggleConfig(client, noWeatherKey, "No Weather", { Config.get().noWeather }) { Config.get().noWeather = it }
        toggleConfig(client, hudKey, "HUD", { Config.get().hudEnabled }) { Config.get().hudEnabled = it }

        if (brightnessUpKey.method_1436()) {
            val gamma = client.field_1690.method_42473().method_41753()
            // Steps up by 0.25 and caps at 1.0: from 0.9 the result is 1.0 and the message reads
            // 100%. The message re-reads the stored value, so it shows what was actually set.
            client.field_1690.method_42473().method_41748((gamma + 0.25).coerceAtMost(1.0))
            client.field_1724?.method_7353(class_2561.method_43470("§7Brightness: §e${(client.field_1690.method_42473().method_41753() * 100).toInt()}%"), true)
        }
        if (brightnessDownKey.method_1436()) {
            val gamma = client.field_1690.method_42473().method_41753()
            // Floors at 0.0: from 0.1 the value lands on 0.0 and shows 0%, and toInt truncates, so
            // 0.25 shows 25. Gamma changes here are not written to Config.
            client.field_1690.method_42473().method_41748((gamma - 0.25).coerceAtLeast(0.0))
            client.field_1724?.method_7353(class_2561.method_43470("§7Brightness: §e${(client.field_1690.method_42473().method_41753() * 100).toInt()}%"), true)
        }

        // Runs last so it sees the isZooming value set at the top of this tick.
        ZoomHandler.tick()
    }

    /**
     * On a registered press, negates the current value, writes it back and saves. With HUD true,
     * one press stores false and shows the red HUD OFF message.
     */
    private fun toggleConfig(client: class_310, key: class_304, name: String, get: () -> Boolean, set: (Boolean) -> Unit) {
        if (key.method_1436()) {
            val newVal = !get()
            set(newVal)
            Config.save()
            val msg = if (newVal) "§a$name ON" else "§c$name OFF"
            client.field_1724?.method_7353(class_2561.method_43470(msg), true)
        }
    }

    /**
     * Builds a binding from the given translation key and default GLFW code, registers it with
     * Fabric's helper and returns the same instance so handleTick can poll it.
     */
    private fun reg(id: String, defaultKey: Int): class_304 {
        val km = class_304(id, class_3675.class_307.field_1668, defaultKey, class_304.class_11900.field_62556)
        KeyBindingHelper.registerKeyBinding(km)
        return km
    }

}
