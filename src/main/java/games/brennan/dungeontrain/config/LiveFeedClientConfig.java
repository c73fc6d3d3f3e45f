package games.brennan.dungeontrain.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client settings of the live feed: live chat, and the name that the stream's tag shows. */
public final class LiveFeedClientConfig {

    /** The name the stream's tag shows. */
    public enum NameTag {
        NONE,
        MINECRAFT,
        DISCORD
    }

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue LIVE_CHAT = BUILDER
            .comment("Whether viewers' chat reaches the game while live.")
            .define("liveChat", true);

    private static final ModConfigSpec.EnumValue<NameTag> STREAM_NAME_TAG = BUILDER
            .comment("The name shown on the stream's tag: NONE, MINECRAFT or DISCORD.")
            .defineEnum("streamNameTag", NameTag.MINECRAFT);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private LiveFeedClientConfig() {
    }

    public static boolean liveChat() {
        return LIVE_CHAT.get();
    }

    public static NameTag streamNameTag() {
        return STREAM_NAME_TAG.get();
    }
}
