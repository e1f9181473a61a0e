/*
 * Tests vein mining by laying rows of blocks along x, breaking one through the player's game mode
 * and counting what the level still holds. Example.load runs once for the class, so bus listeners
 * and key mappings are shared by all tests, while each test gets a new level and player. row
 * resets the tool in hand, so any other item has to be set after it.
 */
package com.example.examplemod;

import static com.example.examplemod.Example.ORE;
import static org.junit.Assert.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

public class MineAllTest {
    final LevelAccessor level = new LevelAccessor();
    final ServerPlayer player = new ServerPlayer(level);

    static {
        Example.load();
    }

    // A row of blocks from x = 0, and a pickaxe in hand.
    void row(Block block, int length) {
        for (int x = 0; x < length; x++) level.blocks.put(new BlockPos(x, 0, 0), new BlockState(block));
        player.mainHand = new ItemStack(new DiggerItem(), 1000);
    }

    int breakAt(int x) {
        player.gameMode.destroyBlock(new BlockPos(x, 0, 0));
        return level.blocks.size();
    }

    @Test
    public void breakingOneBlockBreaksItsVeinAndNothingElse() {
        row(ORE, 3);
        // Same tags but a different block: the test expects the three ores to go and only this one
        // to be left.
        level.blocks.put(new BlockPos(0, 1, 0), new BlockState(new Block("gold_ore", ORE.tags())));
        assertEquals(1, breakAt(0));
        level.blocks.clear();
        row(Example.LOG, 4);
        assertEquals(0, breakAt(0));
    }

    @Test
    public void pressingVTurnsMiningOffThenOn() {
        PacketDistributor.connectedPlayer = player;
        // After one press mining is off, so only the struck block goes and 2 are left; the second
        // press turns it on, and the row is cleared.
        Example.press(GLFW.GLFW_KEY_V);
        row(ORE, 3);
        assertEquals(2, breakAt(0));
        Example.press(GLFW.GLFW_KEY_V);
        assertEquals(0, breakAt(1));
    }

    @Test
    public void leavesCreativePlayersOtherItemsAndOtherBlocksAlone() {
        row(ORE, 6);
        player.creative = true;
        assertEquals(5, breakAt(0));
        player.creative = false;
        player.mainHand = new ItemStack(new Item(), 64);
        assertEquals(4, breakAt(1));
        level.blocks.clear();
        row(new Block("stone"), 3);
        assertEquals(2, breakAt(0));
    }

    @Test
    public void stopsAfter512BlocksBesidesTheFirstNearestFirstOrWhenTheToolBreaks() {
        row(ORE, 600);
        // The nearest 512 from x=300 are x=44..556, so 87 remain and x=557 is the first one kept.
        assertEquals(600 - 513, breakAt(300));
        assertEquals(ORE, level.getBlockState(new BlockPos(557, 0, 0)).getBlock());
        level.blocks.clear();
        row(ORE, 10);
        // A durability of three stops the run at four blocks.
        player.mainHand = new ItemStack(new DiggerItem(), 3);
        assertEquals(10 - 4, breakAt(0));
    }
}
