// Stand-in for Minecraft's PathNavigation: prints the path orders a mob is given.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public void moveTo(double x, double y, double z, double speed) {
		System.out.println(mob + " walks to " + new Vec3(x, y, z) + " at speed " + speed);
	}
}
