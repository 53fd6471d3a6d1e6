/*
 * Wraps the stored phone volume in a vanilla slider option; the slider starts at the value
 * NokiaSoundConfig held when this class loaded, and each change goes to setVolume, which saves it.
 */
package com.VeldeNix.nokiaphone.client;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

public final class NokiaSoundOptions {
	private static final OptionInstance<Double> PHONE_VOLUME = new OptionInstance<>(
		"options.nokiaphone.phone_sounds",
		OptionInstance.noTooltip(),
		(caption, value) -> volumeLabel(caption, value),
		OptionInstance.UnitDouble.INSTANCE,
		NokiaSoundConfig.volume(),
		value -> NokiaSoundConfig.setVolume(value)
	);

	private NokiaSoundOptions() {
	}

	public static OptionInstance<Double> phoneVolume() {
		return PHONE_VOLUME;
	}

	private static Component volumeLabel(Component caption, Double value) {
		// Only exactly 0.0 shows the muted label; any other value shows as a rounded percentage,
		// so 0.456 shows as 46.
		if (value == 0.0) {
			return Component.translatable("options.nokiaphone.phone_sounds.muted", caption);
		}

		return Component.translatable(
			"options.nokiaphone.phone_sounds.value",
			caption,
			Math.round(value * 100.0)
		);
	}
}
