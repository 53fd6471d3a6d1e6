package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.sound.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Plays the 8110 ringtone at the user.
 */
public class Nokia8110Item extends Item {
	private static final int COOLDOWN_TICKS = 900;

	public Nokia8110Item(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Checked on both sides, as the other phones do, so the client does not report success
		// while the item is cooling down.
		if (player.getCooldowns().isOnCooldown(player.getItemInHand(hand))) {
			return InteractionResult.FAIL;
		}

		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		level.playSound(
			null,
			player.getX(),
			player.getY(),
			player.getZ(),
			ModSounds.NOKIA_8110_RINGTONE,
			SoundSource.PLAYERS,
			1.0F,
			1.0F
		);
		player.getCooldowns().addCooldown(player.getItemInHand(hand), COOLDOWN_TICKS);

		return InteractionResult.SUCCESS_SERVER;
	}
}
