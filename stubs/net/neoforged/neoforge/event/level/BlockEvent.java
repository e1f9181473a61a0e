// NeoForge stand-in.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockEvent {
    public static class BreakEvent extends Event {
        private final LevelAccessor level;
        private final BlockPos pos;
        private final Player player;

        public BreakEvent(LevelAccessor level, BlockPos pos, Player player) {
            this.level = level;
            this.pos = pos;
            this.player = player;
        }

        public LevelAccessor getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        /**
         * Reads the level on each call, so it gives air once the block is removed; NeoForge stores
         * the state given when the event is created.
         */
        public BlockState getState() {
            return level.getBlockState(pos);
        }

        public Player getPlayer() {
            return player;
        }
    }
}
