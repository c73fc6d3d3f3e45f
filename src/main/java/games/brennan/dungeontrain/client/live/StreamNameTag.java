package games.brennan.dungeontrain.client.live;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;

import games.brennan.dungeontrain.client.credits.CommunityLinkClient;
import games.brennan.dungeontrain.client.credits.DiscordAccountState;
import games.brennan.dungeontrain.config.ClientDisplayConfig;
import games.brennan.dungeontrain.config.LiveFeedClientConfig;
import games.brennan.dungeontrain.config.LiveFeedClientConfig.NameTag;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * Draws the live-stream name tag top-centre into a frame's own {@link RenderTarget}, using a
 * fresh top-left-origin orthographic projection over that target: a black-bordered white pill
 * with a pulsing green dot and the label beside it.
 */
@EventBusSubscriber(modid = "dungeontrain", value = Dist.CLIENT)
public final class StreamNameTag {

    /** Top margin of the tag, in GUI pixels. */
    static final int TOP_OFFSET = 4;

    /** Translation key of the tag label. */
    static final String LABEL_KEY = "gui.dungeontrain.live.name_tag";

    /** Translation key used when live chat is off or kid mode is on. */
    static final String LABEL_CHAT_OFF_KEY = "gui.dungeontrain.live.name_tag.chat_off";

    /** Label text colour. */
    static final int TEXT = 0xFF000000;
    /** The tag's inner fill. */
    static final int PILL = 0xFFFFFFFF;
    /** The black layer giving the white tag its edge. */
    static final int OUTLINE = 0xFF000000;
    /** Green of the dot, pulsed in alpha. */
    static final int DOT_RGB = 0x22C55E;

    // Tag geometry in GUI pixels, multiplied by the frame's scale when drawn.
    static final int PAD_X = 6;
    static final int PAD_Y = 3;
    static final int GLYPH_H = 8;
    static final int DOT_SIZE = 5;
    static final int DOT_GAP = 4;

    /** Period of the dot's pulse (ms). */
    static final long PULSE_MS = 1200L;

    /** Floor of the pulse — the dot never dims to invisible. */
    static final double PULSE_MIN = 0.35;

    /** Ticks a built label is reused before it is rebuilt. */
    static final int LABEL_REFRESH_TICKS = 20;

    /** Client ticks observed — the freshness stamp for the cached label. */
    private static int ticks;

    /** Tick the cached label was built at; MIN forces the first build to run. */
    private static int labelTick = Integer.MIN_VALUE;

    /** Last built label — reused across frames. */
    @Nullable
    private static Component cachedLabel;

    /**
     * Built on first draw and reused; it draws through the client's shared buffer source, so
     * flush() must run before the target is switched back.
     */
    @Nullable
    private static GuiGraphics graphics;
    /**
     * Reused matrices so no per-frame allocation; set() copies the current projection's values in,
     * so the restore uses what was active before the draw.
     */
    private static final Matrix4f SAVED_PROJECTION = new Matrix4f();
    private static final Matrix4f TAG_PROJECTION = new Matrix4f();

