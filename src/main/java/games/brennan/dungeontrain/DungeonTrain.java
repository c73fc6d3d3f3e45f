/*
 * Registers two client config specs on the mod container, one for the live feed and one for
 * display, each under its own TOML file name so they load and reload separately.
 */
package games.brennan.dungeontrain;

import games.brennan.dungeontrain.config.ClientDisplayConfig;
import games.brennan.dungeontrain.config.LiveFeedClientConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/** The mod's entry point: registers the client configs, each in its own file. */
@Mod("dungeontrain")
public final class DungeonTrain {

    public DungeonTrain(IEventBus modBus, ModContainer container) {
        // These file names must match the ones StreamNameTagTest writes under config.
        container.registerConfig(ModConfig.Type.CLIENT, LiveFeedClientConfig.SPEC,
                "dungeontrain-live-feed-client.toml");
        container.registerConfig(ModConfig.Type.CLIENT, ClientDisplayConfig.SPEC,
                "dungeontrain-display-client.toml");
    }
}
