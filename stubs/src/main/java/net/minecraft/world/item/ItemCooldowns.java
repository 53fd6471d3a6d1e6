// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in server ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class ItemCooldowns {
	private final MinecraftServer server;
	private final Map<Item, Integer> endTicks = new HashMap<>();

	public ItemCooldowns(MinecraftServer server) {
		this.server = server;
	}

	public boolean isOnCooldown(ItemStack stack) {
		return endTicks.getOrDefault(stack.item(), 0) > server.getTickCount();
	}

	public void addCooldown(ItemStack stack, int ticks) {
		endTicks.put(stack.item(), server.getTickCount() + ticks);
		// Prints every cooldown to standard output, which Minecraft's class does not.
		System.out.println("cooldown " + ticks + " ticks on " + stack.item());
	}
}
