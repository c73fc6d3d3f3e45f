package games.brennan.dungeontrain.client.live;

import org.jetbrains.annotations.Nullable;

/**
 * Places the stream name tag below the newest reported obstruction that overlaps it.
 *
 * <p>Moving down is immediate. After moving down the tag holds for {@link #LINGER_MS}, then
 * rises back toward its target at {@link #RISE_PX_PER_MS}, each frame's step clamped to
 * {@link #MAX_STEP_MS} of time.
 */
public final class StreamTagObstruction {

    /** Gap, in GUI pixels, kept between an overlapping obstruction's bottom and the tag. */
    static final int GAP = 3;
    /** Reports older than this are treated as gone — no explicit clear is needed. */
    static final long FRESH_MS = 250L;
    /** Hold time after moving down before the tag may rise again. */
    static final long LINGER_MS = 1500L;
    /** Rise speed, in GUI pixels per ms. */
    static final float RISE_PX_PER_MS = 0.15f;
    /** Longest time step counted for one frame's rise, so a stall doesn't jump the tag. */
    static final long MAX_STEP_MS = 100L;

    /** One report: the obstruction's horizontal span and bottom, and when it was reported. */
    record Box(int left, int right, int bottom, long atMs) {}

    /** The placement's entire memory: where the tag top sits and until when it holds there. */
    record Placement(float top, long holdUntilMs, long atMs) {}

    /**
     * Only the newest report is kept; a report from any source replaces the previous one.
     */
    @Nullable
    private static Box box;
    @Nullable
    private static Placement placement;

    private StreamTagObstruction() {
    }

    /** Stores the newest report; {@link #top} decides whether it still matters. */
    public static void report(int left, int right, int bottom, long nowMs) {
        box = new Box(left, right, bottom, nowMs);
    }

    /** The tag's current top Y for a label spanning {@code [pillLeft, pillRight]}. */
    static float top(float pillLeft, float pillRight, int base, long nowMs) {
        // Runs once per drawn frame. After the first call the placement is never null, and the
        // rise step is timed from the previous call.
        placement = next(placement, target(box, pillLeft, pillRight, base, nowMs), nowMs);
        return placement.top();
    }

    /**
     * A fresh box whose horizontal span overlaps the label pushes the target below it by
     * {@link #GAP}; otherwise the target is {@code base}.
     */
    static float target(@Nullable Box box, float pillLeft, float pillRight, int base, long nowMs) {
        // A stamp in the future counts as stale, like an old one.
        if (box == null || nowMs - box.atMs() > FRESH_MS || nowMs < box.atMs()) {
            return base;
        }
        // Strict comparisons, so spans that only touch edges do not overlap.
        boolean overlaps = box.left() < pillRight && box.right() > pillLeft;
        // Never above base, so a short obstruction cannot lift the tag over its normal margin.
        return overlaps ? Math.max(base, box.bottom() + GAP) : base;
    }

    /**
     * A target at or below the current top is taken at once and restarts the hold. A target
     * above it is held until the hold ends, then approached at the rise speed, never past it.
     */
    static Placement next(@Nullable Placement prev, float target, long nowMs) {
        if (prev == null || target >= prev.top()) {
            // Equal targets also restart the hold, so a steady obstruction keeps the tag down
            // until its reports go stale.
            return new Placement(target, nowMs + LINGER_MS, nowMs);
        }
        if (nowMs < prev.holdUntilMs()) {
            // atMs still advances during the hold, so the first rise step after it is one frame
            // long and not the whole hold.
            return new Placement(prev.top(), prev.holdUntilMs(), nowMs);
        }
        // Example: a 16 ms frame rises 2.4 px. A 500 ms stall is capped at 100 ms, which is 15 px.
        long step = Math.min(MAX_STEP_MS, Math.max(0L, nowMs - prev.atMs()));
        float rise = prev.top() - step * RISE_PX_PER_MS;
        return new Placement(Math.max(target, rise), prev.holdUntilMs(), nowMs);
    }
}
