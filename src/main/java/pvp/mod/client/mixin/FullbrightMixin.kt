/*
 * While FullbrightHandler.enabled is true, gives method_3313 of class_765 the value 16.0 wherever
 * it calls class_7172.method_41753; otherwise it forwards to the real call.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_7172
import net.minecraft.class_765
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect
import pvp.mod.client.handler.FullbrightHandler

@Environment(EnvType.CLIENT)
@Mixin(class_765::class)
abstract class FullbrightMixin {

    @Redirect(
        method = ["method_3313"],
        at = At(value = "INVOKE", target = "Lnet/minecraft/class_7172;method_41753()Ljava/lang/Object;")
    )
    /**
     * With no ordinal set, the Redirect replaces every matching call in method_3313; the return
     * type is Any to match the Object the target returns.
     */
    private fun redirectGamma(instance: class_7172<*>): Any {
        if (FullbrightHandler.enabled) {
            // Gamma far above the normal range lights everything up
            return 16.0
        }
        // Only the handler flag is checked here, not Config, so toggle takes effect on the next
        // call.
        return instance.method_41753()
    }
}
