/*
 * Hooks four sound-playing methods of class_638 at their start and cancels them when a lightning
 * sound (class_3417.field_14865 or field_14956) plays near a strike that ClientKillTracker
 * recorded. The two entity-based hooks take the position from the entity and require it to be a
 * class_1538. The two coordinate-based hooks use the given x, y, z. Every hook funnels into
 * shouldMute or shouldMuteAt, which test the sound, then muteLightningSound, then ask
 * isRecentLightningNear with soundWindowMs and soundRangeBlocks.
 */
package cz.galsator.prismakill.mixin;

import cz.galsator.prismakill.PrismaKill;
import cz.galsator.prismakill.client.ClientKillTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public class ClientWorldSoundMixin {
    /**
     * comp_349 unwraps the class_6880 holder to the sound, and a null holder becomes a null sound,
     * which shouldMute rejects.
     */
    @Inject(method = "method_8449", at = @At("HEAD"), cancellable = true)
    private void prismakill$muteLightning(
        class_1657 source,
        class_1297 entity,
        class_6880<class_3414> sound,
        class_3419 category,
        float volume,
        float pitch,
        long seed,
        CallbackInfo ci
    ) {
        if (shouldMute(entity, sound != null ? sound.comp_349() : null)) {
            ci.cancel();
        }
    }

    /**
     * This overload receives the class_3414 directly, so no unwrapping is needed.
     */
    @Inject(method = "method_55116", at = @At("HEAD"), cancellable = true)
    private void prismakill$muteLightning(
        class_1297 entity,
        class_3414 sound,
        class_3419 category,
        float volume,
        float pitch,
        CallbackInfo ci
    ) {
        if (shouldMute(entity, sound)) {
            ci.cancel();
        }
    }

    /**
     * Coordinate form of the holder overload; with no entity given, there is no class_1538 check
     * on this path.
     */
    @Inject(method = "method_8465", at = @At("HEAD"), cancellable = true)
    private void prismakill$muteLightning(
        class_1657 source,
        double x,
        double y,
        double z,
        class_6880<class_3414> sound,
        class_3419 category,
        float volume,
        float pitch,
        long seed,
        CallbackInfo ci
    ) {
        if (shouldMuteAt(x, y, z, sound != null ? sound.comp_349() : null)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_8486", at = @At("HEAD"), cancellable = true)
    private void prismakill$muteLightning(
        double x,
        double y,
        double z,
        class_3414 sound,
        class_3419 category,
        float volume,
        float pitch,
        boolean useDistance,
        CallbackInfo ci
    ) {
        if (shouldMuteAt(x, y, z, sound)) {
            ci.cancel();
        }
    }

    /**
     * Returns true only if every check passes, and the tracker is queried last, only for lightning
     * sounds coming from a class_1538.
     */
    private static boolean shouldMute(class_1297 entity, class_3414 sound) {
        if (!(entity instanceof class_1538)) {
            return false;
        }
        if (sound == null || !isLightningSound(sound)) {
            return false;
        }
        if (!PrismaKill.CONFIG.muteLightningSound) {
            return false;
        }
        return ClientKillTracker.isRecentLightningNear(
            entity.method_23317(),
            entity.method_23318(),
            entity.method_23321(),
            PrismaKill.CONFIG.soundWindowMs,
            PrismaKill.CONFIG.soundRangeBlocks
        );
    }

    /**
     * Any lightning sound near a recent strike is muted here. For example, a strike recorded at
     * (10, 64, 10) and field_14865 played at (12, 64, 10) within soundWindowMs is cancelled if
     * isRecentLightningNear counts 2 blocks as inside soundRangeBlocks.
     */
    private static boolean shouldMuteAt(double x, double y, double z, class_3414 sound) {
        if (sound == null || !isLightningSound(sound)) {
            return false;
        }
        if (!PrismaKill.CONFIG.muteLightningSound) {
            return false;
        }
        return ClientKillTracker.isRecentLightningNear(
            x,
            y,
            z,
            PrismaKill.CONFIG.soundWindowMs,
            PrismaKill.CONFIG.soundRangeBlocks
        );
    }

    /**
     * Compares by reference against the two sound constants, whereas ClientSoundManagerMixin
     * compares registry identifiers.
     */
    private static boolean isLightningSound(class_3414 sound) {
        return sound == class_3417.field_14865 || sound == class_3417.field_14956;
    }
}
