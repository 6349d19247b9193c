// Stand-in for Fabric Loader's API (not served here): the entry point types and the side marker.
package net.fabricmc.api

interface ModInitializer { fun onInitialize() }

interface ClientModInitializer { fun onInitializeClient() }

enum class EnvType { CLIENT, SERVER }

/**
 * Nothing here strips marked members, unlike Fabric Loader.
 */
annotation class Environment(val value: EnvType)
