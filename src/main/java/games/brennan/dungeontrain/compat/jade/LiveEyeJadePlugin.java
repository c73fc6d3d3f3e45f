package games.brennan.dungeontrain.compat.jade;

import games.brennan.dungeontrain.event.LiveEyeContainerEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade compatibility plugin.
 *
 * <p>The server half registers {@link LiveEyeProvider} as a Jade data
 * provider for block entities extending {@link BaseContainerBlockEntity}
 * and for the decorated pot; whenever Jade requests server data for such a
 * block, the looking player is reported to
 * {@link LiveEyeContainerEvents#see}. The client half registers
 * {@link LiveEyeJadeClient} as an after-render callback.
 */
@WailaPlugin("dungeontrain")
public final class LiveEyeJadePlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        // This one registration covers every subclass of BaseContainerBlockEntity.
        registration.registerBlockDataProvider(LiveEyeProvider.INSTANCE, BaseContainerBlockEntity.class);
        // The decorated pot needs its own registration because it does not extend
        // BaseContainerBlockEntity.
        registration.registerBlockDataProvider(LiveEyeProvider.INSTANCE, DecoratedPotBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.addAfterRenderCallback(LiveEyeJadeClient.INSTANCE);
    }

    /**
     * One shared instance serves both registrations. It only records who is looking and adds
     * nothing to the tooltip data.
     */
    enum LiveEyeProvider implements IServerDataProvider<BlockAccessor> {
        INSTANCE;

        private static final ResourceLocation UID =
                ResourceLocation.fromNamespaceAndPath("dungeontrain", "live_eye_resolve");

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            // Both guards skip the report unless the accessor has a ServerPlayer and a
            // ServerLevel, the types that see takes.
            if (!(accessor.getPlayer() instanceof ServerPlayer player)) return;
            if (!(accessor.getLevel() instanceof ServerLevel level)) return;
            // Records that this player is looking at the container at this position;
            // no data is written to the tooltip.
            LiveEyeContainerEvents.see(player, level, accessor.getPosition());
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }

        @Override
        public int getDefaultPriority() {
            return -1000;
        }
    }

}
