// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, applies the mods' mixin configs through the
// real Mixin, loads the game and the mods through Mixin's transformer, calls the "main" entrypoints and
// hands over to the game's main.
package net.fabricmc.loader.impl.launch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
	// The loader, Mixin and the libraries stay with the parent; the game and the mods go through Mixin.
	private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
		"org.objectweb.", "org.slf4j.", "com.google.", "net.fabricmc.loader.impl.", "net.fabricmc.api.");
	private static final List<JsonObject> MODS = new ArrayList<>();
	// Mixin can be brought up and make its transformer only once per JVM.
	private static IMixinTransformer transformer;

	public static void main(String[] args) throws Throwable {
		start();
		GameClassLoader loader = new GameClassLoader();
		GameMixinService.gameLoader = loader;
		for (JsonObject mod : MODS) {
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
				((ModInitializer) loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
			}
		}
		try {
			loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException exception) {
			throw exception.getCause();
		}
	}

	private static synchronized void start() throws IOException {
		if (transformer != null) {
			return;
		}
		Gson gson = new Gson();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				MODS.add(gson.fromJson(reader, JsonObject.class));
			}
		}
		MixinBootstrap.init();
		for (JsonObject mod : MODS) {
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		// Single player runs the client, so client mixins apply too.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		GameMixinService service = (GameMixinService) MixinService.getService();
		service.enterDefaultPhase();
		transformer = service.createTransformer();
	}

	private static final class GameClassLoader extends ClassLoader {
		private GameClassLoader() {
			super(Launcher.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (PARENT_FIRST.stream().anyMatch(name::startsWith)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
				byte[] bytes = GameMixinService.classBytes(name);
				// A class missing from the class path may be one Mixin generates for a mixin's lambdas.
				bytes = bytes == null ? transformer.generateClass(environment, name) : transformer.transformClass(environment, name, bytes);
				if (bytes == null) {
					return super.loadClass(name, resolve);
				}
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}
}
