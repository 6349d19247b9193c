/*
 * Drives the example start through scripted key presses, ticks and frames, and checks what each
 * frame printed and what the config file holds afterwards. Runs that share a directory share one
 * config file: a later run starts from what the earlier run saved, so pressing the same key flips
 * the value back. frames and frameValues split the output per frame, so an index into their lists
 * is the count of "frame" actions before it.
 */
package pvp.mod.client

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import pvp.mod.config
import pvp.mod.frameValues
import pvp.mod.frames
import pvp.mod.play

class ToggleTest {
    @Test
    fun zoomEasesWhileHeldAndStopsOnRelease(@TempDir dir: File) {
        val out = play(dir, "frame", "hold v", "frame", "tick 1", "frame", "tick 20", "frame", "release v", "frame")
        // The first two readings each move 30% of the remaining way from 70 toward 14: 70 − 0.3·56
        // = 53.20, then 53.2 − 0.3·39.2 = 41.44. After 20 more ticks it shows 14.00, and release
        // restores 70 at once.
        assertEquals(listOf("70.00", "53.20", "41.44", "14.00", "70.00"), frameValues(out, "fov"))
    }

    @Test
    fun toggleSprintSprintsForwardWithoutSneakingAndSaves(@TempDir dir: File) {
        val on = play(dir, "press r", "hold w", "frame", "hold left_shift", "frame", "release left_shift", "frame")
        assertTrue("action bar: §aToggle Sprint ON" in on, on)
        assertTrue(config(dir)["toggleSprint"].asBoolean)
        // The middle frame is sprinting=false because left shift is held. After release, sprinting
        // returns with no new press of R.
        assertEquals(listOf("true", "false", "true"), frameValues(on, "sprinting"))
        // Toggle sprint was saved on by the run above, so this press of R turns it off.
        val off = play(dir, "press r", "hold w", "frame")
        assertTrue("action bar: §cToggle Sprint OFF" in off, off)
        assertFalse(config(dir)["toggleSprint"].asBoolean)
        assertEquals(listOf("false"), frameValues(off, "sprinting"))
    }

    @Test
    fun fullbrightReplacesTheGammaThatTheLightmapUses(@TempDir dir: File) {
        val on = play(dir, "press f", "frame")
        assertTrue("action bar: §aFullbright ON" in on && config(dir)["fullbright"].asBoolean, on)
        // Fullbright is still on from the saved config, so the first frame shows 16.0. Once it is
        // off, the gamma option's own 0.5 comes back.
        val off = play(dir, "frame", "press f", "frame")
        assertTrue("action bar: §cFullbright OFF" in off && !config(dir)["fullbright"].asBoolean, off)
        assertEquals(listOf("16.0", "16.0", "0.5"), frameValues(on, "gamma") + frameValues(off, "gamma"))
    }

    @Test
    fun brightnessStepsAQuarterWithinTheRange(@TempDir dir: File) {
        // From the default 0.5, three steps up give 75, 100, 100, and five down give 75, 50, 25,
        // 0, 0. A press at the limit still shows its percentage, and the final gamma is 0.0.
        val out = play(dir, "press page_up", "press page_up", "press page_up", *Array(5) { "press page_down" }, "frame")
        val shown = Regex("action bar: §7Brightness: §e(\\d+)%").findAll(out).map { it.groupValues[1] }.toList()
        assertEquals(listOf("75", "100", "100", "75", "50", "25", "0", "0"), shown)
        assertEquals(listOf("0.0"), frameValues(out, "gamma"))
    }

    @Test
    fun sixEffectTogglesAreOnByDefaultAndEachKeyFlipsAndSavesItsOwn(@TempDir dir: File) {
        val toggles = listOf("b" to "No View Bobbing", "h" to "No Hurt Tilt", "n" to "No Nausea",
            "c" to "No FOV Change", "o" to "No Fire Overlay", "k" to "No Weather")
        val fields = listOf("noViewBobbing", "noHurtTilt", "noNausea", "noFovChange", "noFireOverlay", "noWeather")
        // What the game shows again once a toggle is off; sprinting widens the FOV from 70.
        val effects = listOf("bobbing=true", "hurt-tilt=true", "nausea=true", "fov=80.50", "fire-overlay=true", "rain=1.0 thunder=1.0")
        val off = play(dir, "press r", "hold w", "frame", *toggles.flatMap { listOf("press ${it.first}", "frame") }.toTypedArray())
        val offFrames = frames(off)
        // Darkness is shown although every toggle is on, since none of the six covers it. The
        // first frame shows none of the effects.
        assertTrue("darkness=true" in offFrames[0] && effects.none { it in offFrames[0] }, offFrames[0])
        // Frame i+1 follows the press of toggle i. Its effect must appear there and must be absent
        // from the frame before, so each key flips only its own effect.
        toggles.forEachIndexed { i, (_, name) ->
            assertTrue("action bar: §c$name OFF" in off && effects[i] in offFrames[i + 1] && effects[i] !in offFrames[i], name)
        }
        assertTrue(fields.none { config(dir)[it].asBoolean })
        // Starting from six saved offs, one press each turns them all back on and saves them.
        val on = play(dir, "hold w", *toggles.map { "press ${it.first}" }.toTypedArray(), "frame")
        toggles.forEach { (_, name) -> assertTrue("action bar: §a$name ON" in on, name) }
        assertTrue(effects.none { it in frames(on)[0] } && fields.all { config(dir)[it].asBoolean }, on)
    }

    @Test
    fun hudShowsPositionFpsAndPingUntilToggledOffOrThePlayerLeaves(@TempDir dir: File) {
        val out = play(dir, "frame", "frame", "tick 20", "frame", "press j", "frame", "press j", "leave", "frame", "press f")
        val frames = frames(out)
        // The player stands at 0.5, 64, 0.5, which floors to 0, 64, 0. FPS reads 0 until 20 ticks
        // have passed.
        assertTrue("hud: \"X: 0 Y: 64 Z: 0\" at 4,4\nhud: \"FPS: 0  Ping: 42ms\" at 4,14" in frames[0], frames[0])
        // The "tick 20" action closes a second in which two frames were rendered, so FPS becomes
        // 2.
        assertTrue("hud: \"FPS: 2  Ping: 42ms\" at 4,14" in frames[2], frames[2])
        assertTrue("action bar: §cHUD OFF" in out && "hud:" !in frames[3] && "action bar: §aHUD ON" in out, out)
        // The HUD was switched back on before "leave", yet nothing is drawn once there is no
        // player.
        assertFalse("hud:" in frames[4], frames[4])
        // With no player a toggle still flips and saves; only its message is skipped.
        assertTrue(config(dir)["fullbright"].asBoolean)
        assertFalse("Fullbright" in out, out)
    }
}
