// Stand-in for Minecraft's ExplosionParticleInfo: a particle an explosion throws from broken blocks.
package net.minecraft.core.particles;

public record ExplosionParticleInfo(String particle, float scaling, float speed) {
}
