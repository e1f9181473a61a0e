// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class LevelAccessor {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, new BlockState(Block.AIR));
    }

    /**
     * Ignores drop and player; Minecraft may drop items.
     */
    public void destroyBlock(BlockPos pos, boolean drop, Player player) {
        blocks.remove(pos);
    }
}
