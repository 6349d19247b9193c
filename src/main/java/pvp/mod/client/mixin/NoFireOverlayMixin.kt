/*
 * Cancels method_23067 of class_4603 at HEAD when noFireOverlay is set, so none of its body runs;
 * with the flag off the method proceeds as normal.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_11659
import net.minecraft.class_4603
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_4603::class)
abstract class NoFireOverlayMixin {

    @Inject(
        method = ["method_23067"],
        at = [At("HEAD")],
        cancellable = true
    )
    /**
     * Parameters mirror the target's signature so the handler matches it; Config.get() is read on
     * every call, so a flag change applies on the next call.
     */
    private fun onRenderScreenEffect(renderFire: Boolean, alpha: Float, collector: class_11659, ci: CallbackInfo) {
        if (Config.get().noFireOverlay) {
            ci.cancel()
        }
    }
}
