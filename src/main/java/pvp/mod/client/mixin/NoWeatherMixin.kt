/*
 * Makes method_8430 and method_8478 of class_638 both return 0.0f when noWeather is set, by
 * setting the return value at HEAD. Each handler checks the same flag on its own call, so the two
 * stay in step as it changes.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_638
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_638::class)
abstract class NoWeatherMixin {

    @Inject(
        method = ["method_8430"],
        at = [At("HEAD")],
        cancellable = true
    )
    /**
     * Setting returnValue cancels the target, so its own computation from tickDelta is skipped.
     */
    private fun onGetRainLevel(tickDelta: Float, cir: CallbackInfoReturnable<Float>) {
        if (Config.get().noWeather) {
            cir.returnValue = 0.0f
        }
    }

    @Inject(
        method = ["method_8478"],
        at = [At("HEAD")],
        cancellable = true
    )
    /**
     * Same rule for the second method; with the flag off it returns whatever the original
     * computes.
     */
    private fun onGetThunderLevel(tickDelta: Float, cir: CallbackInfoReturnable<Float>) {
        if (Config.get().noWeather) {
            cir.returnValue = 0.0f
        }
    }
}
