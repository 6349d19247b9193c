/*
 * Scales the float that method_3196 of class_757 returns by ZoomHandler.zoomMultiplier while
 * isZooming is set. It injects at RETURN, so it works on the already computed result.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_4184
import net.minecraft.class_757
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import pvp.mod.client.handler.ZoomHandler

@Environment(EnvType.CLIENT)
@Mixin(class_757::class)
abstract class ZoomMixin {

    @Inject(
        method = ["method_3196"],
        at = [At("RETURN")],
        cancellable = true
    )
    private fun onGetFov(camera: class_4184, tickDelta: Float, changingFov: Boolean, cir: CallbackInfoReturnable<Float>) {
        if (ZoomHandler.isZooming) {
            // Example: a result of 70 becomes 53.2 after one ZoomHandler.tick (0.76), and 14 once
            // the multiplier settles at 0.2.
            cir.returnValue = cir.returnValue * ZoomHandler.zoomMultiplier.toFloat()
        }
    }
}
