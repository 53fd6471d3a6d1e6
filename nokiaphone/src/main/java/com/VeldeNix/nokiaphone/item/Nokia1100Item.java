/*
 * A flashlight item used by right-click. On the server it gives the user three minutes of night
 * vision and blinds and outlines hostile mobs near the user, except the two bosses. It also sends
 * two bursts of particles, plays its sound and starts a 900-tick cooldown. On the client side a
 * use only returns success; every effect comes from the server side.
 */
package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Nokia1100Item extends Item {
	/**
	 * The radius is added to each side of the player's bounding box, so the search area is a box
	 * reaching 20 blocks past the player in every direction, not a sphere.
	 */
	private static final double HOSTILE_RADIUS = 20.0;
	/**
	 * 900 ticks is 45 seconds at 20 ticks per second.
	 */
	private static final int COOLDOWN_TICKS = 900;

	public Nokia1100Item(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// The cooldown is checked before the side test, so both client and server refuse a use
		// while it runs.
		if (player.getCooldowns().isOnCooldown(player.getItemInHand(hand))) {
			return InteractionResult.FAIL;
		}

		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		// 3,600 ticks is three minutes; amplifier 0 is level I.
		player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 3_600, 0));

		for (Mob mob : level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(HOSTILE_RADIUS), Nokia1100Item::canBlind)) {
			// Blindness lasts 400 ticks (20 seconds) and glowing lasts 100 ticks (5 seconds).
			mob.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 400, 0));
			mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
		}

		// The cast holds because the client side has already returned above.
		ServerLevel serverLevel = (ServerLevel) level;
		serverLevel.sendParticles(
			ParticleTypes.END_ROD,
			player.getX(),
			player.getEyePosition().y,
			player.getZ(),
			8,
			0.4,
			0.25,
			0.4,
			0.02
		);
		serverLevel.sendParticles(
			ParticleTypes.ELECTRIC_SPARK,
			player.getX(),
			player.getEyePosition().y,
			player.getZ(),
			18,
			0.8,
			0.45,
			0.8,
			0.1
		);
		level.playSound(
			null,
			player.getX(),
			player.getY(),
			player.getZ(),
			ModSounds.NOKIA_1100_FLASHLIGHT,
			SoundSource.PLAYERS,
			0.5F,
			1.0F
		);
		player.sendOverlayMessage(Component.translatable("message.nokiaphone.flashlight_blast"));
		player.getCooldowns().addCooldown(player.getItemInHand(hand), COOLDOWN_TICKS);

		return InteractionResult.SUCCESS_SERVER;
	}

	/**
	 * Only living mobs that implement Enemy pass; the ender dragon and the wither are left out
	 * even though they are enemies.
	 */
	private static boolean canBlind(Mob mob) {
		return mob.isAlive()
			&& mob instanceof Enemy
			&& !(mob instanceof EnderDragon)
			&& !(mob instanceof WitherBoss);
	}
}
