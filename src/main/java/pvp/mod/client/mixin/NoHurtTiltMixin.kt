/*
 * Skips method_3198 of class_757 entirely when noHurtTilt is set, by cancelling at HEAD; the flag
 * is read on every call, so toggling it applies at once.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_4587
import net.minecraft.class_757
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_757::class)
abstract class NoHurtTiltMixin {

    @Inject(
        method = ["method_3198"],
        at = [At("HEAD")],
        cancellable = true
    )
    /**
     * Cancelling at HEAD returns before the body, so nothing the method would apply to poseStack
     * happens.
     */
    private fun onBobHurt(poseStack: class_4587, tickDelta: Float, ci: CallbackInfo) {
        if (Config.get().noHurtTilt) {
            ci.cancel()
        }
    }
}
