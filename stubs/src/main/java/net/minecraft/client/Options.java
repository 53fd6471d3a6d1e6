// Stand-in for Minecraft's Options: the master volume alone.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Options {
	/**
	 * Its empty callback leaves playing sounds unchanged, unlike the game.
	 */
	public final OptionInstance<Double> masterVolume = new OptionInstance<>(
		"soundCategory.master",
		OptionInstance.noTooltip(),
		(caption, value) -> Component.translatable("options.percent_value", caption, Math.round(value * 100.0)),
		OptionInstance.UnitDouble.INSTANCE,
		1.0,
		value -> { }
	);
}
