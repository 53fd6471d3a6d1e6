// Stand-in for Minecraft's InteractionHand: the console player uses the main hand only.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND
}
