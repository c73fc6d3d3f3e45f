// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.*;
import com.mojang.blaze3d.platform.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.*;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public Screen screen;
    private final User user;
    private final Window window;
    private final RenderTarget mainRenderTarget;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(User user, Window window, RenderTarget mainRenderTarget) {
        this.user = user;
        this.window = window;
        this.mainRenderTarget = mainRenderTarget;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /** Queues the task for the client thread, which runs it on its next tick. */
    public void execute(Runnable task) {
        // Always queues, even on the client thread, where Minecraft runs the task at once.
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
