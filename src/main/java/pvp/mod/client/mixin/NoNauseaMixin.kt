/*
 * Inside method_3188 of class_757, intercepts each call to class_1309.method_6059 and answers
 * false for class_1294.field_5916 when noNausea is set; any other effect, or any effect with the
 * flag off, goes to the real method.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1291
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_6880
import net.minecraft.class_757
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_757::class)
abstract class NoNauseaMixin {

    @Redirect(
        method = ["method_3188"],
        at = At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6059(Lnet/minecraft/class_6880;)Z")
    )
    private fun redirectHasEffect(instance: class_1309, effect: class_6880<class_1291>): Boolean {
        // The flag is checked first, so the comparison with == (equals) against the constant
        // happens only while noNausea is on.
        if (Config.get().noNausea && effect == class_1294.field_5916) {
            return false
        }
        return instance.method_6059(effect)
    }
}
