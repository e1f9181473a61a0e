// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final GameMode gameMode = new GameMode();
    private final LevelAccessor level;

    public ServerPlayer(LevelAccessor level) {
        this.level = level;
    }

    public class GameMode {
        /**
         * Ignores cancellation and creative mode, unlike Minecraft; it always wears the held item
         * by one.
         */
        public void destroyBlock(BlockPos pos) {
            NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, ServerPlayer.this));
            getMainHandItem().durability--;
            level.blocks.remove(pos);
        }
    }
}
