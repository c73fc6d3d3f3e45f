// Stand-in for Minecraft's DecoratedPotBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;

/**
 * Stores no item in this stub; Minecraft's decorated pot holds one item stack.
 */
public class DecoratedPotBlockEntity extends BlockEntity {
    public DecoratedPotBlockEntity(BlockPos pos) {
        super(pos);
    }
}
