// Stand-in for Minecraft's Item: an item type with its id; use and useOn pass unless overridden.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
	private final ResourceKey<Item> id;
	private final int maxStackSize;
	private final Rarity rarity;

	public Item(Properties properties) {
		// No check that an id was set; Minecraft's Item constructor throws when it is missing.
		this.id = properties.id;
		this.maxStackSize = properties.maxStackSize;
		this.rarity = properties.rarity;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public Component getName() {
		Identifier location = id.location();
		return Component.translatable("item." + location.namespace() + "." + location.path());
	}

	@Override
	public String toString() {
		// Adds rarity and stack size, unlike Minecraft, whose toString gives only the registered
		// name.
		return id.location() + " (" + rarity + ", stacks to " + maxStackSize + ")";
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private int maxStackSize = 64;
		private Rarity rarity = Rarity.COMMON;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties rarity(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}
	}
}
