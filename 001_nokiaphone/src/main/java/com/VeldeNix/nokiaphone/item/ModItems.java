package com.VeldeNix.nokiaphone.item;

import com.VeldeNix.nokiaphone.NokiaPhoneMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
	/**
	 * One key feeds both the settings and the registration, so the item and its registry entry
	 * share the same id.
	 */
	public static final class_5321<class_1792> NOKIA_PHONE_KEY = class_5321.method_29179(class_7924.field_41197, NokiaPhoneMod.id("nokia_phone"));
	public static final class_1792 NOKIA_PHONE = class_2378.method_39197(class_7923.field_41178, NOKIA_PHONE_KEY, new NokiaPhoneItem(new class_1792.class_1793().method_63686(NOKIA_PHONE_KEY).method_7889(1).method_7894(class_1814.field_8904)));

	public static final class_5321<class_1761> NOKIA_PHONE_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, NokiaPhoneMod.id("nokia_phone_group"));
	public static final class_1761 NOKIA_PHONE_GROUP = class_2378.method_39197(class_7923.field_44687, NOKIA_PHONE_GROUP_KEY, FabricItemGroup.builder()
			.method_47321(class_2561.method_43471("itemGroup.nokiaphone.nokia_phone"))
			.method_47320(() -> new class_1799(NOKIA_PHONE))
			.method_47317((displayContext, entries) -> entries.method_45421(NOKIA_PHONE))
			.method_47324());

	private ModItems() {
	}

	/**
	 * The item and the group are registered by static initializers when this class loads; this
	 * only adds the per-tick sweep of unsafe attempts.
	 */
	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(NokiaPhoneItem::tickUnsafeAttempts);
	}
}
