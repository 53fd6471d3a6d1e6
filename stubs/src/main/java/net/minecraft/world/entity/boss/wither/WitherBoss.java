// Stand-in for Minecraft's WitherBoss: a hostile mob of its size.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

public class WitherBoss extends Mob implements Enemy {
	public WitherBoss(ServerLevel level) {
		super(level, "wither", 0.9, 3.5);
	}
}
