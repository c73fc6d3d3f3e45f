// Stand-in for Jade's Accessor.
package snownee.jade.api;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public interface Accessor<T> {
    Player getPlayer();

    Level getLevel();
}
