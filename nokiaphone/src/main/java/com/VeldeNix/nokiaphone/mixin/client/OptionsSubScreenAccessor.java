/*
 * Reads the OptionsList held in an OptionsSubScreen's list field through a getter that Mixin
 * generates on that screen.
 */
package com.VeldeNix.nokiaphone.mixin.client;

import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OptionsSubScreen.class)
public interface OptionsSubScreenAccessor {
    @Accessor("list")
    OptionsList nokiaphone$getOptionsList();
}
