// Stand-in for Minecraft's integrated server: one overworld, its players and the tick count.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	public MinecraftServer(SoundEngine clientSounds) {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, clientSounds));
	}

	public int getTickCount() {
		return tickCount;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	/**
	 * Only counts the tick and runs the end-of-tick handlers, while the game also ticks its levels
	 * and runs the start-of-tick handlers.
	 */
	public void tickServer() {
		tickCount++;
		ServerTickEvents.END_SERVER_TICK.handlers().forEach(handler -> handler.onEndTick(this));
	}
}
