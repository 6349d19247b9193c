// Example start, the host's part (Minecraft's own start is not served here): starts the stand-in
// client on a game directory (the first argument, else the current directory), loads the mod
// through the stand-in loader, puts a player into a stand-in world where every effect shows, then
// plays the actions read from standard input, one a line (see README).
@file:JvmName("Main")

package net.minecraft.client.main

import com.terraformersmc.modmenu.api.ModMenu
import java.io.File
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1294
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3675
import net.minecraft.class_634
import net.minecraft.class_638
import net.minecraft.class_640
import net.minecraft.class_746

fun main(args: Array<String>) {
    val client = FabricLoader.start(File(args.firstOrNull() ?: "."))
    client.world = class_638()
    client.field_1724 = class_746(client.field_1690).apply {
        hurtTime = 10
        onFire = true
        effects += listOf(class_1294.field_5916, class_1294.darkness)
        field_3944 = class_634().also { it.entries[method_5667()] = class_640(42) }
    }
    for (line in generateSequence(::readLine)) {
        val words = line.trim().split(Regex("\\s+"))
        fun key(name: String) = class_3675.class_307.field_1668.method_1447(
            class_3675.keyCodes[name.uppercase()] ?: error("unknown key: $name"))
        try {
            when (words[0]) {
                "press" -> { client.onInput(key(words[1]), true); client.onInput(key(words[1]), false) }
                "hold" -> client.onInput(key(words[1]), true)
                "release" -> client.onInput(key(words[1]), false)
                "tick" -> repeat(words[1].toInt()) { client.tick() }
                "frame" -> println(client.render())
                "menu" -> ModMenu.openConfigScreen(client)
                "click" -> {
                    val button = class_3675.class_307.field_1672.method_1447(words.getOrNull(3)?.toInt() ?: 0)
                    client.onInput(button, true, words[1].toDouble(), words[2].toDouble())
                    client.onInput(button, false)
                }
                "leave" -> { client.world = null; client.field_1724 = null }
                "" -> continue
                else -> error("unknown action: ${words[0]}")
            }
        } catch (e: RuntimeException) {
            println(e.message)
            continue
        }
        if (words[0] !in listOf("tick", "frame", "leave")) client.tick()
        client.field_1724?.messages?.run { forEach { println("action bar: $it") }; clear() }
        val screen = client.field_1755 ?: continue
        println("screen: ${screen.field_22785.string}")
        for (button in screen.children) {
            println("  button \"${button.message.string}\" at ${button.x},${button.y} ${button.width}x${button.height}" +
                if (button.field_22763) "" else " inactive")
        }
        val context = class_332()
        screen.method_25394(context, 0, 0, 0f)
        context.drawn.forEach { println("  text $it") }
    }
}
