// Stand-in for Minecraft's Mob: an entity with a target and a path navigation.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

public class Mob extends Entity {
	private final PathNavigation navigation = new PathNavigation(this);
	private Entity target;

	public Mob(ServerLevel level, String name, double width, double height) {
		super(level, name, width, height, height * 0.85);
	}

	public Entity getTarget() {
		return target;
	}

	/**
	 * Prints each change, which the game does not.
	 */
	public void setTarget(Entity target) {
		this.target = target;
		System.out.println(this + " targets " + (target == null ? "nothing" : target));
	}

	public PathNavigation getNavigation() {
		return navigation;
	}
}
