// Stand-in for Minecraft's Explosion: names an explosion's damage source.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface Explosion {
	static String getDefaultDamageSource(Level level, Entity source) {
		return source == null ? "explosion" : "explosion by " + source;
	}
}
