// Stand-in for Minecraft's client main: a text console playing the client and its integrated server.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Runs a text console rather than starting the game: each line of standard input is one command,
 * read until the input ends or a line reads quit.
 */
public final class Main {
	private final Options options = new Options();
	private final MinecraftServer server = new MinecraftServer(new SoundEngine(options));
	private final ServerLevel level = server.overworld();
	private final ServerPlayer player = new ServerPlayer(level);

	private Main() {
		server.getPlayerList().placeNewPlayer(player);
		level.addFreshEntity(player);
	}

	public static void main(String[] args) throws IOException {
		Main game = new Main();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line.trim());
			// A bad command, such as a missing or unparsable word, prints a message and the loop
			// goes on, since NumberFormatException is an IllegalArgumentException.
			try {
				game.run(line.trim().split("\\s+"));
			} catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
				System.out.println("can't do '" + line.trim() + "': " + exception.getMessage());
			}
		}
	}

	private void run(String[] words) {
		switch (words[0]) {
			case "block" -> level.setSolid(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			case "mob" -> spawn(words);
			case "player" -> player.moveTo(number(words[1]), number(words[2]), number(words[3]), (float) number(words[4]), (float) number(words[5]));
			case "hold" -> {
				Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(words[1]));
				if (item == null) {
					throw new IllegalArgumentException("unknown item " + words[1]);
				}
				player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
			}
			case "use" -> System.out.println("result " + heldItem().use(level, player, InteractionHand.MAIN_HAND));
			case "useon" -> System.out.println("result " + heldItem().useOn(new UseOnContext(player, level, InteractionHand.MAIN_HAND,
				new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])))));
			case "tick" -> {
				for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
					server.tickServer();
				}
				System.out.println("server tick " + server.getTickCount());
			}
			case "tab" -> {
				for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
					System.out.println("tab " + tab.getDisplayName().getString() + " (icon " + tab.getIconItem().item().getName().getString() + "): "
						+ tab.getDisplayItems().stream().map(item -> item.getName().getString()).collect(Collectors.joining(", ")));
				}
			}
			case "options" -> openSoundOptions().children().forEach(option -> System.out.println("option " + option.label().getString()));
			case "option" -> {
				for (OptionInstance<?> option : openSoundOptions().children()) {
					if (option.captionKey().equals(words[1])) {
						@SuppressWarnings("unchecked")
						OptionInstance<Double> slider = (OptionInstance<Double>) option;
						slider.set(number(words[2]));
						System.out.println("option " + slider.label().getString());
						return;
					}
				}
				throw new IllegalArgumentException("no option " + words[1]);
			}
			default -> throw new IllegalArgumentException("unknown command");
		}
	}

	private void spawn(String[] words) {
		Mob mob = switch (words[1]) {
			case "zombie" -> new Zombie(level);
			case "cow" -> new Mob(level, "cow", 0.9, 1.4);
			case "ender_dragon" -> new EnderDragon(level);
			case "wither" -> new WitherBoss(level);
			default -> throw new IllegalArgumentException("unknown mob " + words[1]);
		};
		mob.moveTo(number(words[2]), number(words[3]), number(words[4]), 0.0F, 0.0F);
		level.addFreshEntity(mob);
		if (mob instanceof Zombie) {
			mob.setTarget(player);
		}
	}

	private Item heldItem() {
		ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
		if (held == null) {
			throw new IllegalArgumentException("nothing held");
		}
		return held.item();
	}

	/**
	 * A fresh screen is built and initialised on each call, so its rows always show the current
	 * option values.
	 */
	private OptionsSubScreen openSoundOptions() {
		OptionsSubScreen screen = new SoundOptionsScreen(options);
		screen.init();
		return screen;
	}

	private static double number(String word) {
		return Double.parseDouble(word);
	}
}
