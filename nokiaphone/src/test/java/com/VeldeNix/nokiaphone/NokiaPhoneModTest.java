/*
 * Runs the mod end to end: each test feeds a script of console commands to the launcher through a
 * replaced System.in, captures all standard output and error, and checks the printed text by
 * substring or by counting occurrences. The client config file on disk is shared by every run, so
 * it is deleted before each test. After each run the real streams are put back, even when the
 * launch throws.
 */
package com.VeldeNix.nokiaphone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts the mod in the stand-in game as the README does and types console commands.
 */
class NokiaPhoneModTest {
	/**
	 * Relative path, resolved against the working directory, which is also the folder
	 * FabricLoader.getConfigDir resolves to.
	 */
	private static final Path CONFIG = Path.of("config", "nokiaphone-client.properties");
	/**
	 * With this player, the expected points put the eyes at y 65.62 and the look straight along
	 * +z.
	 */
	private static final String PLAYER = "player 0 64 0 0 0";

	@BeforeEach
	void clearConfig() throws Exception {
		// Deleted so a slider value saved by one test cannot change the volumes another test
		// expects.
		Files.deleteIfExists(CONFIG);
	}

	@Test
	void startRegistersSoundsItemsTabAndTickHandlersOnce() throws Throwable {
		// An empty script is enough, because the launcher runs the mod initializers before the
		// game reads any command.
		String output = play();
		assertPrints(output, "sound_event nokiaphone:nokia_sound", "sound_event nokiaphone:nokia_5110_ringtone",
			"sound_event nokiaphone:nokia_8110_ringtone", "sound_event nokiaphone:nokia_1100_flashlight", "sound_event nokiaphone:nokia_explosion",
			"item nokiaphone:nokia_phone", "item nokiaphone:nokia_5110", "item nokiaphone:nokia_8110", "item nokiaphone:nokia_1100",
			"creative_mode_tab nokiaphone:nokia_phone_group");
		// Each register call adds two handlers, so a repeated call would print four lines and fail
		// here.
		assertEquals(2, count(output, "END_SERVER_TICK handler added"));
	}

	@Test
	void creativeTabListsThePhonesInOrder() throws Throwable {
		assertPrints(play("tab"), "tab Nokia Phones (icon Nokia Phone): Nokia Phone, Nokia 5110, Nokia 8110, Nokia 1100");
	}

	@Test
	void phoneUsedInTheAirBlowsUpThirtyFiveBlocksAheadOrAtAFarBlock() throws Throwable {
		// With no block ahead, the first use blows up 35 blocks along +z at eye height, and the
		// second use fails on the 100-tick cooldown.
		assertPrints(play("hold nokiaphone:nokia_phone", PLAYER, "use", "use"),
			"sound nokiaphone:nokia_sound at (0.00, 64.00, 0.00), PLAYERS, volume 1.0",
			"explosion at (0.00, 65.62, 35.00), power 15.0, fire true, TNT interaction, source player",
			"particles minecraft:explosion / minecraft:explosion_emitter, block particles WeightedList[entries=[Entry[value=ExplosionParticleInfo[particle=minecraft:poof",
			"sound nokiaphone:nokia_explosion\n",
			"cooldown 100 ticks on nokiaphone:nokia_phone (EPIC, stacks to 1)\nresult SUCCESS_SERVER\n> use\nresult FAIL");
		// The block at z 30 is hit first, so the blast moves to the hit point, 30 blocks out and
		// still past the 25-block minimum.
		assertPrints(play("block 0 65 30", "hold nokiaphone:nokia_phone", PLAYER, "use"), "explosion at (0.00, 65.62, 30.00)");
	}

	@Test
	void phoneUsedOnAFarBlockBlowsUpAtTheClickedPoint() throws Throwable {
		// From eyes at 65.62, the click point (0.5, 64, 30.5) is about 30.6 blocks away, so the
		// use is safe.
		assertPrints(play("hold nokiaphone:nokia_phone", PLAYER, "useon 0 63 30"), "explosion at (0.50, 64.00, 30.50)", "result SUCCESS_SERVER");
	}

