// Minecraft stand-in.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    public static final Map<Integer, KeyMapping> REGISTERED = new HashMap<>();
    public final int key;
    private int clicks;

    /**
     * Drops name and category, which Minecraft stores.
     */
    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public static void click(int key) {
        KeyMapping mapping = REGISTERED.get(key);
        if (mapping != null) mapping.clicks++;
    }

    public boolean consumeClick() {
        return clicks > 0 && clicks-- > 0;
    }
}
