// Stand-in for Minecraft's ServerLevel: a level on the server, which also sends particles.
package net.minecraft.server.level;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, SoundEngine clientSounds) {
		super(server, dimension, false, clientSounds);
	}

	/**
	 * Prints rather than sending to the players in range, and returns nothing, while the game's
	 * method returns a count.
	 */
	public void sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		System.out.println("particles " + type + " x" + count + " at " + new Vec3(x, y, z) + ", spread " + new Vec3(xDist, yDist, zDist) + ", speed " + speed);
	}
}
