// Stand-in for Minecraft's OptionsSubScreen: init makes the list and lets the screen add its options.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;

public abstract class OptionsSubScreen {
	protected final Options options;
	protected OptionsList list;

	protected OptionsSubScreen(Options options) {
		this.options = options;
	}

	public void init() {
		list = new OptionsList();
		addOptions();
	}

	protected abstract void addOptions();

	public List<OptionInstance<?>> children() {
		return list.rows();
	}
}
