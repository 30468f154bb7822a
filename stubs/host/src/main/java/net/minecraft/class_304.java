// Stand-in for Minecraft's key binding: counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/** The bindings that key presses reach. */
	public static final List<class_304> KEYS = new ArrayList<>();

	public final String translationKey;
	public final class_3675.class_307 type;
	public final int code;
	public final String category;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.type = type;
		this.code = code;
		this.category = category;
	}

	/** The host's part: a press of the key with this code. */
	public static void press(int code) {
		KEYS.stream().filter(key -> key.code == code).forEach(key -> key.timesPressed++);
	}

	/** True once per pending press. */
	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}
}
