// Stand-in host (stubs/, not shipped with the mod): loads the mod found through META-INF/mods.toml as Forge does and
// plays Minecraft's part for one integrated server and its client, driven by the lines of standard input (README).
// It names no class of the mod. Usage: Console [game folder, default run]
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Console {
    private static final BlockPos PLACED_AT = new BlockPos(0, 64, 0);
    private final Path gameFolder;
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Set<String> ops = new HashSet<>();
    private MinecraftServer server;
    private BlockState placed;

    private Console(Path gameFolder) {
        this.gameFolder = gameFolder;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(Path.of(args.length > 0 ? args[0] : "run"));
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console.run(line.trim());
            } catch (Exception e) {
                System.out.println("[console] " + line.trim() + ": " + e);
            }
        }
        console.server.stop();
    }

    /** What FML does for the mod, then the start of the integrated server. */
    private void start() throws Exception {
        Path root = Path.of(Console.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        String modId;
        try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            modId = mods.get(0).get("modId");
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Console.class.getClassLoader()));
            }
        }
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(gameFolder.resolve("config").resolve(modId + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml"));
            modBus.post(new ModConfigEvent());
        }
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        server = new MinecraftServer(gameFolder.resolve("world"));
        minecraft.server = server;
        // Posted once here; Forge posts it again on every /reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void run(String line) throws Exception {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            perform(new CommandSourceStack(null, 4, server), line);
            return;
        }
        String[] words = line.split(" ", 3);
        if (words.length > 1 && words[1].startsWith("/")) {
            ServerPlayer player = player(words[0]);
            perform(new CommandSourceStack(player, ops.contains(words[0]) ? 4 : 0, server), line.substring(words[0].length() + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> ops.add(words[1]);
            // Only posts the events: unlike the game, health does not change and no death follows
            // a hurt.
            case "hurt" -> MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player(words[1]), Float.parseFloat(words[2])));
            case "kill" -> MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player(words[1])));
            // Switches the level directly, so the PlayerChangedDimensionEvent that Forge posts on
            // a dimension change is never fired.
            case "goto" -> player(words[1]).setLevel(server.m_129880_(new ResourceLocation("minecraft", words[2])));
            case "place" -> place(player(words[1]), words[2].split(" "));
            case "use" -> use(player(words[1]));
            case "press" -> {
                int key = Character.toUpperCase(words[1].charAt(0));
                keyMappings.forEach(mapping -> mapping.click(key));
                // One tick event per key press, without a phase, unlike the game, which posts
                // START and END events every tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
            }
            case "type" -> widget(EditBox.class, words[1]).m_94144_(words.length > 2 ? words[2] : "");
            case "click" -> widget(Button.class, line.substring("click ".length())).m_5691_();
            case "render" -> {
                GuiGraphics graphics = new GuiGraphics();
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new Window(320), graphics));
                if (minecraft.screen != null) minecraft.screen.m_88315_(graphics, 0, 0, 0);
            }
            // Nothing ticks during the sleep, unlike the game, whose loop keeps running.
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            default -> System.out.println("[console] unknown line: " + line);
        }
    }

    private void perform(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    private void join(String name) {
        ServerPlayer player = new ServerPlayer(name, server.m_129783_());
        server.m_6846_().add(player);
        if (minecraft.f_91074_ == null) minecraft.f_91074_ = new LocalPlayer(name, new Level(true, MinecraftServer.OVERWORLD));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void place(ServerPlayer player, String[] itemAndFacing) {
        BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemAndFacing[0]));
        // Unlike the game, the block enters no level: its state and shape are only computed and
        // kept in a field, and each place replaces the last.
        placed = item.m_40614_().m_5573_(new BlockPlaceContext(Direction.valueOf(itemAndFacing[1].toUpperCase(Locale.ROOT))));
        System.out.println("[place] " + itemAndFacing[0] + placed + " shape "
                + placed.getBlock().m_5940_(placed, player.m_9236_(), PLACED_AT, CollisionContext.empty()));
    }

    /** On this client's level when the player is this client's own, then on the server's. */
    private void use(ServerPlayer player) {
        LocalPlayer own = minecraft.f_91074_;
        if (own.m_20148_().equals(player.m_20148_())) {
            placed.getBlock().m_6227_(placed, own.m_9236_(), PLACED_AT, own, InteractionHand.MAIN_HAND, new BlockHitResult());
        }
        placed.getBlock().m_6227_(placed, player.m_9236_(), PLACED_AT, player, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    private <T extends AbstractWidget> T widget(Class<T> type, String label) {
        if (minecraft.screen == null) throw new IllegalStateException("no screen is open");
        return minecraft.screen.widgets.stream().filter(type::isInstance).map(type::cast)
                .filter(widget -> widget.getMessage().getString().equals(label)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no " + type.getSimpleName() + " " + label + " on the screen"));
    }
}
