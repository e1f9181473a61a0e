/*
 * Breaks whole veins of ores and connected logs when a survival player mines one with a digging
 * tool. A client key sends an empty toggle packet on each press, and the server flips that
 * player's flag in playerStates. The break handler reads the flag and runs a breadth-first flood
 * fill over the six neighbours of each block. While the fill runs, activeMineAllPlayers marks the
 * player, so any break event raised by the handler's own breaks returns at once.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

@Mod(MineAll.MODID)
public class MineAll {
    public static final String MODID = "mineall";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Per-player on/off flag keyed by UUID; a missing entry counts as on in both the toggle
     * handler and the break handler.
     */
    public static final Map<UUID, Boolean> playerStates = new HashMap<>();

    /**
     * Players whose vein break is in progress, used as a re-entry guard for onBlockBreak.
     */
    private static final Set<UUID> activeMineAllPlayers = new HashSet<>();

    public MineAll(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerPayloads);
        NeoForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    private void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Registers under protocol version "1"; the payload only travels from client to server.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                TogglePayload.TYPE,
                TogglePayload.STREAM_CODEC,
                (payload, context) -> {
                    // Work is queued onto the main server thread, so the map is changed on the
                    // same thread that handles block breaks.
                    context.enqueueWork(() -> {
                        if (context.player() instanceof ServerPlayer player) {
                            UUID uuid = player.getUUID();
                            // With no entry, currentState is true, so the first press stores false
                            // and shows "OFF"; a second press stores true and shows "ON".
                            boolean currentState = playerStates.getOrDefault(uuid, true);
                            playerStates.put(uuid, !currentState);
                            String statusText = !currentState ? "ON" : "OFF";
                            // The true flag shows the text above the hotbar instead of in chat.
                            player.displayClientMessage(Component.literal("MineAll: " + statusText), true);
                        }
                    });
                }
        );
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // A null player can't be checked for tools or state; creative players get no vein mining.
        if (player == null || player.isCreative()) return;

        UUID playerId = player.getUUID();
        if (activeMineAllPlayers.contains(playerId)) return;

        // Default ON, check if player turned it OFF
        if (!playerStates.getOrDefault(playerId, true)) return;

        // Must hold a Tool (Pickaxe/Axe/etc)
        if (!(player.getMainHandItem().getItem() instanceof DiggerItem)) return;

        BlockState targetState = event.getState();

        // Ores and Logs only
        boolean isOre = targetState.is(Tags.Blocks.ORES);
        // The original block's type is the match target for every neighbour, so the fill never
        // spreads to a different block.
        boolean isLog = targetState.is(BlockTags.LOGS);
        if (!isOre && !isLog) return;

        BlockPos startPos = event.getPos();
        LevelAccessor level = event.getLevel();

        List<BlockPos> toVisit = new ArrayList<>();
        List<BlockPos> visited = new ArrayList<>();

        // The start block is seeded as visited but never broken in the loop, because the event
        // itself is already breaking it.
        toVisit.add(startPos);
        visited.add(startPos);

        // The cap counts only extra blocks, so one event removes at most 513 blocks including the
        // origin; any positions still queued are dropped.
        int maxBlocks = 512;
        int brokenCount = 0;

        activeMineAllPlayers.add(playerId);

        try {
            while (!toVisit.isEmpty() && brokenCount < maxBlocks) {
                // Taking from the front of the list makes the search breadth-first, so the nearest
                // blocks go first when the cap cuts it short.
                BlockPos currentPos = toVisit.remove(0);

                if (!currentPos.equals(startPos)) {
                    // Break normally so drops happen and durability is damaged
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.gameMode.destroyBlock(currentPos);
                    } else {
                        // Without a ServerPlayer the block is removed with no drops.
                        level.destroyBlock(currentPos, false, player);
                    }
                    brokenCount++;

                    // Stop if tool broke
                    if (player.getMainHandItem().isEmpty()) {
                        break;
                    }
                }

                for (Direction dir : Direction.values()) {
                    BlockPos neighborPos = currentPos.relative(dir);
                    // Positions are marked visited when queued, not when broken, so none is queued
                    // twice; both lists use linear scans.
                    if (!visited.contains(neighborPos)) {
                        BlockState neighborState = level.getBlockState(neighborPos);
                        // Vein check: Must match the specific block type (oak_log != birch_log)
                        if (neighborState.getBlock() == targetState.getBlock()) {
                            toVisit.add(neighborPos);
                            visited.add(neighborPos);
                        }
                    }
                }
            }
        } finally {
            // Clearing the guard in finally keeps an exception from leaving the player permanently
            // blocked from vein mining.
            activeMineAllPlayers.remove(playerId);
        }
    }

    public record TogglePayload() implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<TogglePayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(MODID, "toggle"));
        /**
         * The payload has no fields, so the unit codec writes nothing and decodes to this one
         * instance.
         */
        public static final StreamCodec<FriendlyByteBuf, TogglePayload> STREAM_CODEC = StreamCodec.unit(new TogglePayload());

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Default key V, shown under the "MineAll" category in the controls screen.
         */
        public static final KeyMapping TOGGLE_KEY = new KeyMapping(
                "MineAll ON/OFF",
                GLFW.GLFW_KEY_V,
                "MineAll"
        );

        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(TOGGLE_KEY);
        }
    }

    // Sends a toggle packet to the server each time the key is pressed
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // consumeClick is drained in a loop, so several presses buffered within one tick each
            // send a packet and each flips the state.
            while (ClientModEvents.TOGGLE_KEY.consumeClick()) {
                PacketDistributor.sendToServer(new TogglePayload());
            }
        }
    }
}
