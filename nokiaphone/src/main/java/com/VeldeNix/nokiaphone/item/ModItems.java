/*
 * Registers four single-stack phone items and a creative tab that lists them. They are registered
 * by the static field initializers, so they enter the registries as soon as the class is first
 * loaded. Calling register() forces that load and also hooks two end-of-tick server handlers.
 * Those handlers drive the delayed explosions kept in NokiaPhoneItem's static state and the timed
 * ringing spots kept in Nokia5110Item's static state. The original phone has epic rarity and the
 * three model phones have rare rarity.
 */
package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.NokiaPhoneMod;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class ModItems {
	/**
	 * Each key is created before its item because it is needed twice: once in Item.Properties
	 * through setId and once as the registry key in Registry.register.
	 */
	public static final ResourceKey<Item> NOKIA_PHONE_KEY = ResourceKey.create(
		Registries.ITEM,
		NokiaPhoneMod.id("nokia_phone")
	);
	public static final Item NOKIA_PHONE = Registry.register(
		BuiltInRegistries.ITEM,
		NOKIA_PHONE_KEY,
		new NokiaPhoneItem(new Item.Properties()
			.setId(NOKIA_PHONE_KEY)
			.stacksTo(1)
			.rarity(Rarity.EPIC))
	);
	public static final ResourceKey<Item> NOKIA_5110_KEY = ResourceKey.create(
		Registries.ITEM,
		NokiaPhoneMod.id("nokia_5110")
	);
	public static final Item NOKIA_5110 = Registry.register(
		BuiltInRegistries.ITEM,
		NOKIA_5110_KEY,
		new Nokia5110Item(new Item.Properties()
			.setId(NOKIA_5110_KEY)
			.stacksTo(1)
			.rarity(Rarity.RARE))
	);
	public static final ResourceKey<Item> NOKIA_8110_KEY = ResourceKey.create(
		Registries.ITEM,
		NokiaPhoneMod.id("nokia_8110")
	);
	public static final Item NOKIA_8110 = Registry.register(
		BuiltInRegistries.ITEM,
		NOKIA_8110_KEY,
		new Nokia8110Item(new Item.Properties()
			.setId(NOKIA_8110_KEY)
			.stacksTo(1)
			.rarity(Rarity.RARE))
	);
	public static final ResourceKey<Item> NOKIA_1100_KEY = ResourceKey.create(
		Registries.ITEM,
		NokiaPhoneMod.id("nokia_1100")
	);
	public static final Item NOKIA_1100 = Registry.register(
		BuiltInRegistries.ITEM,
		NOKIA_1100_KEY,
		new Nokia1100Item(new Item.Properties()
			.setId(NOKIA_1100_KEY)
			.stacksTo(1)
			.rarity(Rarity.RARE))
	);
	public static final ResourceKey<CreativeModeTab> NOKIA_PHONE_GROUP_KEY = ResourceKey.create(
		Registries.CREATIVE_MODE_TAB,
		NokiaPhoneMod.id("nokia_phone_group")
	);
	/**
	 * The icon and the item list are lambdas, so they read the item fields only when the tab is
	 * built or shown, after every item exists.
	 */
	public static final CreativeModeTab NOKIA_PHONE_GROUP = Registry.register(
		BuiltInRegistries.CREATIVE_MODE_TAB,
		NOKIA_PHONE_GROUP_KEY,
		FabricCreativeModeTab.builder()
			.title(Component.translatable("itemGroup.nokiaphone.nokia_phone"))
			.icon(() -> new ItemStack(NOKIA_PHONE))
			.displayItems((parameters, output) -> {
				output.accept(NOKIA_PHONE);
				output.accept(NOKIA_5110);
				output.accept(NOKIA_8110);
				output.accept(NOKIA_1100);
			})
			.build()
	);

	private ModItems() {
	}

	public static void register() {
		// Both handlers run at the end of every server tick; without them a third unsafe use would
		// never explode, and ringing spots would never act or expire.
		ServerTickEvents.END_SERVER_TICK.register(NokiaPhoneItem::tickUnsafeAttempts);
		ServerTickEvents.END_SERVER_TICK.register(Nokia5110Item::tickRingingSpots);
	}
}
