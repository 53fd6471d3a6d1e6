// Stand-in for Minecraft's ParticleTypes: the particle ids the mod sends.
package net.minecraft.core.particles;

/**
 * Plain id strings here, where the game's constants are particle type objects.
 */
public final class ParticleTypes {
	public static final String END_ROD = "minecraft:end_rod";
	public static final String ELECTRIC_SPARK = "minecraft:electric_spark";
	public static final String NOTE = "minecraft:note";
	public static final String EXPLOSION = "minecraft:explosion";
	public static final String EXPLOSION_EMITTER = "minecraft:explosion_emitter";
	public static final String POOF = "minecraft:poof";
	public static final String SMOKE = "minecraft:smoke";
}
