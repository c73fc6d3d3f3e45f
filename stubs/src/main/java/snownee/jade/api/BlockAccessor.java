// Stand-in for Jade's BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public interface BlockAccessor extends Accessor<BlockHitResult> {
    BlockPos getPosition();
}
