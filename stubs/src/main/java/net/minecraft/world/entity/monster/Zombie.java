// Stand-in for Minecraft's Zombie: a hostile mob of its size.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

public class Zombie extends Mob implements Enemy {
	public Zombie(ServerLevel level) {
		super(level, "zombie", 0.6, 1.95);
	}
}
