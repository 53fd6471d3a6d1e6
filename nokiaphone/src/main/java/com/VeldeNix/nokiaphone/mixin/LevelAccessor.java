/*
 * Gives code outside Level a Mixin accessor for the default weighted list of block particles that
 * Level uses for explosions.
 */
package com.VeldeNix.nokiaphone.mixin;

import net.minecraft.core.particles.ExplosionParticleInfo;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Level.class)
public interface LevelAccessor {
    @Accessor("DEFAULT_EXPLOSION_BLOCK_PARTICLES")
    static WeightedList<ExplosionParticleInfo> nokiaphone$getDefaultExplosionBlockParticles() {
        // Mixin replaces this body when it applies the accessor, so the throw runs only if the
        // mixin was never applied.
        throw new AssertionError();
    }
}
