// Stand-in for Cloth Config's entry builder: each start call gives a field builder seeded with the
// value it got.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
	public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
		return new FieldBuilder<>(label, value);
	}

	public FieldBuilder<Long> startLongField(class_2561 label, long value) {
		return new FieldBuilder<>(label, value);
	}

	public FieldBuilder<Double> startDoubleField(class_2561 label, double value) {
		return new FieldBuilder<>(label, value);
	}

	public FieldBuilder<String> startStrField(class_2561 label, String value) {
		return new FieldBuilder<>(label, value);
	}

	public FieldBuilder<Integer> startIntField(class_2561 label, int value) {
		return new FieldBuilder<>(label, value);
	}

	/** value is a 0xRRGGBB colour. */
	public FieldBuilder<Integer> startColorField(class_2561 label, int value) {
		return new FieldBuilder<>(label, value);
	}

	public <T extends Enum<?>> FieldBuilder<T> startEnumSelector(class_2561 label, Class<T> type, T value) {
		return new FieldBuilder<>(label, value);
	}
}