    private StreamNameTag() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The counter may wrap past Integer.MAX_VALUE; labelStale's last clause turns that wrap
        // into a rebuild.
        ticks++;
    }

    /**
     * True when no label was built yet, the cached label is {@link #LABEL_REFRESH_TICKS} or more
     * ticks old, or the stamp is from a later tick than now.
     */
    static boolean labelStale(int readTick, int nowTick) {
        // MIN_VALUE is the "never built" and "forced" sentinel. The last clause also catches a
        // stamp ahead of the counter, as after a wrap. Example: readTick 100, nowTick 120 gives
        // 20, which is stale.
        return readTick == Integer.MIN_VALUE
                || nowTick - readTick >= LABEL_REFRESH_TICKS
                || nowTick < readTick;
    }

    /**
     * The label the mode, live chat and kid mode currently ask for, or null when there is no
     * name to show; cached for {@link #LABEL_REFRESH_TICKS} ticks.
     */
    @Nullable
    private static Component label() {
        // Rebuilds at most once per LABEL_REFRESH_TICKS unless prepare() resets the stamp, so
        // config and Discord lookups don't run every frame.
        if (labelStale(labelTick, ticks)) {
            String name = currentText();
            cachedLabel = name.isEmpty() ? null
                    : label(name, chatOff(LiveFeedClientConfig.liveChat(),
                            ClientDisplayConfig.isKidMode()));
            // Stamped even when the label is null, so an empty name is not re-resolved on every
            // frame.
            labelTick = ticks;
        }
        return cachedLabel;
    }

    /** Kid mode forces {@link NameTag#NONE}; otherwise the chosen tag applies. */
    public static NameTag effective(NameTag chosen, boolean kid) {
        return kid ? NameTag.NONE : chosen;
    }

    /**
     * Resolve the tag's name text: Discord yields no name (not the Minecraft name) when the
     * viewer isn't linked, and both names are stripped of surrounding whitespace.
     */
    public static String text(NameTag tag, String minecraftName, boolean discordLinked,
                              @Nullable String discordName) {
        return switch (tag) {
            case MINECRAFT -> minecraftName == null ? "" : minecraftName.strip();
            case DISCORD -> discordLinked && discordName != null ? discordName.strip() : "";
            case NONE -> "";
        };
    }

    /**
     * The tag's current name text end to end: effective mode → Minecraft or Discord name →
     * stripped value. Empty means nothing draws.
     */
    static String currentText() {
        NameTag tag = effective(LiveFeedClientConfig.streamNameTag(),
                ClientDisplayConfig.isKidMode());
        if (tag == NameTag.NONE) {
            return "";
        }
        CommunityLinkClient.Status discord = DiscordAccountState.status();
        return text(tag, Minecraft.getInstance().getUser().getName(),
                discord != null && discord.linked(),
                discord == null ? null : discord.discordName());
    }

    /**
     * Requests a Discord status refresh when the effective tag is Discord, and forces the label
     * to be rebuilt (again once the refresh completes).
     */
    static void prepare() {
        if (effective(LiveFeedClientConfig.streamNameTag(),
                ClientDisplayConfig.isKidMode()) == NameTag.DISCORD) {
            // The callback resets the stamp again, so the Discord name shows as soon as the
            // refresh completes rather than up to a refresh period later.
            DiscordAccountState.refresh(() -> labelTick = Integer.MIN_VALUE);
        }
        // Reset whatever the mode is, so a changed tag or chat setting shows on the next draw.
        labelTick = Integer.MIN_VALUE;
    }

    /**
     * Draws the tag into the frame's {@code target}, scaled to the target's width, then restores
     * the projection, model-view matrix and main render target.
     */
    static void drawInto(RenderTarget target) {
        Component label = label();
        if (label == null) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        RenderTarget main = mc.getMainRenderTarget();
        // Guards the division in the scale below.
        if (main == null || main.width <= 0) {
            return;
        }
        int w = target.width;
        int h = target.height;
        // Target pixels per GUI pixel. Example: GUI scale 2, main width 1920 and target width 960
        // give scale 1.
        float scale = (float) (mc.getWindow().getGuiScale() * w / main.width);
        if (scale <= 0F) {
            return;
        }
        // Saved before anything changes, because the finally block restores from these.
        Matrix4f savedProjection = SAVED_PROJECTION.set(RenderSystem.getProjectionMatrix());
        VertexSorting savedSorting = RenderSystem.getVertexSorting();
        Matrix4fStack modelView = RenderSystem.getModelViewStack();
        modelView.pushMatrix();
        try {
            // Top-left-origin screen space over the whole target (y down from the frame top).
            RenderSystem.setProjectionMatrix(TAG_PROJECTION.setOrtho(0F, w, h, 0F, 1000F,
                    ClientHooks.getGuiFarPlane()), VertexSorting.ORTHOGRAPHIC_Z);
            // Shifts depth so GUI-layer z values fall between the ortho near plane (1000) and the
            // GUI far plane.
            modelView.translation(0F, 0F, 10_000F - ClientHooks.getGuiFarPlane());
            RenderSystem.applyModelViewMatrix();
            // Draws go to the frame's target instead of the screen; true also sets the viewport to
            // that target's size.
            target.bindWrite(true);
            if (graphics == null) {
                graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
            }
            draw(graphics, mc.font, label, w, scale);
            // Flushes while the frame target is still bound; flushing after the restore would put
            // the batched quads on the main target.
            graphics.flush();
        } finally {
            // Restores run even if drawing throws, so the rest of the frame is not left with this
            // projection or target.
            modelView.popMatrix();
            RenderSystem.applyModelViewMatrix();
            RenderSystem.setProjectionMatrix(savedProjection, savedSorting);
            main.bindWrite(true);
        }
    }

    /**
     * Black pill, then the inset white pill, a pulsing green dot, and the label beside the dot.
     * Sizes are in target pixels: GUI sizes multiplied by {@code scale}.
     */
    private static void draw(GuiGraphics graphics, Font font, Component label, int targetW,
                             float scale) {
        // Width without the trailing spacing pixel.
        int textW = font.width(label) - 1;
        // Example: scale 1, label width 40 gives groupW 5 + 4 + 40 = 49, pillW 61 and pillH (8 +
        // 6) = 14.
        float groupW = (DOT_SIZE + DOT_GAP + textW) * scale;
        int pillW = Math.round(groupW + 2 * PAD_X * scale);
        int pillH = Math.round((GLYPH_H + 2 * PAD_Y) * scale);
        // Integer centring; an odd leftover pixel goes to the right side.
        int pillX = (targetW - pillW) / 2;

        // The tag's span in GUI coordinates; StreamTagObstruction moves it below any reported
        // overlay that overlaps it.
        float guiCentre = targetW / scale / 2F;
        float guiHalfW = pillW / scale / 2F;
        float guiTop = StreamTagObstruction.top(guiCentre - guiHalfW, guiCentre + guiHalfW,
                TOP_OFFSET, System.currentTimeMillis());
        int pillY = Math.round(guiTop * scale);
        // At least one target pixel, so the outline stays visible when scale is below 1.
        int line = Math.max(1, Math.round(1F * scale));

        pill(graphics, pillX, pillY, pillW, pillH, OUTLINE);
        // Inset by the line width on every side; the black pill left showing forms the outline.
        pill(graphics, pillX + line, pillY + line, pillW - 2 * line, pillH - 2 * line, PILL);

        // Kept as a float so the label's position is not rounded; only the dot is snapped to
        // pixels.
        float groupX = (targetW - groupW) / 2F;
        int dot = Math.round(DOT_SIZE * scale);
        int dotY = pillY + (pillH - dot) / 2;
        pill(graphics, Math.round(groupX), dotY, dot, dot,
                dotColor(System.currentTimeMillis()));

        graphics.pose().pushPose();
        graphics.pose().translate(groupX + (DOT_SIZE + DOT_GAP) * scale, pillY + PAD_Y * scale, 0F);
        // Drawn at 0,0 after scaling, so the glyphs match the other sizes. PAD_Y puts them inside
        // the top padding.
        graphics.pose().scale(scale, scale, 1F);
        graphics.drawString(font, label, 0, 0, TEXT, false);
        graphics.pose().popPose();
    }

    /** Composes {@link #LABEL_KEY} (or {@link #LABEL_CHAT_OFF_KEY}) around the bold name. */
    static Component label(String name, boolean chatOff) {
        return Component.translatable(chatOff ? LABEL_CHAT_OFF_KEY : LABEL_KEY,
                Component.literal(name).withStyle(ChatFormatting.BOLD));
    }

    /** True when live chat is off or kid mode is on. */
    static boolean chatOff(boolean liveChat, boolean kid) {
        return !liveChat || kid;
    }

    /** Rounded rect: full-width rows minus a circular arc inset per end row. */
    private static void pill(GuiGraphics graphics, int x, int y, int w, int h, int color) {
        for (int row = 0; row < h; row++) {
            int inset = pillInset(row, h);
            // Filled one row at a time because each row has its own inset.
            graphics.fill(x + inset, y + row, x + w - inset, y + row + 1, color);
        }
    }

    /** The dot's colour, with the pulse level as its alpha. */
    static int dotColor(long nowMs) {
        // Alpha runs from about 89 (0.35 × 255) to 255.
        int alpha = (int) Math.round(dotAlpha(nowMs) * 255.0);
        // DOT_RGB fits in the low 24 bits, so the OR leaves the top byte as the alpha.
        return (alpha << 24) | DOT_RGB;
    }

    /** The pulse level in [{@link #PULSE_MIN}, 1], period {@link #PULSE_MS}. */
    static double dotAlpha(long nowMs) {
        // floorMod keeps the phase in [0, 1) even for negative times.
        double phase = Math.floorMod(nowMs, PULSE_MS) / (double) PULSE_MS;
        // The wave is 1 at phase 0 and 0 at half a period (600 ms). Cosine makes the pulse ease at
        // both ends.
        double wave = (Math.cos(phase * 2.0 * Math.PI) + 1.0) / 2.0;
        return PULSE_MIN + (1.0 - PULSE_MIN) * wave;
    }

    /** Horizontal inset of a rounded-rect body at {@code row} — a circle's inset at a radius
     * of half the pill's height. */
    static int pillInset(int row, int height) {
        // Example: height 14 gives r 7. Row 0 gives dy -6.5 and an inset of 4; row 7 gives dy 0.5
        // and an inset of 0.
        double r = height / 2.0;
        double dy = row + 0.5 - r;
        // Clamped at zero so rounding at the edge rows can never take the root of a negative.
        double half = Math.sqrt(Math.max(0.0, r * r - dy * dy));
        return (int) Math.round(r - half);
    }
}
