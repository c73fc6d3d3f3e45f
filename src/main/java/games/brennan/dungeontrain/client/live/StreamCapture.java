package games.brennan.dungeontrain.client.live;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps the stream's frame, the feed's output: after each rendered frame, the main target with the
 * name tag on it. While the open screen may not be streamed, the last frame stays.
 */
@EventBusSubscriber(modid = "dungeontrain", value = Dist.CLIENT)
public final class StreamCapture {

    /** Made when the feed starts, and again when the main target's size changes. */
    @Nullable
    private static RenderTarget frame;

    private StreamCapture() {
    }

    @SubscribeEvent
    public static void onRenderFrame(RenderFrameEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null && !StreamableScreens.shown(mc.screen)) {
            return;
        }
        RenderTarget main = mc.getMainRenderTarget();
        if (frame == null || frame.width != main.width || frame.height != main.height) {
            if (frame == null) {
                StreamNameTag.prepare();
            } else {
                frame.destroyBuffers();
            }
            frame = new TextureTarget(main.width, main.height, false, false);
        }
        frame.bindWrite(true);
        main.blitToScreen(frame.width, frame.height, true);
        // drawInto binds the main target back only when it draws a tag.
        main.bindWrite(true);
        StreamNameTag.drawInto(frame);
    }

    /** A changed config may change the tag's name, label or kid mode. */
    @EventBusSubscriber(modid = "dungeontrain", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class ConfigEvents {

        private ConfigEvents() {
        }

        @SubscribeEvent
        public static void onReloading(ModConfigEvent.Reloading event) {
            StreamNameTag.prepare();
        }
    }
}
