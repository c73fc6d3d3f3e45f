// Stand-in for NeoForge's RenderFrameEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class RenderFrameEvent extends Event {
    /**
     * Carries no partial tick here, unlike NeoForge's frame events.
     */
    public static class Post extends RenderFrameEvent {
    }
}
