package pvp.mod.client.config

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import pvp.mod.config
import pvp.mod.frameValues
import pvp.mod.play

class ConfigTest {
    /** What each action printed while a screen was open. */
    private fun screens(output: String) = output.split("screen: ").drop(1)

    /**
     * Counts only the lines indented as screen buttons.
     */
    private fun buttons(screen: String) = Regex("  button ").findAll(screen).count()

    @Test
    fun anEditedConfigIsReadAtStartAndInvalidJsonLeavesTheDefaults(@TempDir dir: File) {
        val file = File(dir, "config/pvp-mod.json").apply { parentFile.mkdirs() }
        file.writeText("{\"fullbright\": true, \"toggleSprint\": true, \"noWeather\": false}")
        val edited = play(dir, "hold w", "frame")
        // Gamma 16.0 comes from fullbright and rain 1.0 from noWeather being false. Sprinting is
        // true because toggle sprint is on and W is held.
        assertEquals(listOf("16.0", "1.0", "true"), listOf("gamma", "rain", "sprinting").map { frameValues(edited, it)[0] })
        file.writeText("{not json")
        val broken = play(dir, "hold w", "frame")
        assertTrue("Failed to load config" in broken && "PvP-Mod client initialized!" in broken, broken)
        // The defaults apply: gamma stays at the option's 0.5, weather is hidden (rain 0.0), and
        // toggle sprint is off.
        assertEquals(listOf("0.5", "0.0", "false"), listOf("gamma", "rain", "sprinting").map { frameValues(broken, it)[0] })
    }

    @Test
    fun modMenuOpensTheConfigScreenWhoseToggleSavesAndDoneReturnsToTheParent(@TempDir dir: File) {
        // The point 130,45 lies inside the Fullbright toggle at 125,40, size 115×20.
        val out = play(dir, "menu", "click 130 45", "frame")
        val opened = screens(out)[0]
        assertTrue(opened.startsWith("PvP Mod Config\n") && "text \"PvP Mod Config\" centred at 200,15" in opened, opened)
        assertEquals(25, buttons(opened))
        assertTrue("button \"§7✘ Fullbright\" at 125,40 115x20\n  button \"§7[F]\" at 242,40 60x20" in opened, opened)
        assertTrue("button \"§7Zoom\" at 125,278 115x20 inactive" in opened, opened)
        assertTrue("button \"§a✔ Fullbright\" at 125,40" in screens(out)[1], screens(out)[1])
        assertTrue(config(dir)["fullbright"].asBoolean)
        assertEquals(listOf("16.0"), frameValues(out, "gamma"))
        // screens[1] follows the click on Done and shows the "Mods" list that Mod Menu passed in
        // as the parent.
        assertTrue(screens(play(dir, "menu", "click 200 350"))[1].startsWith("Mods\n"))
    }

    @Test
    fun keyButtonsRebindToTheNextKeyOrClickAndEscapeCancels(@TempDir dir: File) {
        // The clicks at 250,45, 250,71 and 250,279 hit the key buttons at 242,40 (fullbright),
        // 242,66 (toggle sprint) and 242,278 (zoom). "click 9 9 1" sends mouse button 1, so a
        // click anywhere is taken as the new key.
        val out = play(dir, "menu", "click 250 45", "press g", "click 250 71", "press escape",
            "click 250 279", "click 9 9 1", "press escape", "press g")
        val screens = screens(out)
        assertTrue("button \">_\" at 242,40" in screens[1] && "Press a key or ESC to cancel" in screens[1], screens[1])
        assertTrue("button \"§7[G]\" at 242,40" in screens[2], screens[2])
        // Escape cancelled the rebind, so toggle sprint keeps R and the prompt is gone.
        assertTrue("button \"§7[R]\" at 242,66" in screens[4] && "Press a key" !in screens[4], screens[4])
        assertTrue("button \"§7[Button 2]\" at 242,278" in screens[6], screens[6])
        assertEquals(listOf(25, 25, 25), listOf(2, 4, 6).map { buttons(screens[it]) })
        val options = File(dir, "options.txt").readText()
        // G is GLFW key code 71. The mouse button is saved with its 0-based code 1, although it is
        // shown as "Button 2".
        assertTrue("key_key.pvpmod.fullbright:field_1668.71\n" in options && "key_key.pvpmod.zoom:field_1672.1\n" in options, options)
        // Escape closed the screen, and G now reaches the fullbright binding.
        assertTrue("action bar: §aFullbright ON" in out && config(dir)["fullbright"].asBoolean, out)
        // Toggle sprint was never triggered, since no press of R happened while no screen was
        // open.
        assertFalse("Toggle Sprint" in out, out)
    }
}
