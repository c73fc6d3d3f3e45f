package games.brennan.dungeontrain.client.credits;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/** The current user's Discord link, as last fetched from the community-link service. */
public final class DiscordAccountState {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Null until a fetch completes. */
    @Nullable
    private static volatile CommunityLinkClient.Status status;

    private DiscordAccountState() {
    }

    @Nullable
    public static CommunityLinkClient.Status status() {
        return status;
    }

    /**
     * Fetches the user's status in the background, stores it and runs {@code onDone} on the client
     * thread; a failed fetch keeps the previous status.
     */
    public static void refresh(Runnable onDone) {
        Minecraft mc = Minecraft.getInstance();
        CommunityLinkClient.status(mc.getUser().getProfileId()).whenComplete((fetched, error) -> {
            if (error != null) {
                LOGGER.warn("[DungeonTrain] discord: link status fetch failed", error);
            } else if (fetched != null) {
                status = fetched;
                mc.execute(onDone);
            }
        });
    }
}