	@Test
	void thirdUnsafeTryBlowsUpTwentyTicksLater() throws Throwable {
		// A block 10 blocks ahead makes every use unsafe: two warnings, then the third use
		// schedules the blast with a 20-tick cooldown, the fourth use fails on that cooldown, and
		// the blast goes off when the server count reaches 20.
		String output = play("block 0 65 10", "hold nokiaphone:nokia_phone", PLAYER, "use", "use", "use", "use", "tick 19", "tick 1");
		// The long expected string fixes the order: nothing prints during the first 19 ticks, and
		// the phone sound follows the 20th tick, with the 100-tick cooldown set after the blast.
		assertPrints(output, "overlay: Too close! Aim at least 25 blocks away.\nresult FAIL",
			"overlay: Too close! One more try and it goes off anyway.\nresult FAIL",
			"overlay: The phone is going off!\ncooldown 20 ticks on nokiaphone:nokia_phone (EPIC, stacks to 1)\nresult FAIL\n> use\nresult FAIL\n> tick 19\nserver tick 19\n> tick 1\n"
				+ "sound nokiaphone:nokia_sound",
			"explosion at (0.00, 65.62, 10.00)", "cooldown 100 ticks on nokiaphone:nokia_phone (EPIC, stacks to 1)\nserver tick 20");
	}

	@Test
	void unsafeCountResetsTwoHundredTicksAfterTheLastTryOrOnASafeUse() throws Throwable {
		// Tries at ticks 0 and 199 fall in one 200-tick window and give warnings one and two; at
		// tick 399 the gap since tick 199 is 200, so the entry is gone and the next try gets the
		// first warning again.
		String idle = play("block 0 65 10", "hold nokiaphone:nokia_phone", PLAYER, "use", "tick 199", "use", "tick 200", "use");
		assertEquals(2, count(idle, "Aim at least 25 blocks away."), idle);
		assertEquals(1, count(idle, "One more try"), idle);
		// The safe useon between the unsafe uses removes the entry, so the later unsafe use starts
		// again at the first warning; the 100 ticks let the safe use's cooldown run out.
		String safe = play("block 0 65 10", "hold nokiaphone:nokia_phone", PLAYER, "use", "useon 0 63 30", "tick 100", "use");
		assertEquals(2, count(safe, "Aim at least 25 blocks away."), safe);
		assertFalse(safe.contains("One more try"), safe);
	}

	@Test
	void nokia5110DrawsNearHostileMobsToTheRingingBlockFor240Ticks() throws Throwable {
		String output = play(PLAYER, "mob zombie 5 64 5", "mob zombie 40 64 40", "mob cow 4 64 4", "mob wither 3 64 3",
			"hold nokiaphone:nokia_5110", "useon 0 63 0", "useon 0 63 0", "tick 9", "tick 1", "tick 230", "tick 100");
		assertPrints(output, "sound nokiaphone:nokia_5110_ringtone (range 32.0) at (0.50, 63.50, 0.50), PLAYERS, volume 0.45",
			"overlay: The classic ringtone draws the monsters in.\ncooldown 900 ticks on nokiaphone:nokia_5110 (RARE, stacks to 1)\nresult SUCCESS_SERVER\n> useon 0 63 0\nresult FAIL\n"
				+ "> tick 9\nserver tick 9\n> tick 1\nzombie at (5.00, 64.00, 5.00) targets nothing\nzombie at (5.00, 64.00, 5.00) walks to (0.50, 63.50, 0.50) at speed 1.15\n",
			"server tick 240\n> tick 100\nserver tick 340");
		// Notes at the use and every 20 ticks, path orders every 10 ticks, until tick 239.
		assertEquals(12, count(output, "particles minecraft:note x6 at (0.50, 64.30, 0.50)"));
		// Walk orders at ticks 10 through 230 in steps of 10 make 23, which adds up only if a
		// single mob, the near zombie, is drawn.
		assertEquals(23, count(output, "walks to"));
		// The targets-nothing line comes once, at the first path order, and not with any of the 22
		// later orders.
		assertEquals(1, count(output, "targets nothing"));
	}

