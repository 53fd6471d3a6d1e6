/*
 * An item that sets off a power-15 explosion at a chosen point: where the player clicked, where
 * the view ray hits a block within 128 blocks, or 35 blocks straight ahead. A target less than 25
 * blocks from the eyes is refused. The first two refusals warn the player, and the third schedules
 * an explosion at that near point 20 ticks later. The use paths write this state into a static
 * per-player map, and tickUnsafeAttempts reads it at the end of each server tick to fire due
 * explosions and drop stale entries. Each explosion, immediate or delayed, puts the phone on a
 * 100-tick cooldown.
 */
package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.mixin.LevelAccessor;
import com.VeldeNix.nokiaphone.sound.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class NokiaPhoneItem extends Item {
	/**
	 * Used with the TNT interaction mode below, so the explosion breaks blocks.
	 */
	private static final float EXPLOSION_POWER = 15.0F;
	private static final double EXPLOSION_DISTANCE = 35.0;
	/**
	 * Measured from the eye position, not the feet.
	 */
	private static final double MIN_SAFE_DISTANCE = 25.0;
	private static final double MAX_TARGET_DISTANCE = 128.0;
	/**
	 * 100 ticks is five seconds.
	 */
	private static final int COOLDOWN_TICKS = 100;
	private static final int DANGEROUS_EXPLOSION_DELAY_TICKS = 20;
	/**
	 * If the last unsafe attempt was at tick 1000 and no explosion is pending, the entry is
	 * dropped at tick 1200 and the count starts over.
	 */
	private static final int UNSAFE_ATTEMPT_RESET_TICKS = 200;
	/**
	 * Per-player state, kept only in memory; entries are removed after a safe use, after a delayed
	 * explosion, 200 idle ticks after the last unsafe attempt, or once a new server counts from below
	 * it.
	 */
	private static final Map<UUID, UnsafeAttemptState> UNSAFE_ATTEMPTS = new HashMap<>();

	public NokiaPhoneItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Checked before the side test, so both sides refuse during a cooldown, including the
		// 20-tick one set on a third unsafe use.
		if (player.getCooldowns().isOnCooldown(player.getItemInHand(hand))) {
			return InteractionResult.FAIL;
		}

		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		// The result is never null: it is a block hit or the fallback point, so a ray that hits
		// nothing still gives a target 35 blocks away, which counts as safe.
		Vec3 explosionPos = getAirTargetPosition(level, player);
		return activate(level, player, hand, explosionPos);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		if (player == null) {
			return InteractionResult.PASS;
		}

		if (player.getCooldowns().isOnCooldown(context.getItemInHand())) {
			return InteractionResult.FAIL;
		}

		Level level = context.getLevel();
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		// A clicked point lies within block reach, which by default is far below 25 blocks, so
		// this path normally goes the unsafe way.
		return activate(level, player, context.getHand(), context.getClickLocation());
	}

	private static InteractionResult activate(Level level, Player player, InteractionHand hand, Vec3 explosionPos) {
		// A target under 25 blocks from the eyes is unsafe, e.g. a block clicked 10 blocks away.
		// A null target is handled as unsafe rather than skipped.
		if (explosionPos == null || !isSafeTarget(explosionPos, player)) {
			handleUnsafeAttempt(level, player, hand, explosionPos);
			return InteractionResult.FAIL;
		}

		// A safe use clears the warning count, so only unsafe uses less than 200 ticks apart, with
		// no safe use between them, build up to the third.
		UNSAFE_ATTEMPTS.remove(player.getUUID());
		explode(level, player, explosionPos);
		player.getCooldowns().addCooldown(player.getItemInHand(hand), COOLDOWN_TICKS);

		return InteractionResult.SUCCESS_SERVER;
	}

	// The first two unsafe uses only warn; the third schedules a delayed explosion at the unsafe target.
	private static void handleUnsafeAttempt(Level level, Player player, InteractionHand hand, Vec3 explosionPos) {
		UUID playerId = player.getUUID();
		// getServer() is available here because use and useOn return on the client before activate
		// is called.
		int currentTick = level.getServer().getTickCount();
		UnsafeAttemptState state = UNSAFE_ATTEMPTS.computeIfAbsent(playerId, id -> new UnsafeAttemptState());
		// While an explosion is pending, more unsafe uses are ignored: they are not counted and
		// send no message.
		if (state.pendingExplosion) {
			return;
		}

		state.attempts++;
		state.lastUnsafeTick = currentTick;

		if (state.attempts == 1) {
			player.sendOverlayMessage(Component.translatable("message.nokiaphone.unsafe_attempt_1"));
			return;
		}

		if (state.attempts == 2) {
			player.sendOverlayMessage(Component.translatable("message.nokiaphone.unsafe_attempt_2"));
			return;
		}

		player.sendOverlayMessage(Component.translatable("message.nokiaphone.unsafe_attempt_3"));
		state.pendingExplosion = true;
		// If the third attempt is at tick 500, the explosion fires on the first handler run at or
		// after tick 520.
		state.explosionTick = currentTick + DANGEROUS_EXPLOSION_DELAY_TICKS;
		state.explosionLevel = level.dimension();
		state.explosionPos = getDangerousExplosionPosition(player, explosionPos);
		// The short cooldown blocks uses until about when the explosion fires; after that the tick
		// handler sets the full 100-tick cooldown.
		player.getCooldowns().addCooldown(player.getItemInHand(hand), DANGEROUS_EXPLOSION_DELAY_TICKS);
	}

	public static void tickUnsafeAttempts(MinecraftServer server) {
		int currentTick = server.getTickCount();
		Iterator<Map.Entry<UUID, UnsafeAttemptState>> iterator = UNSAFE_ATTEMPTS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<UUID, UnsafeAttemptState> entry = iterator.next();
			UnsafeAttemptState state = entry.getValue();
			// A due explosion always removes the entry, even when it cannot fire.
			if (state.pendingExplosion && currentTick >= state.explosionTick) {
				ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
				Level level = state.explosionLevel == null ? null : server.getLevel(state.explosionLevel);
				// If the player has left or the dimension is not loaded, the explosion is skipped.
				if (player != null && level != null && state.explosionPos != null) {
					explode(level, player, state.explosionPos);
					// The cooldown goes on the phone's default stack, not on the hand's stack,
					// because the hand may hold something else by now.
					player.getCooldowns().addCooldown(ModItems.NOKIA_PHONE.getDefaultInstance(), COOLDOWN_TICKS);
				}
				iterator.remove();
			} else if (currentTick < state.lastUnsafeTick
				|| !state.pendingExplosion && currentTick - state.lastUnsafeTick >= UNSAFE_ATTEMPT_RESET_TICKS) {
				// A tick count below the last unsafe attempt means the entry is from an earlier
				// server, as a new one counts from zero.
				iterator.remove();
			}
		}
	}

	private static void explode(Level level, Player player, Vec3 explosionPos) {
		// The sound plays at the player's position, not at the blast, so the user hears it even 35
		// blocks away.
		level.playSound(
			null,
			player.getX(),
			player.getY(),
			player.getZ(),
			ModSounds.NOKIA_SOUND,
			SoundSource.PLAYERS,
			1.0F,
			1.0F
		);

		// The player is both the source and the damage attribution; a null calculator means
		// default damage, true lights fires, and the block particle list comes from LevelAccessor.
		level.explode(
			player,
			Explosion.getDefaultDamageSource(level, player),
			null,
			explosionPos.x,
			explosionPos.y,
			explosionPos.z,
			EXPLOSION_POWER,
			true,
			Level.ExplosionInteraction.TNT,
			ParticleTypes.EXPLOSION,
			ParticleTypes.EXPLOSION_EMITTER,
			LevelAccessor.nokiaphone$getDefaultExplosionBlockParticles(),
			ModSounds.NOKIA_EXPLOSION
		);
	}

	private static Vec3 getAirTargetPosition(Level level, Player player) {
		Vec3 start = player.getEyePosition();
		// normalize() keeps the scaled lengths in whole blocks even if the look vector is not of
		// unit length.
		Vec3 direction = player.getLookAngle().normalize();
		Vec3 maxEnd = start.add(direction.scale(MAX_TARGET_DISTANCE));
		// The ray stops at block collision shapes and passes through fluids.
		HitResult hit = level.clip(new ClipContext(
			start,
			maxEnd,
			ClipContext.Block.COLLIDER,
			ClipContext.Fluid.NONE,
			player
		));

		// A block hit is returned as it is, so a hit 10 blocks away is later judged unsafe; only a
		// miss uses the fixed 35-block point.
		if (hit.getType() == HitResult.Type.BLOCK) {
			return hit.getLocation();
		}

		return start.add(direction.scale(EXPLOSION_DISTANCE));
	}

	private static boolean isSafeTarget(Vec3 target, Player player) {
		// A distance of exactly 25.0 counts as safe.
		return player.getEyePosition().distanceTo(target) >= MIN_SAFE_DISTANCE;
	}

	// Without a target the explosion happens just in front of the player's eyes.
	private static Vec3 getDangerousExplosionPosition(Player player, Vec3 target) {
		if (target != null) {
			return target;
		}

		return player.getEyePosition().add(player.getLookAngle().normalize().scale(2.0));
	}

	/**
	 * explosionLevel and explosionPos stay null until the third unsafe attempt sets them together
	 * with pendingExplosion.
	 */
	private static final class UnsafeAttemptState {
		private int attempts;
		private int lastUnsafeTick;
		private boolean pendingExplosion;
		private int explosionTick;
		private ResourceKey<Level> explosionLevel;
		private Vec3 explosionPos;
	}
}
