// Stand-in for NeoForge's ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.*;

public abstract class ModConfigEvent extends Event {
    /**
     * Carries no config here; NeoForge's event tells which ModConfig reloaded.
     */
    public static class Reloading extends ModConfigEvent {
    }
}
