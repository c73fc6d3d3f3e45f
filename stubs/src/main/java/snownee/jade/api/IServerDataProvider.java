// Stand-in for Jade's IServerDataProvider and IJadeProvider.
package snownee.jade.api;

import net.minecraft.nbt.*;
import net.minecraft.resources.*;

public interface IServerDataProvider<T extends Accessor<?>> {
    void appendServerData(CompoundTag data, T accessor);

    ResourceLocation getUid();

    default int getDefaultPriority() {
        return 0;
    }
}
