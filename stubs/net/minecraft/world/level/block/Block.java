// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public record Block(String name, TagKey... tags) {
    public static final Block AIR = new Block("air");
}
