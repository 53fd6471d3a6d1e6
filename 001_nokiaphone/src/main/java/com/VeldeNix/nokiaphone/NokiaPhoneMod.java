package com.VeldeNix.nokiaphone;

import com.VeldeNix.nokiaphone.item.ModItems;
import com.VeldeNix.nokiaphone.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public class NokiaPhoneMod implements ModInitializer {
	public static final String MOD_ID = "nokiaphone";

	@Override
	public void onInitialize() {
		ModSounds.register();
		ModItems.register();
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
