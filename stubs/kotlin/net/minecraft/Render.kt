// Stand-in for Minecraft's renderers (not served here), under the intermediary names that the mod
// and its mixins use. Each target method does plainly the thing that its mixin changes; render()
// is the host's own: it draws one frame and tells what the frame showed. As in the targeted game,
// text whose ARGB colour has a zero alpha byte is not drawn.
package net.minecraft

import java.util.Locale

class class_757(private val client: class_310) {
    private val lightmap = class_765(client)
    private val hud = class_329()
    private val overlays = class_4603()
    private var pose = class_4587()
    private var fov = 0f
    private var nausea = false
    private var darkness = false

    fun method_3186(pose: class_4587, tickDelta: Float) {
        if (client.field_1724 != null) pose.translate(-0.05)
    }

    fun method_3198(pose: class_4587, tickDelta: Float) {
        val hurtTime = client.field_1724?.hurtTime ?: 0
        if (hurtTime > 0) pose.rotate(hurtTime * 1.4f)
    }

    /**
     * The FOV is fixed at 70 here, scaled only by the player's speed factor. The game starts from
     * the FOV option instead.
     */
    fun method_3196(camera: class_4184, tickDelta: Float, changingFov: Boolean): Float =
        if (changingFov) 70f * (client.field_1724?.method_3118() ?: 1f) else 70f

    fun method_3188(tickCounter: class_9779) {
        pose = class_4587()
        method_3198(pose, 1f)
        method_3186(pose, 1f)
        fov = method_3196(class_4184(), 1f, true)
        val entity: class_1309? = client.field_1724
        nausea = entity?.method_6059(class_1294.field_5916) == true
        darkness = entity?.method_6059(class_1294.darkness) == true
    }

    fun render(): String {
        val tickCounter = class_9779()
        lightmap.method_3313(1f)
        method_3188(tickCounter)
        val queue = class_11659()
        overlays.method_23067(client.field_1724?.onFire == true, 1f, queue)
        val context = class_332()
        hud.method_1753(context, tickCounter)
        val world = client.world
        return String.format(Locale.ROOT, "fov=%.2f gamma=%s rain=%s thunder=%s bobbing=%s hurt-tilt=%s nausea=%s darkness=%s fire-overlay=%s sprinting=%s",
            fov, lightmap.gamma, world?.method_8430(1f), world?.method_8478(1f), pose.y != 0.0, pose.roll != 0f,
            nausea, darkness, "fire" in queue.submitted, client.field_1724?.method_5624()) +
            context.drawn.joinToString("") { "\nhud: $it" }
    }
}

class class_765(private val client: class_310) {
    var gamma = 0.0

    fun method_3313(tickDelta: Float) {
        // The lightmap here only copies the gamma option's value for the frame to print, where the
        // game builds a light texture from it.
        gamma = client.field_1690.method_42473().method_41753()
    }
}

class class_329 {
    /**
     * The HUD render has an empty body in this stub, unlike the game, which draws the hotbar and
     * status bars. Only text that a mixin adds here reaches the context.
     */
    fun method_1753(context: class_332, tickCounter: class_9779) {}
}

class class_4603 {
    fun method_23067(renderFire: Boolean, alpha: Float, queue: class_11659) {
        if (renderFire) queue.submitted += "fire"
    }
}

class class_11659 { val submitted = mutableListOf<String>() }

class class_4587 {
    var y = 0.0
    var roll = 0f
    fun translate(dy: Double) { y += dy }
    fun rotate(degrees: Float) { roll += degrees }
}

class class_4184

class class_9779

class class_332 {
    val drawn = mutableListOf<String>()

    fun method_27534(renderer: class_327, text: class_2561, centerX: Int, y: Int, color: Int) =
        method_25300(renderer, text.string, centerX, y, color)

    fun method_25300(renderer: class_327, text: String, centerX: Int, y: Int, color: Int) {
        if (color ushr 24 != 0) drawn += "\"$text\" centred at $centerX,$y"
    }

    fun method_51433(renderer: class_327, text: String, x: Int, y: Int, color: Int, shadow: Boolean) {
        if (color ushr 24 != 0) drawn += "\"$text\" at $x,$y"
    }
}
