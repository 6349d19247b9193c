// Stand-in for Fabric Loader's entry points (not served here): creates the classes that the mod's
// fabric.mod.json names and starts the client with them. The mixins are applied by MixinAgent.
package net.fabricmc.loader.api

import java.io.File
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.MixinAgent
import net.minecraft.class_310

object FabricLoader {
    /**
     * Plain class names only; Fabric Loader also takes adapter objects.
     */
    fun <T> getEntrypoints(key: String, type: Class<T>): List<T> =
        MixinAgent.modJson["entrypoints"].asJsonObject[key]?.asJsonArray
            ?.map { type.cast(Class.forName(it.asString).getDeclaredConstructor().newInstance()) }.orEmpty()

    /** Starts the client on a game directory: the "main" entry points, then the "client" ones. */
    fun start(gameDir: File): class_310 {
        val client = class_310(gameDir)
        getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }
        getEntrypoints("client", ClientModInitializer::class.java).forEach { it.onInitializeClient() }
        client.field_1690.load()
        return client
    }
}
