/*
 * Cancels method_3186 of class_757 at HEAD when noViewBobbing is set, so its body never runs;
 * otherwise it runs as usual, with the flag read from Config on every call.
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
abstract class NoViewBobbingMixin {

    @Inject(
        method = ["method_3186"],
        at = [At("HEAD")],
        cancellable = true
    )
    /**
     * Several mixins here target class_757, but each injects into a different method, so they do
     * not clash.
     */
    private fun onBobView(poseStack: class_4587, tickDelta: Float, ci: CallbackInfo) {
        if (Config.get().noViewBobbing) {
            ci.cancel()
        }
    }
}
