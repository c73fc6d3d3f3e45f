// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;

public abstract class BlockEntity {
    private final BlockPos worldPosition;

    protected BlockEntity(BlockPos pos) {
        worldPosition = pos;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }
}
