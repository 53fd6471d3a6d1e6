// Stand-in for Minecraft's EnderDragon: a hostile mob of its size.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

public class EnderDragon extends Mob implements Enemy {
	public EnderDragon(ServerLevel level) {
		super(level, "ender_dragon", 16.0, 8.0);
	}
}
