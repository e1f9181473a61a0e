// Minecraft stand-in.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    public int durability;

    public ItemStack(Item item, int durability) {
        this.item = item;
        this.durability = durability;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Empty at zero durability; Minecraft checks count and air instead.
     */
    public boolean isEmpty() {
        return durability <= 0;
    }
}
