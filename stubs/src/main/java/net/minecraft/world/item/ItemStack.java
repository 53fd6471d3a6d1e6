// Stand-in for Minecraft's ItemStack: one item held.
package net.minecraft.world.item;

public record ItemStack(Item item) {
}
