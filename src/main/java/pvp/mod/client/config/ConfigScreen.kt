/*
 * Builds a settings screen of rows, each pairing a toggle for a Config flag with a button that
 * rebinds the named key mapping, followed by three key-only rows and a Done button. Clicking a key
 * button stores its key id in listeningKeyId. The next key press or mouse click then goes to
 * method_25404 or method_25402, which bind that input, clear the id and rebuild the widgets.
 * Toggles save Config at once, while Done and method_25419 save both Config and the game options.
 */
package pvp.mod.client.config

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_11908
import net.minecraft.class_11909
import net.minecraft.class_2561
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3675
import net.minecraft.class_4185
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW
import pvp.mod.client.handler.FullbrightHandler
import pvp.mod.client.handler.ToggleSprintHandler

@Environment(EnvType.CLIENT)
class ConfigScreen(private val parent: class_437?) :
    class_437(class_2561.method_43470("PvP Mod Config")) {

    /**
     * Key id waiting for a new binding, or null when no rebind is in progress; while it is set,
     * input is captured for rebinding and render shows a prompt.
     */
    private var listeningKeyId: String? = null

    override fun method_25426() {
        val centerX = field_22789 / 2
        var y = 40

        // The toggle label is rebuilt from getter on every click, so it reflects the stored value
        // rather than a local copy.
        fun row(name: String, keyId: String,
                getter: () -> Boolean, setter: (Boolean) -> Unit,
                onSync: ((Boolean) -> Unit)? = null) {
            // The !! throws if keyId names no registered mapping, so every id passed to row must
            // exist when the screen is built.
            val keyMapping = class_304.method_65807(keyId)!!

            // lateinit lets each button's click handler refer to both buttons before they are
            // assigned.
            lateinit var toggleBtn: class_4185
            lateinit var keyBtn: class_4185

            fun toggleText() = class_2561.method_43470(
                "${if (getter()) "§a✔" else "§7✘"} $name"
            )

            fun keyText() = class_2561.method_43470(
                "§7[${keyMapping.method_16007().string}]"
            )

            // The click flips the value, applies it, optionally syncs a handler, saves Config and
            // then relabels both buttons.
            toggleBtn = class_4185.method_46430(toggleText()) {
                val v = !getter()
                setter(v)
                onSync?.invoke(v)
                Config.save()
                toggleBtn.method_25355(toggleText())
                keyBtn.method_25355(keyText())
            }.method_46434(centerX - 75, y, 115, 20).method_46431()
            method_37063(toggleBtn)

            keyBtn = class_4185.method_46430(keyText()) {
                listeningKeyId = keyId
                keyBtn.method_25355(class_2561.method_43470(">_"))
            }.method_46434(centerX + 42, y, 60, 20).method_46431()
            method_37063(keyBtn)

            // Rows start at y = 40 and step by 26, so the nine rows sit at 40 through 248 and y
            // ends at 274.
            y += 26
        }

        row("Fullbright",  "key.pvpmod.fullbright",
            { Config.get().fullbright },   { Config.get().fullbright = it },   { FullbrightHandler.loadFromConfig(it) })
        row("Sprint",      "key.pvpmod.toggle_sprint",
            { Config.get().toggleSprint }, { Config.get().toggleSprint = it }, { ToggleSprintHandler.loadFromConfig(it) })
        row("No Bobbing",  "key.pvpmod.no_view_bobbing",
            { Config.get().noViewBobbing },{ Config.get().noViewBobbing = it })
        row("No Hurt",     "key.pvpmod.no_hurt_tilt",
            { Config.get().noHurtTilt },   { Config.get().noHurtTilt = it })
        row("No Nausea",   "key.pvpmod.no_nausea",
            { Config.get().noNausea },     { Config.get().noNausea = it })
        row("No FOV",      "key.pvpmod.no_fov_change",
            { Config.get().noFovChange },  { Config.get().noFovChange = it })
        row("No Fire",     "key.pvpmod.no_fire_overlay",
            { Config.get().noFireOverlay },{ Config.get().noFireOverlay = it })
        row("No Weather",  "key.pvpmod.no_weather",
            { Config.get().noWeather },    { Config.get().noWeather = it })
        row("HUD",         "key.pvpmod.hud",
            { Config.get().hudEnabled },   { Config.get().hudEnabled = it })

        // This gap puts the first key-only row at y = 278.
        y += 4

        // Key-only rows (no toggle)
        fun keyRow(name: String, keyId: String) {
            val keyMapping = class_304.method_65807(keyId)!!
            lateinit var keyBtn: class_4185
            val labelBtn = class_4185.method_46430(class_2561.method_43470("§7$name")) {}
                .method_46434(centerX - 75, y, 115, 20).method_46431()
            // The label has an empty action and its field_22763 is cleared, so it only displays
            // the name.
            labelBtn.field_22763 = false
            method_37063(labelBtn)

            keyBtn = class_4185.method_46430(
                class_2561.method_43470("§7[${keyMapping.method_16007().string}]")) {
                listeningKeyId = keyId
                keyBtn.method_25355(class_2561.method_43470(">_"))
            }.method_46434(centerX + 42, y, 60, 20).method_46431()
            method_37063(keyBtn)
        }

        // keyRow does not advance y, so each call gets its own 20-step; the rows land at 278, 298
        // and 318.
        keyRow("Zoom",       "key.pvpmod.zoom")
        y += 20
        keyRow("Brightness+","key.pvpmod.brightness_up")
        y += 20
        keyRow("Brightness−","key.pvpmod.brightness_down")
        y += 20

        // This puts Done at 338 + 6 = 344.
        y += 6
        method_37063(
            class_4185.method_46430(class_2561.method_43470("Done")) {
                // After saving, field_1755 is given the parent passed to the constructor, which
                // may be null.
                saveOptions()
                Config.save()
                field_22787?.field_1755 = parent
            }.method_46434(centerX - 50, y, 100, 20).method_46431()
        )
    }

    override fun method_25404(input: class_11908): Boolean {
        if (listeningKeyId != null) {
            // Escape cancels without rebinding, and because it is handled here it does not close
            // the screen.
            if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) { listeningKeyId = null; refreshButtons(); return true }
            // If the id no longer resolves, the key is still consumed and listening stays on.
            val km = class_304.method_65807(listeningKeyId!!) ?: return true
            // The key code is converted through field_1668's method_1447, and method_1426 is
            // called right after every rebind.
            km.method_1422(class_3675.class_307.field_1668.method_1447(input.comp_4795()))
            class_304.method_1426()
            listeningKeyId = null
            refreshButtons()
            saveOptions()
            return true
        }
        return super.method_25404(input)
    }

    override fun method_25402(event: class_11909, doubled: Boolean): Boolean {
        if (listeningKeyId != null) {
            val km = class_304.method_65807(listeningKeyId!!) ?: return true
            // A mouse button is converted the same way through field_1672. Because this returns
            // before super, a click on any widget becomes the binding instead of pressing that
            // widget.
            km.method_1422(class_3675.class_307.field_1672.method_1447(event.method_74245()))
            class_304.method_1426()
            listeningKeyId = null
            refreshButtons()
            saveOptions()
            return true
        }
        return super.method_25402(event, doubled)
    }

    /**
     * Runs after every rebind or cancel, so the key buttons drop the >_ marker and show the
     * current binding.
     */
    private fun refreshButtons() = method_41843()

    /**
     * Only Fullbright and Sprint are pushed to handlers here.
     */
    private fun syncAll() {
        val c = Config.get()
        FullbrightHandler.loadFromConfig(c.fullbright)
        ToggleSprintHandler.loadFromConfig(c.toggleSprint)
    }

    private fun saveOptions() {
        syncAll()
        // Runs after every rebind as well as on Done and on close.
        class_310.method_1551().field_1690.method_1640()
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(guiGraphics, mouseX, mouseY, delta)
        // Draws the title centered at y = 15, and draws the prompt near the bottom only while
        // listening.
        guiGraphics.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF.toInt())
        if (listeningKeyId != null) {
            guiGraphics.method_25300(field_22793,
                "Press a key or ESC to cancel", field_22789 / 2, field_22790 - 20, 0xFFFFFF55.toInt())
        }
    }

    /**
     * Saves the same way Done does, but leaves the navigation to super.
     */
    override fun method_25419() { saveOptions(); Config.save(); super.method_25419() }
}
