/*
 * Registers the mod's five sound events in the built-in sound event registry when the class is
 * first initialized, in field order. The empty public register() only forces class loading, which
 * runs every registration.
 */
package com.VeldeNix.nokiaphone.sound;

import com.VeldeNix.nokiaphone.NokiaPhoneMod;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
    /**
     * Each identifier serves as both the registry key and the sound event's own location.
     */
    public static final Identifier NOKIA_SOUND_ID = NokiaPhoneMod.id("nokia_sound");
    public static final Identifier NOKIA_5110_RINGTONE_ID = NokiaPhoneMod.id("nokia_5110_ringtone");
    public static final Identifier NOKIA_8110_RINGTONE_ID = NokiaPhoneMod.id("nokia_8110_ringtone");
    public static final Identifier NOKIA_1100_FLASHLIGHT_ID = NokiaPhoneMod.id("nokia_1100_flashlight");
    public static final Identifier NOKIA_EXPLOSION_ID = NokiaPhoneMod.id("nokia_explosion");

    public static final SoundEvent NOKIA_SOUND = Registry.register(
        BuiltInRegistries.SOUND_EVENT,
        NOKIA_SOUND_ID,
        SoundEvent.createVariableRangeEvent(NOKIA_SOUND_ID)
    );

    /**
     * Unlike the others, this ringtone gets a fixed audible range of 32 blocks instead of a
     * volume-based range.
     */
    public static final SoundEvent NOKIA_5110_RINGTONE = Registry.register(
        BuiltInRegistries.SOUND_EVENT,
        NOKIA_5110_RINGTONE_ID,
        SoundEvent.createFixedRangeEvent(NOKIA_5110_RINGTONE_ID, 32.0F)
    );

    public static final SoundEvent NOKIA_8110_RINGTONE = register(NOKIA_8110_RINGTONE_ID);
    public static final SoundEvent NOKIA_1100_FLASHLIGHT = register(NOKIA_1100_FLASHLIGHT_ID);
    /**
     * registerForHolder returns a Holder.Reference rather than the bare SoundEvent, for callers
     * that take the sound as a holder.
     */
    public static final Holder.Reference<SoundEvent> NOKIA_EXPLOSION = Registry.registerForHolder(
        BuiltInRegistries.SOUND_EVENT,
        NOKIA_EXPLOSION_ID,
        SoundEvent.createVariableRangeEvent(NOKIA_EXPLOSION_ID)
    );

    private ModSounds() {
    }

    // Calling this loads the class, which registers the sounds above.
    public static void register() {
    }

    /**
     * Shared by the variable-range sounds. The parameter keeps it distinct from the no-argument
     * register().
     */
    private static SoundEvent register(final Identifier id) {
        return Registry.register(
            BuiltInRegistries.SOUND_EVENT,
            id,
            SoundEvent.createVariableRangeEvent(id)
        );
    }
}
