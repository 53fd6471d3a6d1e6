// Stand-in for Minecraft's UseOnContext: a player's click with the held item on a block's top face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
	private final Player player;
	private final Level level;
	private final InteractionHand hand;
	private final BlockPos pos;

	public UseOnContext(Player player, Level level, InteractionHand hand, BlockPos pos) {
		this.player = player;
		this.level = level;
		this.hand = hand;
		this.pos = pos;
	}

	public Player getPlayer() {
		return player;
	}

	public Level getLevel() {
		return level;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public ItemStack getItemInHand() {
		return player.getItemInHand(hand);
	}

	public BlockPos getClickedPos() {
		return pos;
	}

	// The centre of the block's top face.
	public Vec3 getClickLocation() {
		return new Vec3(pos.x() + 0.5, pos.y() + 1.0, pos.z() + 0.5);
	}
}