	@Test
	void nokia1100BlindsHostileMobsWithinTwentyBlocksExceptBosses() throws Throwable {
		// The zombie 10 blocks away is in range, the ender dragon is a boss, and the zombie 30
		// blocks away is beyond 20 blocks.
		String output = play(PLAYER, "mob zombie 10 64 0", "mob ender_dragon 0 64 10", "mob zombie 30 64 0", "hold nokiaphone:nokia_1100", "use", "use");
		assertPrints(output, "effect minecraft:night_vision for 3600 ticks, amplifier 0, on player",
			"effect minecraft:blindness for 400 ticks, amplifier 0, on zombie at (10.00, 64.00, 0.00)\neffect minecraft:glowing for 100 ticks, amplifier 0, on zombie at (10.00, 64.00, 0.00)\n"
				+ "particles minecraft:end_rod x8 at (0.00, 65.62, 0.00)",
			"particles minecraft:electric_spark x18 at (0.00, 65.62, 0.00)", "sound nokiaphone:nokia_1100_flashlight at (0.00, 64.00, 0.00), PLAYERS, volume 0.5",
			"overlay: Flashlight blast!\ncooldown 900 ticks on nokiaphone:nokia_1100 (RARE, stacks to 1)\nresult SUCCESS_SERVER\n> use\nresult FAIL");
		// Three effects in all: night vision on the player plus blindness and glowing on the near
		// zombie, so neither the dragon nor the far zombie is touched.
		assertEquals(3, count(output, "effect minecraft:"), output);
	}

	@Test
	void nokia8110PlaysItsRingtone() throws Throwable {
		assertPrints(play(PLAYER, "hold nokiaphone:nokia_8110", "use", "use"), "sound nokiaphone:nokia_8110_ringtone at (0.00, 64.00, 0.00), PLAYERS, volume 1.0",
			"cooldown 900 ticks on nokiaphone:nokia_8110 (RARE, stacks to 1)\nresult SUCCESS_SERVER\n> use\nresult FAIL");
	}

	@Test
	void phoneSoundsSliderIsSavedAndScalesOnlyThePhonesSounds() throws Throwable {
		// 0.456 is shown rounded as 46% but is saved to the file as given.
		assertPrints(play("options", "option options.nokiaphone.phone_sounds 0.456"), "option Phone Sounds: 100%", "option Phone Sounds: 46%");
		assertTrue(Files.readString(CONFIG).contains("volume=0.456"));
		// A new run loads the saved 0.456: the flashlight sound, computed at 0.5, plays at 0.228,
		// the stone sound stays at 1.0, and a setting of 0 shows as Muted.
		assertPrints(play("options", "hold nokiaphone:nokia_1100", "use", "block 0 70 0", "option options.nokiaphone.phone_sounds 0"),
			"option Phone Sounds: 46%", "client plays nokiaphone:nokia_1100_flashlight at volume 0.228",
			"client plays minecraft:block.stone.place at volume 1.0", "option Phone Sounds: Muted");
	}

	@Test
	void unreadableSettingsGiveFullVolumeWithAWarning() throws Throwable {
		// Created in case no earlier run made the folder, since clearConfig deletes only the file.
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "volume=abc");
		// A value that is not a number logs a warning and falls back to full volume, and the start
		// does not fail.
		assertPrints(play("options"), "Could not load Nokia Phone sound settings", "option Phone Sounds: 100%");
	}

	private static String play(String... commands) throws Throwable {
		InputStream in = System.in;
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
		// Commands are joined with newlines so each one is read as its own line, and the stream
		// ends after the last one.
		System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
		System.setOut(capture);
		// Errors go into the same capture, so logged warnings such as the settings one can be
		// checked.
		System.setErr(capture);
		try {
			Launcher.main(new String[0]);
		} finally {
			// Restored in finally so a failing launch does not leave later tests writing into this
			// capture.
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static void assertPrints(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), () -> "missing: " + part + "\nin:\n" + output);
		}
	}

	private static int count(String output, String part) {
		// Limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// occurrences even at the end: "a-b-" split on "-" gives three pieces, so two.
		// Pattern.quote makes dots and brackets literal.
		return output.split(Pattern.quote(part), -1).length - 1;
	}
}
