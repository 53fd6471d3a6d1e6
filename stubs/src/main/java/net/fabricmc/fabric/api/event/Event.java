// Stand-in for Fabric API's Event: the handlers registered for one event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private final String name;
	private final List<T> handlers = new ArrayList<>();

	public Event(String name) {
		this.name = name;
	}

	public void register(T handler) {
		handlers.add(handler);
		System.out.println(name + " handler added");
	}

	public List<T> handlers() {
		return handlers;
	}
}
