/*
 * Cancels class_1144.method_4873 before it runs when muteLightningSound is set and the sound's
 * method_4775 identifier matches class_3417.field_14865 or field_14956. These two sounds are then
 * dropped wherever they play, with no position or kill-tracking check.
 */
package cz.galsator.prismakill.mixin;

import cz.galsator.prismakill.PrismaKill;

import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1144.class)
public class ClientSoundManagerMixin {
    @Inject(method = "method_4873", at = @At("HEAD"), cancellable = true)
    private void prismakill$muteLightning(class_1113 sound, CallbackInfo ci) {
        if (!PrismaKill.CONFIG.muteLightningSound) {
            return;
        }
        class_2960 id = sound.method_4775();
        if (id == null) {
            return;
        }
        // The registry ids are compared because the incoming class_1113 exposes only its
        // identifier, not the sound object.
        class_2960 thunder = class_7923.field_41172.method_10221(class_3417.field_14865);
        class_2960 impact = class_7923.field_41172.method_10221(class_3417.field_14956);
        if (!id.equals(thunder) && !id.equals(impact)) {
            return;
        }
        // With cancellable = true, cancel() makes the target method return without running its
        // body.
        ci.cancel();
    }
}
