// Stand-in for Minecraft's InteractionResult: what a use of an item returns.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS,
	SUCCESS_SERVER,
	PASS,
	FAIL
}
