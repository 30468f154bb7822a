// Stand-in for Minecraft's identifier, equal by value.
package net.minecraft;

public record class_2960(String id) {
}
