// Stand-in for Minecraft's screen; nothing is drawn.
package net.minecraft;

public class class_437 {
	public final class_2561 title;

	public class_437(class_2561 title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title.string();
	}
}
