// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    public boolean creative;
    public ItemStack mainHand;

    public UUID getUUID() {
        return uuid;
    }

    public boolean isCreative() {
        return creative;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    /**
     * Prints to stdout and ignores actionBar, unlike Minecraft's on-screen message.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println(message.getString());
    }
}
