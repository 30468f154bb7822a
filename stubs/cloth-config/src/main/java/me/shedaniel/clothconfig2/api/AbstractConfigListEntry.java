// Stand-in for Cloth Config's list entry: a label and a value that the user edits, handed to the
// save consumer on save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
	public final class_2561 label;
	private T value;
	private final Consumer<T> saveConsumer;

	AbstractConfigListEntry(class_2561 label, T value, Consumer<T> saveConsumer) {
		this.label = label;
		this.value = value;
		this.saveConsumer = saveConsumer;
	}

	public T getValue() {
		return value;
	}

	/** What a user's edit does. */
	public void setValue(T value) {
		this.value = value;
	}

	public void save() {
		saveConsumer.accept(value);
	}

	@Override
	public String toString() {
		return label.string() + " = " + value;
	}
}
