// NeoForge stand-in.
package net.neoforged.neoforge.common;

import net.minecraft.tags.TagKey;

public class Tags {
    public static class Blocks {
        public static final TagKey ORES = new TagKey("c:ores");
    }
}
