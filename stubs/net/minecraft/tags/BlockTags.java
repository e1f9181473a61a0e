// Minecraft stand-in.
package net.minecraft.tags;

public class BlockTags {
    public static final TagKey LOGS = new TagKey("minecraft:logs");
}
