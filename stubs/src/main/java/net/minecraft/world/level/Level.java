// Stand-in for Minecraft's Level: the blocks made solid, the entities, rays, sounds and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ExplosionParticleInfo;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	private static final SoundEvent STONE_PLACE = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block.stone.place"));
	// Private as in the game, so mods reach it only through an accessor.
	private static final WeightedList<ExplosionParticleInfo> DEFAULT_EXPLOSION_BLOCK_PARTICLES = new WeightedList<>(List.of(
		new WeightedList.Entry<>(new ExplosionParticleInfo(ParticleTypes.POOF, 0.5F, 1.0F), 1),
		new WeightedList.Entry<>(new ExplosionParticleInfo(ParticleTypes.SMOKE, 1.0F, 1.0F), 1)
	));
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final boolean isClientSide;
	// The integrated server hands what it plays to this client's sound engine.
	private final SoundEngine clientSounds;
	private final Set<BlockPos> solidBlocks = new HashSet<>();
	private final List<Entity> entities = new ArrayList<>();

	protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean isClientSide, SoundEngine clientSounds) {
		this.server = server;
		this.dimension = dimension;
		this.isClientSide = isClientSide;
		this.clientSounds = clientSounds;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public void setSolid(BlockPos pos) {
		solidBlocks.add(pos);
		Vec3 center = Vec3.atCenterOf(pos);
		playSound(null, center.x, center.y, center.z, STONE_PLACE, SoundSource.BLOCKS, 1.0F, 0.8F);
	}

	public void addFreshEntity(Entity entity) {
		// Returns nothing and prints the entity; Minecraft's addFreshEntity returns a boolean.
		entities.add(entity);
		System.out.println("spawned " + entity);
	}

	public boolean holds(Entity entity) {
		return entities.contains(entity);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
		// Gives an unmodifiable list from toList, unlike Minecraft, which returns a list the
		// caller may change.
		return entities.stream()
			.filter(type::isInstance)
			.map(type::cast)
			.filter(entity -> entity.getBoundingBox().intersects(area) && filter.test(entity))
			.toList();
	}

	// Every solid block is a full cube and there are no fluids, so the ray stops at the nearest cube it enters.
	public HitResult clip(ClipContext context) {
		Vec3 from = context.from();
		Vec3 delta = context.to().subtract(from);
		double[] start = {from.x, from.y, from.z};
		double[] step = {delta.x, delta.y, delta.z};
		double nearest = Double.POSITIVE_INFINITY;
		for (BlockPos pos : solidBlocks) {
			int[] min = {pos.x(), pos.y(), pos.z()};
			double enter = 0.0;
			double exit = 1.0;
			for (int axis = 0; axis < 3; axis++) {
				if (step[axis] == 0.0) {
					exit = start[axis] < min[axis] || start[axis] > min[axis] + 1 ? -1.0 : exit;
					continue;
				}
				double near = (min[axis] - start[axis]) / step[axis];
				double far = (min[axis] + 1 - start[axis]) / step[axis];
				enter = Math.max(enter, Math.min(near, far));
				exit = Math.min(exit, Math.max(near, far));
			}
			if (enter <= exit) {
				nearest = Math.min(nearest, enter);
			}
		}
		return nearest <= 1.0
			? new HitResult(HitResult.Type.BLOCK, from.add(delta.scale(nearest)))
			: new HitResult(HitResult.Type.MISS, context.to());
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Prints every sound to standard output, which Minecraft's playSound does not.
		System.out.println("sound " + sound.location() + sound.fixedRange().map(range -> " (range " + range + ")").orElse("")
			+ " at " + new Vec3(x, y, z) + ", " + source + ", volume " + volume + ", pitch " + pitch);
		clientSounds.play(new SoundInstance(sound.location(), source, volume));
	}

	public void explode(Entity source, String damageSource, Object damageCalculator, double x, double y, double z, float radius, boolean fire,
			ExplosionInteraction interaction, String smallParticles, String largeParticles, WeightedList<ExplosionParticleInfo> blockParticles,
			Holder<SoundEvent> sound) {
		// Only prints the arguments and plays the sound; unlike Minecraft, no block breaks and no
		// entity is damaged or pushed.
		System.out.println("explosion at " + new Vec3(x, y, z) + ", power " + radius + ", fire " + fire + ", " + interaction + " interaction, source " + source
			+ ", damage " + damageSource + ", calculator " + damageCalculator + ", particles " + smallParticles + " / " + largeParticles
			+ ", block particles " + blockParticles + ", sound " + sound.value().location());
		// The client plays an explosion's sound at volume 4, as the game does.
		clientSounds.play(new SoundInstance(sound.value().location(), SoundSource.BLOCKS, 4.0F));
	}

	public enum ExplosionInteraction {
		TNT
	}
}
