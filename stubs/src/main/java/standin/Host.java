// Stand-in for the game's launcher, NeoForge's loader and Jade's core: loads the mod, its configs and
// Jade plugins from the classpath, runs client ticks that each render a frame, and runs Jade's calls.
package standin;

import com.google.gson.*;
import com.mojang.blaze3d.pipeline.*;
import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.config.*;
import net.neoforged.neoforge.client.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import org.joml.*;
import snownee.jade.api.*;
import snownee.jade.api.callback.*;
import snownee.jade.api.ui.*;

public final class Host implements IWailaCommonRegistration, IWailaClientRegistration {
    private record Block(Player getPlayer, Level getLevel, BlockPos getPosition) implements BlockAccessor {
    }

    public final Minecraft mc;
    public final IEventBus modBus = BusBuilder.builder().build();
    /** A Jade tooltip drawn on each frame, in GUI pixels. */
    public Rect2i tooltip;
    private final Map<String, String> options = new HashMap<>();
    private final ModContainer container = new ModContainer();
    private final Map<String, String> configText = new HashMap<>();
    private final Map<Class<?>, IServerDataProvider<BlockAccessor>> blockData = new HashMap<>();
    private final List<JadeAfterRenderCallback> afterRender = new ArrayList<>();

    /** Takes the launcher's {@code --name value} options and loads the mod. */
    public Host(String... args) throws Exception {
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i].substring(2), args[i + 1]);
        }
        mc = new Minecraft(new User(option("username", "Player"), UUID.fromString(option("uuid", "0-0-0-0-0"))),
                new Window(Double.parseDouble(option("guiScale", "2"))), new TextureTarget(
                Integer.parseInt(option("width", "854")), Integer.parseInt(option("height", "480")), true, false));
        Path root = Path.of(Host.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        for (Path file : Files.walk(root).toList()) {
            String path = root.relativize(file).toString();
            if (path.endsWith(".class")) {
                load(Class.forName(path.replace(".class", "").replace(File.separatorChar, '.'), false,
                        Host.class.getClassLoader()), root);
            }
        }
        loadConfigs();
    }

    /** Constructs the @Mod class, registers the client's subscribers and hands Jade its plugins. */
    private void load(Class<?> c, Path root) throws Exception {
        Mod mod = c.getAnnotation(Mod.class);
        if (mod != null) {
            MutableComponent.LANGUAGE.putAll(new Gson().fromJson(
                    Files.readString(root.resolve("assets/" + mod.value() + "/lang/en_us.json")), Map.class));
            // Only a constructor taking exactly an event bus and a container is looked up;
            // NeoForge also accepts other parameter lists, such as ones with Dist.
            c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
        if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        if (c.isAnnotationPresent(WailaPlugin.class)) {
            IWailaPlugin plugin = (IWailaPlugin) c.getConstructor().newInstance();
            plugin.register(this);
            plugin.registerClient(this);
        }
    }

    private String option(String name, String otherwise) {
        return options.getOrDefault(name, otherwise);
    }

    /** Loads each config file that is new or changed; reloading a loaded one posts Reloading. */
    private void loadConfigs() throws Exception {
        for (Map.Entry<String, ModConfigSpec> config : container.configs.entrySet()) {
            Path file = Path.of(option("gameDir", "."), "config", config.getKey());
            String text = Files.exists(file) ? Files.readString(file) : "";
            String old = configText.put(config.getKey(), text);
            if (!text.equals(old)) {
                Properties values = new Properties();
                values.load(new StringReader(text));
                config.getValue().acceptConfig(values);
                if (old != null) {
                    modBus.post(new ModConfigEvent.Reloading());
                }
            }
        }
    }

    /** One 50 ms tick: configs, queued tasks and the tick event, then a frame (sky, screen, tooltip). */
    public void tick() throws Exception {
        // Each tick here renders exactly one frame; the game renders frames on their own cadence
        // between its 50 ms ticks.
        Thread.sleep(50);
        loadConfigs();
        mc.runAllTasks();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        mc.getMainRenderTarget().bindWrite(true);
        float w = (float) (mc.getMainRenderTarget().width / mc.getWindow().getGuiScale());
        float h = (float) (mc.getMainRenderTarget().height / mc.getWindow().getGuiScale());
        RenderSystem.setProjectionMatrix(new Matrix4f().setOrtho(0F, w, h, 0F, 1000F, ClientHooks.getGuiFarPlane()),
                VertexSorting.ORTHOGRAPHIC_Z);
        RenderSystem.getModelViewStack().translation(0F, 0F, 10_000F - ClientHooks.getGuiFarPlane());
        RenderSystem.applyModelViewMatrix();
        GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        graphics.fill(0, 0, (int) w + 1, (int) h + 1, 0xFF78A7FF);
        if (mc.screen != null) {
            graphics.fill((int) w / 4, (int) h / 4, (int) w * 3 / 4, (int) h * 3 / 4, 0xFF808080);
        }
        if (tooltip != null) {
            // Jade's tooltip, then its after-render callbacks.
            graphics.fill(tooltip.getX(), tooltip.getY(), tooltip.getX() + tooltip.getWidth(),
                    tooltip.getY() + tooltip.getHeight(), 0xF0100010);
            // The root element and accessor are passed as null, where Jade gives its tooltip's
            // root box and the current accessor.
            afterRender.forEach(callback -> callback.afterRender(null, new TooltipRect(tooltip), graphics, null));
        }
        graphics.flush();
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
    }

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> dataProvider,
                                          Class<? extends BlockEntity> blockEntityClass) {
        blockData.put(blockEntityClass, dataProvider);
    }

    @Override
    public void addAfterRenderCallback(JadeAfterRenderCallback callback) {
        afterRender.add(callback);
    }

    /** A client looks at {@code entity}: each matching server data provider writes, by priority. */
    public void requestServerData(Player player, Level level, BlockEntity entity) {
        CompoundTag data = new CompoundTag();
        // The tag stays here once the providers write it; Jade sends it back to the client for the
        // tooltip.
        blockData.entrySet().stream().filter(e -> e.getKey().isInstance(entity)).map(Map.Entry::getValue)
                .sorted(Comparator.comparingInt(IServerDataProvider::getDefaultPriority))
                .forEach(p -> p.appendServerData(data, new Block(player, level, entity.getBlockPos())));
    }

    /** Writes each render target but the main one, the stream's frames, to a PNG in {@code out}. */
    public List<BufferedImage> save(Path out) throws Exception {
        Files.createDirectories(out);
        List<BufferedImage> frames = new ArrayList<>();
        for (RenderTarget target : RenderTarget.ALL) {
            if (target != mc.getMainRenderTarget()) {
                BufferedImage image = new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, target.width, target.height, target.pixels, 0, target.width);
                File file = out.resolve("frame-" + frames.size() + ".png").toFile();
                ImageIO.write(image, "png", file);
                System.out.println("[host] stream frame written to " + file.getAbsolutePath());
                frames.add(image);
            }
        }
        return frames;
    }

    /**
     * Beside the launcher's options: --width, --height, --guiScale, --ticks, --tooltip x,y,w,h and
     * --screen, opened halfway: pause (listed), anvil (vetoed) or typing (a focused edit box).
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host(args);
        if (host.options.containsKey("tooltip")) {
            int[] r = Arrays.stream(host.option("tooltip", "").split(",")).mapToInt(Integer::parseInt).toArray();
            host.tooltip = new Rect2i(r[0], r[1], r[2], r[3]);
        }
        int ticks = Integer.parseInt(host.option("ticks", "40"));
        String screen = host.option("screen", null);
        for (int i = 0; i < ticks; i++) {
            if (i == ticks / 2 && screen != null) {
                host.mc.screen = screen.equals("anvil") ? new AnvilScreen() : new PauseScreen();
                host.mc.screen.setFocused(screen.equals("typing") ? new EditBox() : null);
            }
            host.tick();
        }
        host.save(Path.of(host.option("gameDir", "."), "stream"));
    }
}
