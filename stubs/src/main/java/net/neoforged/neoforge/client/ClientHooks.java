// Stand-in for NeoForge's ClientHooks.
package net.neoforged.neoforge.client;

public final class ClientHooks {
    private ClientHooks() {
    }

    /**
     * Fixed here, while NeoForge's value grows with open GUI layers.
     */
    public static float getGuiFarPlane() {
        return 21_000F;
    }
}
