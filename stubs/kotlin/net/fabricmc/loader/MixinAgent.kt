// Stand-in for Fabric Loader's mixin part (Fabric Loader is not served here): a Java agent that
// applies the mixin configs named in the mod's fabric.mod.json with the real Mixin library before
// any game class loads, and the small Mixin service, side agent and property store it runs on.
package net.fabricmc.loader

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.instrument.ClassFileTransformer
import java.lang.instrument.Instrumentation
import java.net.URL
import java.security.ProtectionDomain
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.launch.platform.container.IContainerHandle
import org.spongepowered.asm.logging.LoggerAdapterConsole
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinService
import org.spongepowered.asm.service.MixinServiceAbstract

object MixinAgent {
    /** The mod's fabric.mod.json, read from the class path. */
    val modJson: JsonObject by lazy {
        ClassLoader.getSystemResourceAsStream("fabric.mod.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /**
     * Fabric Loader applies mixins from its own Knot class loader. This stub instead adds a Java
     * agent transformer before the game loads, and passes only classes under net/minecraft/ to
     * Mixin.
     */
    @JvmStatic
    fun premain(args: String?, instrumentation: Instrumentation) {
        MixinBootstrap.init()
        // Only the one fabric.mod.json found first on the class path is read, whereas Fabric
        // Loader gathers the mixin configs of every loaded mod.
        modJson["mixins"]?.asJsonArray?.forEach { Mixins.addConfiguration(it.asString) }
        val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java)
        gotoPhase.isAccessible = true
        gotoPhase(null, MixinEnvironment.Phase.INIT)
        gotoPhase(null, MixinEnvironment.Phase.DEFAULT)
        val transformer = (MixinService.getService() as StandInMixinService).createTransformer()
        instrumentation.addTransformer(object : ClassFileTransformer {
            override fun transform(loader: ClassLoader?, name: String?, type: Class<*>?, domain: ProtectionDomain?, bytes: ByteArray): ByteArray? {
                if (name == null || !name.startsWith("net/minecraft/")) return null
                return try {
                    transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes)
                } catch (e: Throwable) {
                    // The JVM would swallow this and load the class unchanged: stop loudly instead.
                    e.printStackTrace()
                    Runtime.getRuntime().halt(1)
                    null
                }
            }
        })
    }
}

class StandInMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()
    override fun getName() = "pvp-mod stand-in loader"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf(ClientSideAgent::class.java.name)
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = ClassLoader.getSystemResourceAsStream(name)
    override fun createLogger(name: String) = LoggerAdapterConsole(name)
    override fun getClassPath() = arrayOf<URL>()
    override fun findClass(name: String): Class<*> = Class.forName(name)
    override fun findClass(name: String, initialize: Boolean): Class<*> =
        Class.forName(name, initialize, ClassLoader.getSystemClassLoader())
    override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also {
        ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(it, readerFlags)
    }
}

/** Tells Mixin that this is the client, so the config's "client" mixins apply. */
class ClientSideAgent : MixinPlatformAgentAbstract(), IMixinPlatformServiceAgent {
    override fun init() {}
    override fun getSideName() = "CLIENT"
    override fun getMixinContainers() = emptyList<IContainerHandle>()
}

class GlobalProperties : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey
    private val properties = HashMap<IPropertyKey, Any?>()
    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = (properties[key] ?: defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String) = properties[key]?.toString() ?: defaultValue
}
