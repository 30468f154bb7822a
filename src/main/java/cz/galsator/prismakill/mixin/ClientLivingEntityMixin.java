/*
 * Runs at the start of class_1309.method_5711 and, for status 3 on a class_1657 whose world's
 * method_8608 is true, spawns a class_1538 at that entity's position through the class_638 world.
 * This only happens when enableLightning is set, client.field_1724 is non-null and
 * ClientKillTracker saw the entity as a target within killWindowMs. The strike position is then
 * handed to ClientKillTracker.recordLightning, which ClientWorldSoundMixin reads to mute nearby
 * lightning sounds. Finally it starts ClientLightningEffect and clears the tracker.
 */
package cz.galsator.prismakill.mixin;

import cz.galsator.prismakill.PrismaKill;
import cz.galsator.prismakill.client.ClientKillTracker;
import cz.galsator.prismakill.client.ClientLightningEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class ClientLivingEntityMixin {
    @Inject(method = "method_5711", at = @At("HEAD"))
    private void prismakill$clientLightning(byte status, CallbackInfo ci) {
        // Entity status 3 is sent when the entity dies
        if (status != 3) {
            return;
        }

        // The cast through Object is the usual Mixin idiom: at runtime this method lives inside
        // the target class, so this is the class_1309 instance.
        class_1309 self = (class_1309)(Object)this;
        if (!self.method_37908().method_8608()) {
            return;
        }
        if (!(self instanceof class_1657)) {
            return;
        }
        if (!PrismaKill.CONFIG.enableLightning) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        // The target record comes from ClientPlayerAttackMixin, keyed by method_5628, so only
        // recently attacked players get a strike.
        if (!ClientKillTracker.isRecentTarget(self.method_5628(), PrismaKill.CONFIG.killWindowMs)) {
            return;
        }

        class_638 world = (class_638)self.method_37908();
        class_1538 lightning = class_1299.field_6112.method_5883(world,
            class_3730.field_16461);
        // method_5883 can yield null, and the method then stops before anything is recorded or
        // started.
        if (lightning == null) {
            return;
        }
        lightning.method_29498(true);
        lightning.method_5803(true);

        double x = self.method_23317();
        double y = self.method_23318();
        double z = self.method_23321();
        // The position is set before method_53875 adds the entity, so it appears at the dead
        // entity's coordinates.
        lightning.method_5814(x, y, z);
        world.method_53875(lightning);
        // The same coordinates are what isRecentLightningNear later compares sound positions
        // against.
        ClientKillTracker.recordLightning(x, y, z);
        ClientLightningEffect.start(world, x, y, z);
        ClientKillTracker.clear();
    }
}
