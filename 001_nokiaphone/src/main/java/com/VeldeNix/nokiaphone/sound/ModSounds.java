package com.VeldeNix.nokiaphone.sound;

import com.VeldeNix.nokiaphone.NokiaPhoneMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
	public static final class_2960 NOKIA_SOUND_ID = NokiaPhoneMod.id("nokia_sound");
	public static final class_3414 NOKIA_SOUND = class_2378.method_10230(class_7923.field_41172, NOKIA_SOUND_ID, class_3414.method_47908(NOKIA_SOUND_ID));

	private ModSounds() {
	}

	/**
	 * It is empty; calling it only loads the class, so the field registration above runs.
	 */
	public static void register() {
	}
}
