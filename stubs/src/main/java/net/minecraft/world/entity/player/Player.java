// Stand-in for Minecraft's Player: holds an item, has item cooldowns and sees overlay messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
	private final ItemCooldowns cooldowns;
	private ItemStack mainHand;

	public Player(ServerLevel level) {
		super(level, "player", 0.6, 1.8, 1.62);
		this.cooldowns = new ItemCooldowns(level.getServer());
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	/**
	 * Gives null while nothing is held, while the game gives the empty stack, never null.
	 */
	public ItemStack getItemInHand(InteractionHand hand) {
		return mainHand;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		this.mainHand = stack;
	}

	public void sendOverlayMessage(Component message) {
		System.out.println("overlay: " + message.getString());
	}
}
