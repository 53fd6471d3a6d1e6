/*
 * Registers the mod's sounds and then its items when the mod initializes; id() puts a path in the
 * mod's namespace to build the identifiers used as registry keys.
 */
package com.VeldeNix.nokiaphone;

import com.VeldeNix.nokiaphone.item.ModItems;
import com.VeldeNix.nokiaphone.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

public class NokiaPhoneMod implements ModInitializer {
	public static final String MOD_ID = "nokiaphone";

	@Override
	public void onInitialize() {
		ModSounds.register();
		ModItems.register();
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
