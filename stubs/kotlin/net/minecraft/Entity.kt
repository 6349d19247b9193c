// Stand-in for Minecraft's player, world and status effects (not served here), under the
// intermediary names that the mod uses. Readable members (hurtTime, onFire, effects, messages,
// position, the input record) are the host's own state, set by the example start's world.
package net.minecraft

import java.util.UUID
import kotlin.math.floor

open class class_1309 {
    val effects = mutableSetOf<class_6880<class_1291>>()
    fun method_6059(effect: class_6880<class_1291>) = effect in effects
}

open class class_742 : class_1309() {
    private var sprinting = false
    fun method_5624() = sprinting
    fun method_5728(sprinting: Boolean) { this.sprinting = sprinting }

    /** Sprinting widens the view, as a faster movement speed does in the game. */
    fun method_3118() = if (sprinting) 1.15f else 1.0f
}

class class_746(options: class_315) : class_742() {
    val field_3913 = class_744(options)
    var field_3944: class_634? = null
    val messages = mutableListOf<String>()
    var hurtTime = 0
    var onFire = false
    private var x = 0.5
    private var y = 64.0
    private var z = 0.5
    private val uuid = UUID.randomUUID()

    /** Keeps what the action bar shows (overlay) for the host to print. */
    fun method_7353(text: class_2561, overlay: Boolean) { if (overlay) messages += text.string }

    /** Reads the input, stops a sprint that has no forward movement or sneaks, and moves forward. */
    fun method_6007() {
        field_3913.tick()
        if (!field_3913.method_20622() || field_3913.field_54155.comp_3164()) method_5728(false)
        if (field_3913.method_20622()) z += if (method_5624()) 0.28 else 0.22
    }

    fun method_24515() = class_2338(floor(x).toInt(), floor(y).toInt(), floor(z).toInt())
    fun method_5667() = uuid
}

class class_744(private val options: class_315) {
    data class PlayerInput(val forward: Boolean, val sneak: Boolean) { fun comp_3164() = sneak }

    var field_54155 = PlayerInput(false, false)
    fun method_20622() = field_54155.forward
    fun tick() { field_54155 = PlayerInput(options.forwardKey.method_1434(), options.sneakKey.method_1434()) }
}

class class_634 {
    val entries = HashMap<UUID, class_640>()
    fun method_2871(id: UUID) = entries[id]
}

class class_640(private val latency: Int) { fun method_2959() = latency }

class class_2338(private val x: Int, private val y: Int, private val z: Int) {
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
}

class class_6880<T>(val value: T)

class class_1291(val name: String)

object class_1294 {
    val field_5916 = class_6880(class_1291("nausea"))
    val darkness = class_6880(class_1291("darkness"))
}

class class_638 {
    var rain = 1.0f
    var thunder = 1.0f
    fun method_8430(tickDelta: Float) = rain
    fun method_8478(tickDelta: Float) = thunder
}
