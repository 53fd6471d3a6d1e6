/*
 * Client-side hook on the sound engine's volume calculation: for each sound that NokiaSoundConfig
 * says it controls, the computed volume is multiplied by the phone volume setting, and every other
 * sound keeps the engine's value.
 */
package com.VeldeNix.nokiaphone.mixin.client;

import com.VeldeNix.nokiaphone.client.NokiaSoundConfig;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {
	/**
	 * Scales the volume the engine computed, so only this mod's sounds follow the phone slider.
	 */
	@Inject(method = "calculateVolume(Lnet/minecraft/client/resources/sounds/SoundInstance;)F", at = @At("RETURN"), cancellable = true)
	private void nokiaphone$scalePhoneVolume(SoundInstance sound, CallbackInfoReturnable<Float> info) {
		if (NokiaSoundConfig.controls(sound.getIdentifier())) {
			// Runs at RETURN, so the engine's own result is scaled; for example, a computed 0.5
			// with the setting at 0.456 gives 0.228. setReturnValue needs the cancellable flag on
			// the injection.
			info.setReturnValue(info.getReturnValue() * (float) NokiaSoundConfig.volume());
		}
	}
}
