package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.sound.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * An aimed point nearer than 25 to the eye point counts as unsafe. The third unsafe try before the
 * count resets still triggers a delayed blast.
 */
public class NokiaPhoneItem extends class_1792 {
	private static final float EXPLOSION_POWER = 15.0f;
	private static final double EXPLOSION_DISTANCE = 35.0;
	private static final double MIN_SAFE_DISTANCE = 25.0;
	private static final double MAX_TARGET_DISTANCE = 128.0;
	private static final int COOLDOWN_TICKS = 100;
	private static final int DANGEROUS_EXPLOSION_DELAY_TICKS = 20;
	private static final int UNSAFE_ATTEMPT_RESET_TICKS = 200;
	/**
	 * Keyed by player UUID. An entry goes away on a safe use, once its pending blast is due, or
	 * 200 ticks after the last unsafe try.
	 */
	private static final Map<UUID, UnsafeAttemptState> UNSAFE_ATTEMPTS = new HashMap<>();

	public NokiaPhoneItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		if (player.method_7357().method_7904(player.method_5998(hand))) {
			return class_1269.field_5814;
		}

		if (world.method_8608()) {
			return class_1269.field_5812;
		}

		class_243 explosionPos = getAirTargetPosition(world, player);
		return activate(world, player, hand, explosionPos);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1657 player = context.method_8036();
		if (player == null) {
			return class_1269.field_5811;
		}

		if (player.method_7357().method_7904(context.method_8041())) {
			return class_1269.field_5814;
		}

		class_1937 world = context.method_8045();
		if (world.method_8608()) {
			return class_1269.field_5812;
		}

		return activate(world, player, context.method_20287(), context.method_17698());
	}

	private static class_1269 activate(class_1937 world, class_1657 player, class_1268 hand, class_243 explosionPos) {
		// A null target is handled as unsafe rather than skipped.
		if (explosionPos == null || !isSafeTarget(explosionPos, player)) {
			handleUnsafeAttempt(world, player, hand, explosionPos);
			return class_1269.field_5814;
		}

		// A safe use clears the strike count, so the next unsafe try starts again at the first
		// warning.
		UNSAFE_ATTEMPTS.remove(player.method_5667());
		explode(world, player, explosionPos);
		player.method_7357().method_62835(player.method_5998(hand), COOLDOWN_TICKS);
		return class_1269.field_52422;
	}

	private static void handleUnsafeAttempt(class_1937 world, class_1657 player, class_1268 hand, class_243 explosionPos) {
		UUID playerId = player.method_5667();
		int currentTick = world.method_8503().method_3780();
		UnsafeAttemptState state = UNSAFE_ATTEMPTS.computeIfAbsent(playerId, id -> new UnsafeAttemptState());
		// While a blast is pending, further tries are ignored and don't move lastUnsafeTick.
		if (state.pendingExplosion) {
			return;
		}

		state.attempts++;
		state.lastUnsafeTick = currentTick;

		if (state.attempts == 1) {
			player.method_7353(class_2561.method_43471("message.nokiaphone.unsafe_attempt_1"), true);
		} else if (state.attempts == 2) {
			player.method_7353(class_2561.method_43471("message.nokiaphone.unsafe_attempt_2"), true);
		} else {
			// Third unsafe attempt: schedule a delayed explosion at the unsafe target
			player.method_7353(class_2561.method_43471("message.nokiaphone.unsafe_attempt_3"), true);
			state.pendingExplosion = true;
			// Example: a third try at tick 1000 fires at tick 1020, and the stack is blocked for
			// those same 20 ticks.
			state.explosionTick = currentTick + DANGEROUS_EXPLOSION_DELAY_TICKS;
			state.explosionWorld = world.method_27983();
			state.explosionPos = getDangerousExplosionPosition(player, explosionPos);
			player.method_7357().method_62835(player.method_5998(hand), DANGEROUS_EXPLOSION_DELAY_TICKS);
		}
	}

	public static void tickUnsafeAttempts(MinecraftServer server) {
		int currentTick = server.method_3780();
		Iterator<Map.Entry<UUID, UnsafeAttemptState>> iterator = UNSAFE_ATTEMPTS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<UUID, UnsafeAttemptState> entry = iterator.next();
			UnsafeAttemptState state = entry.getValue();
			if (state.pendingExplosion && currentTick >= state.explosionTick) {
				class_3222 player = server.method_3760().method_14602(entry.getKey());
				class_3218 serverWorld = state.explosionWorld == null ? null : server.method_3847(state.explosionWorld);
				// If the player, world or position is missing, the blast is dropped, but the entry
				// is still removed.
				if (player != null && serverWorld != null && state.explosionPos != null) {
					explode(serverWorld, player, state.explosionPos);
					player.method_7357().method_62835(player.method_6047(), COOLDOWN_TICKS);
				}
				iterator.remove();
			} else if (!state.pendingExplosion && currentTick - state.lastUnsafeTick >= UNSAFE_ATTEMPT_RESET_TICKS) {
				iterator.remove();
			}
		}
	}

	private static void explode(class_1937 world, class_1657 player, class_243 explosionPos) {
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSounds.NOKIA_SOUND, class_3419.field_15248, 1.0f, 1.0f);
		// The sound plays at the player, but the blast is at the target, with the player passed as
		// its source.
		world.method_8537(player, explosionPos.field_1352, explosionPos.field_1351, explosionPos.field_1350, EXPLOSION_POWER, true, class_1937.class_7867.field_40891);
	}

	private static class_243 getAirTargetPosition(class_1937 world, class_1657 player) {
		class_243 start = player.method_33571();
		class_243 direction = player.method_5828(1.0f).method_1029();
		class_243 maxEnd = start.method_1019(direction.method_1021(MAX_TARGET_DISTANCE));
		class_239 hit = world.method_17742(new class_3959(
				start,
				maxEnd,
				class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348,
				player
		));
		// Only a block hit within 128 is used. On a miss the point is 35 along the look direction,
		// which always passes the 25 check.
		if (hit.method_17783() == class_239.class_240.field_1332) {
			return hit.method_17784();
		}

		return start.method_1019(direction.method_1021(EXPLOSION_DISTANCE));
	}

	private static boolean isSafeTarget(class_243 target, class_1657 player) {
		return player.method_33571().method_1022(target) >= MIN_SAFE_DISTANCE;
	}

	private static class_243 getDangerousExplosionPosition(class_1657 player, class_243 target) {
		if (target != null) {
			return target;
		}

		// With no target, the blast is placed 2 in front of the eye point.
		return player.method_33571().method_1019(player.method_5828(1.0f).method_1029().method_1021(2.0));
	}

	private static final class UnsafeAttemptState {
		private int attempts;
		private int lastUnsafeTick;
		private boolean pendingExplosion;
		private int explosionTick;
		private class_5321<class_1937> explosionWorld;
		private class_243 explosionPos;
	}
}
