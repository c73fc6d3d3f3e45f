// Stand-in for Minecraft's BaseContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;

/**
 * Holds no items in this stub, unlike Minecraft's, which implements Container.
 */
public abstract class BaseContainerBlockEntity extends BlockEntity {
    protected BaseContainerBlockEntity(BlockPos pos) {
        super(pos);
    }
}
