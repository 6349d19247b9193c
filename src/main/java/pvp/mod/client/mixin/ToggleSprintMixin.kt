/*
 * After method_6007 of class_746 returns, and while ToggleSprintHandler.enabled is on, calls
 * method_5728(true) when all three checks on the input and player pass.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_746
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import pvp.mod.client.handler.ToggleSprintHandler

@Environment(EnvType.CLIENT)
@Mixin(class_746::class)
abstract class ToggleSprintMixin {

    @Inject(
        method = ["method_6007"],
        at = [At("RETURN")]
    )
    private fun onAiStep(ci: CallbackInfo) {
        if (!ToggleSprintHandler.enabled) return
        // The cast succeeds because Mixin merges this class into class_746 at runtime, which the
        // compiler cannot see.
        val self = this as class_746
        val input = self.field_3913
        // Requires input.method_20622() true, self.method_5624() false and field_54155.comp_3164()
        // false; if method_5624 already returns true, no call is made.
        if (input.method_20622() && !self.method_5624() && !input.field_54155.comp_3164()) {
            self.method_5728(true)
        }
    }
}
