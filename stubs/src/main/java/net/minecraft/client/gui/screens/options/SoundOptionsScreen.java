// Stand-in for Minecraft's Music & Sounds options screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;

public class SoundOptionsScreen extends OptionsSubScreen {
	public SoundOptionsScreen(Options options) {
		super(options);
	}

	@Override
	protected void addOptions() {
		list.addBig(options.masterVolume);
	}
}
