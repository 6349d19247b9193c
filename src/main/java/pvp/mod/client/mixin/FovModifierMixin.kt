/*
 * Makes method_3118 of class_742 return 1.0f when the noFovChange flag is on, by setting the
 * return value at HEAD; with the flag off the method runs unchanged.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_742
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_742::class)
abstract class FovModifierMixin {

    @Inject(
        method = ["method_3118"],
        at = [At("HEAD")],
        cancellable = true
    )
    private fun onGetFieldOfViewModifier(cir: CallbackInfoReturnable<Float>) {
        if (Config.get().noFovChange) {
            // Setting returnValue on a cancellable callback also cancels it, so the method's own
            // computation never runs.
            cir.returnValue = 1.0f
        }
    }
}
