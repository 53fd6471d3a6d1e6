// Stand-in for Minecraft's Component: a translatable text, resolved from the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record Component(String key, Object... args) {
	/**
	 * Only en_us is read, once when the class loads, while the game uses the chosen language and
	 * reloads it with resource packs.
	 */
	private static final Map<String, String> LANGUAGE = loadLanguage();

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	// A missing key shows the key itself, as the game does.
	public String getString() {
		Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		// String.format throws on a malformed pattern or too few arguments, while the game shows
		// the raw text.
		return String.format(LANGUAGE.getOrDefault(key, key), resolved);
	}

	// The game's own strings first, then each loaded mod's.
	private static Map<String, String> loadLanguage() {
		Gson gson = new Gson();
		ClassLoader loader = Component.class.getClassLoader();
		Map<String, String> language = new HashMap<>();
		try {
			List<String> namespaces = new ArrayList<>(List.of("minecraft"));
			for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
				namespaces.add(read(gson, mod).get("id").getAsString());
			}
			for (String namespace : namespaces) {
				URL lang = loader.getResource("assets/" + namespace + "/lang/en_us.json");
				if (lang != null) {
					read(gson, lang).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		return language;
	}

	private static JsonObject read(Gson gson, URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, JsonObject.class);
		}
	}
}
