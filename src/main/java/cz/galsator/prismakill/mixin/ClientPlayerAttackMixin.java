/*
 * Before class_1657.method_7324 runs, stores the target's method_5628 value in ClientKillTracker
 * when the attacker's world has method_8608 true and the target is itself a class_1657.
 * ClientLivingEntityMixin later checks that record with isRecentTarget to decide whether a death
 * gets lightning.
 */
package cz.galsator.prismakill.mixin;

import cz.galsator.prismakill.client.ClientKillTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class ClientPlayerAttackMixin {
    @Inject(method = "method_7324", at = @At("HEAD"))
    private void prismakill$recordAttack(class_1297 target, CallbackInfo ci) {
        class_1657 self = (class_1657)(Object)this;
        if (!self.method_37908().method_8608()) {
            return;
        }
        if (target instanceof class_1657) {
            ClientKillTracker.recordPlayerAttack(target.method_5628());
        }
    }
}
