// Stand-in for Cloth Config's settings screen: its parent, title and categories, and the save that
// hands every entry's value to its consumer and then runs the saving runnable. Nothing is drawn.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	public final class_437 parent;
	public final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	public void saveAll() {
		categories.forEach(category -> category.entries.forEach(entry -> entry.save()));
		savingRunnable.run();
	}

	@Override
	public String toString() {
		return title.string() + " over " + parent + ", " + categories.stream().map(category -> category.name.string() + " " + category.entries).toList();
	}
}
