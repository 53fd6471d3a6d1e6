// Stand-in for Minecraft's SoundInstance: a sound to play, by its id, with its volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public record SoundInstance(Identifier getIdentifier, SoundSource getSource, float getVolume) {
}
