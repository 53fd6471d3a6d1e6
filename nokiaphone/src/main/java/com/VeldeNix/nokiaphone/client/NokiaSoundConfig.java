/*
 * Keeps one client-side volume for five of the mod's sounds and stores it in a properties file in
 * the Fabric config directory. The value is read once, while the class loads, and is kept between
 * 0.0 and 1.0. Each setVolume call clamps the new value and writes the whole file again.
 * controls() tells whether a sound identifier is one of the five sounds the volume applies to.
 */
package com.VeldeNix.nokiaphone.client;

import com.VeldeNix.nokiaphone.NokiaPhoneMod;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;

public final class NokiaSoundConfig {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("nokiaphone-client.properties");
	private static final Set<Identifier> CONTROLLED_SOUNDS = Set.of(
		Identifier.fromNamespaceAndPath(NokiaPhoneMod.MOD_ID, "nokia_sound"),
		Identifier.fromNamespaceAndPath(NokiaPhoneMod.MOD_ID, "nokia_explosion"),
		Identifier.fromNamespaceAndPath(NokiaPhoneMod.MOD_ID, "nokia_5110_ringtone"),
		Identifier.fromNamespaceAndPath(NokiaPhoneMod.MOD_ID, "nokia_8110_ringtone"),
		Identifier.fromNamespaceAndPath(NokiaPhoneMod.MOD_ID, "nokia_1100_flashlight")
	);

	/**
	 * Set from the file when the class loads, so the first use of any member reads the disk; a
	 * missing file, a read error or an unparsable value all give full volume.
	 */
	private static double volume = load();

	private NokiaSoundConfig() {
	}

	public static double volume() {
		return volume;
	}

	public static boolean controls(Identifier sound) {
		return CONTROLLED_SOUNDS.contains(sound);
	}

	public static void setVolume(double value) {
		volume = Math.clamp(value, 0.0, 1.0);
		save();
	}

	private static double load() {
		// With no file yet, for example on first launch, the volume is full, and nothing is
		// written until setVolume runs.
		if (!Files.isRegularFile(CONFIG_PATH)) {
			return 1.0;
		}

		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			properties.load(reader);
			// A missing "volume" key falls back to "1.0"; a stored 2.5 is read as 1.0 and -0.3 as
			// 0.0.
			return Math.clamp(Double.parseDouble(properties.getProperty("volume", "1.0")), 0.0, 1.0);
		} catch (IOException | NumberFormatException exception) {
			LOGGER.warn("Could not load Nokia Phone sound settings", exception);
			return 1.0;
		}
	}

	private static void save() {
		Properties properties = new Properties();
		properties.setProperty("volume", Double.toString(volume));

		try {
			// Creates the config directory if it is absent so the writer can open the file; a
			// failed write is only logged, and the in-memory volume keeps its new value.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				properties.store(writer, "Nokia Phone client settings");
			}
		} catch (IOException exception) {
			LOGGER.warn("Could not save Nokia Phone sound settings", exception);
		}
	}
}
