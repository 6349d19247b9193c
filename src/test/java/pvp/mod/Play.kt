package pvp.mod

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * Runs the example start on a game directory with the given actions as its standard input, as a
 * player would, and returns everything it printed.
 */
fun play(gameDir: File, vararg actions: String): String {
    val java = File(System.getProperty("java.home"), "bin/java").path
    // The agent applies the mixins before any game class loads; its jar path is relative to the
    // working directory.
    val process = ProcessBuilder(java, "-javaagent:target/pvp-mod-agent.jar", "-cp", System.getProperty("java.class.path"),
        "net.minecraft.client.main.Main", gameDir.path).redirectErrorStream(true).start()
    // Closing the input after the last line ends the actions.
    process.outputStream.bufferedWriter().use { it.write(actions.joinToString("\n", postfix = "\n")) }
    // Reading to the end before waiting keeps a full output pipe from stalling the child.
    return process.inputStream.bufferedReader().readText().also { process.waitFor() }
}

fun config(gameDir: File): JsonObject = JsonParser.parseString(File(gameDir, "config/pvp-mod.json").readText()).asJsonObject

/** The frames that the run printed, each with its HUD lines. */
fun frames(output: String) = output.split("\n").filter { it.startsWith("fov=") || it.startsWith("hud: ") }
    .joinToString("\n").split(Regex("\n(?=fov=)"))

/** The value that each frame printed under a name, such as "fov". */
fun frameValues(output: String, name: String) = frames(output).map { it.substringAfter("$name=").takeWhile { c -> !c.isWhitespace() } }
