/*
 * Builds a client config with a single boolean, kidMode, default false, read through isKidMode.
 */
package games.brennan.dungeontrain.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client display settings. */
public final class ClientDisplayConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue KID_MODE = BUILDER
            .comment("Kid mode: no name on the stream and live chat off.")
            .define("kidMode", false);

    /**
     * Built after KID_MODE is defined, since build takes only the values defined before it.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientDisplayConfig() {
    }

    public static boolean isKidMode() {
        return KID_MODE.get();
    }
}
