/*
 * An item used on a block that starts a ringtone there, which lures hostile mobs for 240 ticks.
 * useOn adds a RingingSpot to a static list shared by all players and dimensions, plays the
 * ringtone once and starts a 900-tick cooldown. tickRingingSpots runs at the end of each server
 * tick and walks that list. It drops expired spots, sends note particles every 20 ticks and every
 * 10 ticks makes each qualifying mob in a 60-block cube drop a player target and walk to the spot.
 * The list is kept only in memory, so a stopped server loses it.
 */
package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.sound.ModSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Nokia5110Item extends Item {
	/**
	 * This is half the side of the search cube; AABB.ofSize takes full widths, so the radius is
	 * doubled below.
	 */
	private static final double DISTRACTION_RADIUS = 30.0;
	private static final int DURATION_TICKS = 240;
	private static final int COOLDOWN_TICKS = 900;
	private static final int PARTICLE_INTERVAL_TICKS = 20;
	private static final int PATH_INTERVAL_TICKS = 10;
	/**
	 * Each use adds one entry, so several spots, even on the same block, run side by side; entries
	 * leave only through the tick handler.
	 */
	private static final List<RingingSpot> RINGING_SPOTS = new ArrayList<>();

	public Nokia5110Item(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		// Without a player there is no cooldown to set, so the use is passed on.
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

		BlockPos pos = context.getClickedPos();
		MinecraftServer server = level.getServer();
		// At tick count 1000 the spot expires at 1240; immutable() keeps the stored position from
		// changing if the context gave a mutable one.
		RINGING_SPOTS.add(new RingingSpot(level.dimension(), pos.immutable(), server.getTickCount() + DURATION_TICKS));

		// Particles are sent here once; because both last-tick fields start at 0, the handler
		// sends particles again and starts pathing as early as this same tick, once the server
		// tick count is at least 20.
		activateRingtone((ServerLevel) level, pos);
		player.sendOverlayMessage(Component.translatable("message.nokiaphone.classic_ringtone"));
		player.getCooldowns().addCooldown(context.getItemInHand(), COOLDOWN_TICKS);

		return InteractionResult.SUCCESS_SERVER;
	}

	public static void tickRingingSpots(MinecraftServer server) {
		int currentTick = server.getTickCount();
		Iterator<RingingSpot> iterator = RINGING_SPOTS.iterator();
		while (iterator.hasNext()) {
			RingingSpot spot = iterator.next();
			ServerLevel level = server.getLevel(spot.level);
			// A spot is dropped if its dimension is not loaded; with expiresAt 1240 the last
			// active tick is 1239. An expiry over 240 ticks ahead is from an earlier server, as a new
			// one counts from zero.
			if (level == null || currentTick >= spot.expiresAt || spot.expiresAt - currentTick > DURATION_TICKS) {
				iterator.remove();
				continue;
			}

			// The interval counts from the last send: a send at tick 1000 means the next is at
			// 1020, which gives about twelve bursts over the 240 ticks.
			if (currentTick - spot.lastParticleTick >= PARTICLE_INTERVAL_TICKS) {
				spot.lastParticleTick = currentTick;
				spawnNoteParticles(level, spot.pos);
			}

			if (currentTick - spot.lastPathTick >= PATH_INTERVAL_TICKS) {
				spot.lastPathTick = currentTick;
				distractMobs(level, spot.pos);
			}
		}
	}

	private static void distractMobs(ServerLevel level, BlockPos pos) {
		Vec3 center = Vec3.atCenterOf(pos);
		AABB area = AABB.ofSize(center, DISTRACTION_RADIUS * 2.0, DISTRACTION_RADIUS * 2.0, DISTRACTION_RADIUS * 2.0);
		for (Mob mob : level.getEntitiesOfClass(Mob.class, area, Nokia5110Item::canDistract)) {
			// Only a player target is cleared; a mob aiming at another entity keeps that target
			// while also being sent toward the spot.
			if (mob.getTarget() instanceof Player) {
				mob.setTarget(null);
			}

			// Moves at speed factor 1.15; the path is issued again every 10 ticks, so mobs that
			// wander off are sent back while the spot lasts.
			mob.getNavigation().moveTo(center.x, center.y, center.z, 1.15);
		}
	}

	/**
	 * The same filter the 1100 uses: living enemies other than the ender dragon and the wither.
	 */
	private static boolean canDistract(Mob mob) {
		return mob.isAlive()
			&& mob instanceof Enemy
			&& !(mob instanceof EnderDragon)
			&& !(mob instanceof WitherBoss);
	}

	private static void activateRingtone(ServerLevel level, BlockPos pos) {
		Vec3 center = Vec3.atCenterOf(pos);
		level.playSound(
			null,
			center.x,
			center.y,
			center.z,
			ModSounds.NOKIA_5110_RINGTONE,
			SoundSource.PLAYERS,
			0.45F,
			1.0F
		);
		spawnNoteParticles(level, pos);
	}

	private static void spawnNoteParticles(ServerLevel level, BlockPos pos) {
		Vec3 center = Vec3.atCenterOf(pos);
		// Six note particles 0.8 blocks above the block centre, spread by the given offsets, at
		// speed 0.
		level.sendParticles(ParticleTypes.NOTE, center.x, center.y + 0.8, center.z, 6, 0.45, 0.35, 0.45, 0.0);
	}

	/**
	 * Only the two last-tick fields change; both start at 0 and only the tick handler updates
	 * them.
	 */
	private static final class RingingSpot {
		private final ResourceKey<Level> level;
		private final BlockPos pos;
		private final int expiresAt;
		private int lastParticleTick;
		private int lastPathTick;

		private RingingSpot(ResourceKey<Level> level, BlockPos pos, int expiresAt) {
			this.level = level;
			this.pos = pos;
			this.expiresAt = expiresAt;
		}
	}
}
