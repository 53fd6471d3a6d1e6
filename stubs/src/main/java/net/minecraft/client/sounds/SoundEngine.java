// Stand-in for the client's SoundEngine: computes each sound's volume as the game does and prints it.
package net.minecraft.client.sounds;

import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
	private final Options options;

	public SoundEngine(Options options) {
		this.options = options;
	}

	public void play(SoundInstance sound) {
		System.out.println("client plays " + sound.getIdentifier() + " at volume " + calculateVolume(sound));
	}

	private float calculateVolume(SoundInstance sound) {
		return Math.clamp(sound.getVolume() * options.masterVolume.get().floatValue(), 0.0F, 1.0F);
	}
}
