/*
 * Starts MineAll by hand, as the loader would: it builds a mod bus, runs the mod's constructor,
 * puts its EventBusSubscriber classes on their buses, then posts the setup, payload and key
 * mapping events. main fills a small level, breaks one block per column through the player's game
 * mode and prints what remains after each break. press feeds one key click through a client tick.
 */
package com.example.examplemod;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.lwjgl.glfw.GLFW;

// Loads MineAll as NeoForge does on a client, then mines a small world.
public class Example {
    public static final Block ORE = new Block("iron_ore", Tags.Blocks.ORES);
    public static final Block LOG = new Block("oak_log", BlockTags.LOGS);

    public static void load() {
        var modBus = BusBuilder.builder().build();
        new MineAll(modBus, new ModContainer());
        // Each annotated nested class goes to the mod bus when its bus is MOD, and to the game bus
        // otherwise.
        for (Class<?> nested : MineAll.class.getDeclaredClasses()) {
            var subscriber = nested.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(nested);
        }
        modBus.post(new FMLCommonSetupEvent());
        // Payload handlers must be registered before any sendToServer looks them up, and key
        // mappings before press, since KeyMapping.click drops keys that have no mapping.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    public static void press(int key) {
        // A click only counts on a registered key; the tick lets game-bus listeners consume it.
        KeyMapping.click(key);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static void main(String[] args) {
        load();
        var level = new LevelAccessor();
        for (int y = 0; y < 3; y++) {
            // Two columns three high: ore at x=0 and logs at x=5.
            level.blocks.put(new BlockPos(0, y, 0), new BlockState(ORE));
            level.blocks.put(new BlockPos(5, y, 0), new BlockState(LOG));
        }
        level.blocks.put(new BlockPos(1, 0, 0), new BlockState(new Block("stone")));
        var player = new ServerPlayer(level);
        player.mainHand = new ItemStack(new DiggerItem(), 250);
        // Payloads sent to the server are handled for this player.
        PacketDistributor.connectedPlayer = player;
        for (int x : new int[] {0, 5}) {
            player.gameMode.destroyBlock(new BlockPos(x, 0, 0));
            level.blocks.forEach((pos, state) -> System.out.println("Left after breaking x=" + x + ": " + state.getBlock().name() + " at " + pos));
        }
        press(GLFW.GLFW_KEY_V);
    }
}
