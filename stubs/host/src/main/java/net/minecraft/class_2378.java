// Stand-in for Minecraft's registry: gives the id of a registered value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
	private final Map<T, class_2960> ids = new HashMap<>();
	private final Function<T, class_2960> idOf;

	class_2378(Function<T, class_2960> idOf) {
		this.idOf = idOf;
	}

	T register(T value) {
		ids.put(value, idOf.apply(value));
		return value;
	}

	public class_2960 method_10221(T value) {
		return ids.get(value);
	}
}
