// Stand-in for the dedicated server and FML, with its Mixin service.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.spawning.*;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Minecraft's MinecraftServer is an abstract game server; this stub runs no world and instead acts
 * as the Mixin service and an agent class transformer, loading the mod and driving it from text
 * lines.
 */
public class MinecraftServer extends MixinServiceAbstract implements IGlobalPropertyService, IClassProvider, IClassBytecodeProvider, java.lang.instrument.ClassFileTransformer {
  private static IMixinTransformerFactory factory;
  private static IMixinTransformer transformer;
  private static IConsumer<Phase> phases;
  private final Map<Object, Object> properties = new HashMap<>();
  private final Map<String, ServerPlayer> players = new HashMap<>();
  private CommandDispatcher<CommandSourceStack> dispatcher;
  private Path datapack;
  private PrintStream out;

  private record Key(String name) implements IPropertyKey {}

  // Argument: the datapack folder; the config folder is beside it.
  public static void main(String[] args) throws Exception {
    var server = new MinecraftServer(Path.of(args[0]), System.out);
    new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
  }

  public MinecraftServer() {}

  public MinecraftServer(Path datapack, PrintStream out) throws Exception {
    this.datapack = datapack;
    this.out = out;
    URL modsTomlUrl = getClass().getResource("/META-INF/neoforge.mods.toml");
    Config modsToml = new com.electronwill.nightconfig.toml.TomlParser().parse(modsTomlUrl);
    String modId = modsToml.<List<Config>>get("mods").get(0).get("modId");
    // Applies the mixins before any class they target loads.
    org.spongepowered.asm.launch.MixinBootstrap.init();
    transformer = factory.createTransformer();
    for (Config mixins : modsToml.<List<Config>>get("mixins")) org.spongepowered.asm.mixin.Mixins.addConfiguration(mixins.get("config"));
    com.llamalad7.mixinextras.MixinExtrasBootstrap.init();
    phases.accept(Phase.DEFAULT);
    // Prepares the configs on this thread, not on whichever small-stack thread loads a class first.
    transformer.transformClassBytes("", "", new byte[0]);
    net.bytebuddy.agent.ByteBuddyAgent.install().addTransformer(new MinecraftServer());
    var modBus = net.neoforged.bus.api.BusBuilder.builder().build();
    var container = new ModContainer(modId, datapack.resolveSibling("config"));
    Path classes = Path.of(modsTomlUrl.toURI()).getParent().getParent();
    for (Path file : Files.walk(classes).filter(f -> f.toString().endsWith(".class")).toList()) {
      String name = classes.relativize(file).toString().replace(".class", "").replace('/', '.');
      if (name.contains(".mixin.")) continue; // mixin classes may not be loaded
      Class<?> type = Class.forName(name);
      if (type.isAnnotationPresent(Mod.class)) type.getConstructor(ModContainer.class).newInstance(container);
      var subscriber = type.getAnnotation(EventBusSubscriber.class);
      if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
    }
    modBus.post(new net.neoforged.fml.event.config.ModConfigEvent.Loading());
    net.neoforged.neoforge.server.permission.PermissionAPI.initializePermissionAPI();
    run("reload");
    dispatcher = NeoForge.EVENT_BUS.post(new RegisterCommandsEvent()).getDispatcher();
    // Loads the targets not loaded yet: fails on a mixin that does not apply.
    MixinEnvironment.getCurrentEnvironment().audit();
    out.println("Done: " + modId + " loaded");
  }

  public void run(String line) {
    String[] words = line.trim().split(" +", 3);
    try {
      switch (words[0]) {
        // Minecraft has no join command; here it adds the player's PlayerTrackingSpawner before
        // posting PlayerLoggedInEvent, so a spawner added on login sits right after it in the
        // list.
        case "join" -> {
          players.put(words[1], new ServerPlayer(words[1], Integer.parseInt(words[2])));
          PixelmonSpawning.coordinator.spawners.add(new PlayerTrackingSpawner(players.get(words[1])));
          NeoForge.EVENT_BUS.post(new PlayerLoggedInEvent(players.get(words[1])));
        }
        case "leave" -> {
          NeoForge.EVENT_BUS.post(new PlayerLoggedOutEvent(Objects.requireNonNull(players.remove(words[1]), "No such player")));
          PixelmonSpawning.coordinator.spawners.removeIf(s -> s.getClass() == PlayerTrackingSpawner.class && s.name.equals(words[1]));
        }
        // Posts only ServerTickEvent.Post, while NeoForge also fires ServerTickEvent.Pre each tick
        // and the game advances its levels.
        case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post()); }
        case "reload" -> NeoForge.EVENT_BUS.post(new AddReloadListenerEvent(datapack));
        case "as" -> dispatcher.execute(words[2], new CommandSourceStack(Objects.requireNonNull(players.get(words[1]), "No such player"), out));
        default -> dispatcher.execute(line, new CommandSourceStack(null, out));
      }
    } catch (RuntimeException e) {
      // Minecraft reports bad commands to the source as syntax errors; here any RuntimeException
      // from a line, such as an unknown command or player, prints one Failure line.
      out.println("Failure: " + e.getMessage());
    }
  }

  public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
    try {
      return name == null ? null : transformer.transformClassBytes(name = name.replace('/', '.'), name, bytes);
    } catch (Throwable e) {
      e.printStackTrace();
      return null;
    }
  }

  public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { phases = phaseConsumer; }
  public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory f) factory = f; super.offer(internal); }
  public String getName() { return "StandIn"; }
  public boolean isValid() { return true; }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
  protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getClass().getClassLoader()); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
  public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
    var node = new ClassNode();
    new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
    return node;
  }
  public IPropertyKey resolveKey(String name) { return new Key(name); }
  public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
  public <T> T getProperty(IPropertyKey key, T value) { return (T) properties.getOrDefault(key, value); }
  public String getPropertyString(IPropertyKey key, String value) { return Objects.toString(properties.get(key), value); }
}
