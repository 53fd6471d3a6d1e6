// Stand-in for Minecraft's Registry: entries keyed by id, a second entry under one id refused.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<Registry<T>> key) {
		this.key = key;
	}

	public static <T> T register(Registry<T> registry, Identifier id, T value) {
		if (registry.entries.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Duplicate " + registry.key.location() + " entry " + id);
		}
		// Prints each registration, which the game does not.
		System.out.println("registered " + registry.key.location() + " " + id);
		return value;
	}

	public static <T> T register(Registry<T> registry, ResourceKey<T> key, T value) {
		return register(registry, key.location(), value);
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		return new Holder.Reference<>(ResourceKey.create(registry.key, id), register(registry, id, value));
	}

	/**
	 * A missing id gives null here, while the game's item registry gives its default entry, air.
	 */
	public T getValue(Identifier id) {
		return entries.get(id);
	}

	public Iterable<T> values() {
		return entries.values();
	}
}
