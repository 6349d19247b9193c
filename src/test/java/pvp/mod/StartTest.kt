/*
 * Checks a first run on an empty game directory: the "menu" action starts both entry points,
 * writes the default config file, and opens the config screen, which lists every binding with its
 * default key.
 */
package pvp.mod

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class StartTest {
    @Test
    fun startsFromFabricModJsonOnAFreshGameDirectory(@TempDir dir: File) {
        val out = play(dir, "menu")
        assertTrue("PvP-Mod initialized!" in out && "PvP-Mod client initialized!" in out, out)
        // The prefix pins fullbright as the first entry written and the two-space indentation of
        // the saved JSON.
        assertTrue(File(dir, "config/pvp-mod.json").readText().startsWith("{\n  \"fullbright\": false,"))
        // zoomSensitivity is left out, so only the boolean entries are compared.
        assertEquals(mapOf("fullbright" to false, "toggleSprint" to false, "noViewBobbing" to true, "noHurtTilt" to true,
            "noNausea" to true, "noFovChange" to true, "noFireOverlay" to true, "noWeather" to true, "hudEnabled" to true),
            config(dir).entrySet().filter { it.key != "zoomSensitivity" }.associate { it.key to it.value.asBoolean })
        // The config screen finds each binding by its id and shows its key.
        val keys = Regex("button \"§7\\[(.+?)]\"").findAll(out).map { it.groupValues[1] }.toList()
        // The order is the order in which the key buttons appear in the printed screen.
        assertEquals(listOf("F", "R", "B", "H", "N", "C", "O", "K", "J", "V", "Page Up", "Page Down"), keys)
        assertEquals("pvp-mod:x", PvpMod.id("x").toString())
    }
}
