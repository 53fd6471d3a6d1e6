// Stand-in for Minecraft's MobEffectInstance: an effect, its duration in ticks and amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier) {
}
