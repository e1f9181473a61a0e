// NeoForge stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static Player connectedPlayer;

    public static void sendToServer(CustomPacketPayload payload) {
        // Runs the handler at once for connectedPlayer; NeoForge sends a packet.
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(new FriendlyByteBuf(), () -> connectedPlayer);
    }
}
