// Stand-in for Cloth Config's field builders: a label, a seed value and a save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class FieldBuilder<T> {
	private final class_2561 label;
	private final T value;
	private Consumer<T> saveConsumer = value -> {
	};

	FieldBuilder(class_2561 label, T value) {
		this.label = label;
		this.value = value;
	}

	public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return new AbstractConfigListEntry<>(label, value, saveConsumer);
	}
}
