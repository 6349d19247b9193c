/*
 * Draws two lines of text at the top left after method_1753 of class_329 returns, when hudEnabled
 * is set: the player's block coordinates, then FPS and ping. Injecting at RETURN draws this text
 * after everything the method already rendered.
 */
package pvp.mod.client.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_329
import net.minecraft.class_332
import net.minecraft.class_9779
import net.minecraft.class_310
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import pvp.mod.client.config.Config

@Environment(EnvType.CLIENT)
@Mixin(class_329::class)
abstract class HudMixin {

    @Inject(
        method = ["method_1753"],
        at = [At("RETURN")]
    )
    private fun onRender(guiGraphics: class_332, deltaTracker: class_9779, ci: CallbackInfo) {
        if (!Config.get().hudEnabled) return

        val client = class_310.method_1551()
        // Returns without drawing when either the player field or the font field is null.
        val player = client.field_1724 ?: return
        val font = client.field_1772 ?: return

        val pos = player.method_24515()
        val coords = "X: ${pos.method_10263()} Y: ${pos.method_10264()} Z: ${pos.method_10260()}"

        // Ping falls back to 0 when the network handler, or the entry looked up by method_5667, is
        // null.
        val ping = player.field_3944?.let { networkHandler ->
            networkHandler.method_2871(player.method_5667())?.method_2959() ?: 0
        } ?: 0

        // Lines are 10 pixels apart at x=4 (y=4, then y=14); 0xFFFFFFFF is a Long literal, so
        // toInt() turns it into the Int -1 with all bits set.
        guiGraphics.method_51433(font, coords, 4, 4, 0xFFFFFFFF.toInt(), true)
        guiGraphics.method_51433(font, "FPS: ${client.method_47599()}  Ping: ${ping}ms", 4, 14, 0xFFFFFFFF.toInt(), true)
    }
}
