// Stand-in for Minecraft's OptionInstance: a setting with a caption, a label, a value set and an update callback.
package net.minecraft.client;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	private final Component caption;
	private final CaptionBasedToString<T> toString;
	private final ValueSet<T> values;
	private final Consumer<T> onValueUpdate;
	private T value;

	/**
	 * The tooltip argument is dropped in this stub, while the game keeps it for the option's
	 * widget.
	 */
	public OptionInstance(String captionKey, Function<T, Component> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue,
			Consumer<T> onValueUpdate) {
		this.caption = Component.translatable(captionKey);
		this.toString = toString;
		this.values = values;
		this.onValueUpdate = onValueUpdate;
		this.value = initialValue;
	}

	public static <T> Function<T, Component> noTooltip() {
		return value -> null;
	}

	public String captionKey() {
		return caption.key();
	}

	public Component label() {
		return toString.toString(caption, value);
	}

	public T get() {
		return value;
	}

	public void set(T newValue) {
		// An invalid value throws here, while the game logs an error and falls back to the initial
		// value.
		T valid = values.validateValue(newValue).orElseThrow(() -> new IllegalArgumentException("not a valid value: " + newValue));
		if (!valid.equals(value)) {
			value = valid;
			onValueUpdate.accept(valid);
		}
	}

	public interface CaptionBasedToString<T> {
		Component toString(Component caption, T value);
	}

	public interface ValueSet<T> {
		Optional<T> validateValue(T value);
	}

	public enum UnitDouble implements ValueSet<Double> {
		INSTANCE;

		@Override
		public Optional<Double> validateValue(Double value) {
			return value >= 0.0 && value <= 1.0 ? Optional.of(value) : Optional.empty();
		}
	}
}
