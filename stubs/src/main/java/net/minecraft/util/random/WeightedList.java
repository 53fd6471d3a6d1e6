// Stand-in for Minecraft's WeightedList: values with weights.
package net.minecraft.util.random;

import java.util.List;

public record WeightedList<E>(List<Entry<E>> entries) {
	public record Entry<E>(E value, int weight) {
	}
}
