/*
 * Adds the phone-volume slider to the sound options screen by reaching the screen's options list
 * through an accessor and appending one full-width entry once the screen's own options are added.
 */
package com.VeldeNix.nokiaphone.mixin.client;

import com.VeldeNix.nokiaphone.client.NokiaSoundOptions;

import net.minecraft.client.gui.screens.options.SoundOptionsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The cast of this to OptionsSubScreenAccessor succeeds only because, at run time, this is the
 * screen instance, which must also carry that accessor mixin.
 */
@Mixin(SoundOptionsScreen.class)
public abstract class SoundOptionsScreenMixin {
	/**
	 * At the tail, so the slider comes after the screen's own options.
	 */
	@Inject(method = "addOptions", at = @At("TAIL"))
	private void nokiaphone$addPhoneVolume(CallbackInfo info) {
		((OptionsSubScreenAccessor) this).nokiaphone$getOptionsList().addBig(NokiaSoundOptions.phoneVolume());
	}
}
