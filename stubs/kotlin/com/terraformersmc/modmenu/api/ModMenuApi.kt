// Stand-in for Mod Menu (not served here): its API, and its part that opens a mod's config screen
// from its own mod list screen through the "modmenu" entry point.
package com.terraformersmc.modmenu.api

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437

/**
 * Abstract here; Mod Menu's default factory returns null.
 */
interface ModMenuApi { fun getModConfigScreenFactory(): ConfigScreenFactory<*> }

fun interface ConfigScreenFactory<S : class_437> { fun create(parent: class_437?): S }

object ModMenu {
    fun openConfigScreen(client: class_310) {
        val modList = class_437(class_2561.method_43470("Mods"))
        client.setScreen(modList)
        FabricLoader.getEntrypoints("modmenu", ModMenuApi::class.java)
            .forEach { client.setScreen(it.getModConfigScreenFactory().create(modList)) }
    }
}
