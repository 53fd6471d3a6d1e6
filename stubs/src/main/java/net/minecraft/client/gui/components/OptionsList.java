// Stand-in for Minecraft's OptionsList: the rows of an options screen.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;

public class OptionsList {
	private final List<OptionInstance<?>> rows = new ArrayList<>();

	public void addBig(OptionInstance<?> option) {
		rows.add(option);
	}

	public List<OptionInstance<?>> rows() {
		return rows;
	}
}
