/*
 * Eases a multiplier toward 0.2 while isZooming is set and back toward 1.0 otherwise, one step per
 * tick call; ZoomMixin reads the current value through zoomMultiplier.
 */
package pvp.mod.client.handler

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import kotlin.math.abs

@Environment(EnvType.CLIENT)
object ZoomHandler {
    var isZooming: Boolean = false

    private var currentMultiplier = 1.0
    private var targetMultiplier = 1.0

    private const val ZOOM_MULTIPLIER = 0.2
    private const val SMOOTH_SPEED = 0.3

    fun tick() {
        targetMultiplier = if (isZooming) ZOOM_MULTIPLIER else 1.0
        // Each tick closes 30% of the gap, so starting at 1.0 toward 0.2 gives 0.76, then 0.592.
        currentMultiplier += (targetMultiplier - currentMultiplier) * SMOOTH_SPEED
        // Snaps once within 0.001, so the value reaches the target exactly instead of approaching
        // it forever.
        if (abs(currentMultiplier - targetMultiplier) < 0.001) {
            currentMultiplier = targetMultiplier
        }
    }

    val zoomMultiplier: Double
        get() = currentMultiplier
}
