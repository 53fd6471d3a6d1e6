// Stand-in for Minecraft's MobEffects: the effect ids the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
	public static final String NIGHT_VISION = "minecraft:night_vision";
	public static final String BLINDNESS = "minecraft:blindness";
	public static final String GLOWING = "minecraft:glowing";
}
