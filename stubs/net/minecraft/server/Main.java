// Stand-in for the Minecraft server start with Forge's loader: not the game. It loads the mods of the folder it
// runs from, makes a level with one operator player Dev and his client side, runs each line of standard input
// as a command that Dev typed, prints what Dev was shown or the error, and ticks once after each line.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;

public class Main {
   public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
   public static final ServerPlayer DEV;
   public static final Player CLIENT_DEV;

   static {
      try {
         Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
         List<Class<?>> mods = new ArrayList<>();
         try (Stream<Path> files = Files.walk(root)) {
            // Every EventBusSubscriber class is registered, without the side and bus filtering
            // Forge applies.
            for (Path file : (Iterable<Path>)files.filter(path -> path.toString().endsWith(".class"))::iterator) {
               String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
               Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
               if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                  MinecraftForge.EVENT_BUS.register(type);
               }
               if (type.isAnnotationPresent(Mod.class)) {
                  mods.add(type);
               }
            }
         }
         for (Class<?> mod : mods) {
            mod.getDeclaredConstructor().newInstance();
         }
      } catch (Exception e) {
         throw new ExceptionInInitializerError(e);
      }
      ServerLevel level = new ServerLevel();
      DEV = new ServerPlayer(level, "Dev");
      level.players.add(DEV);
      CLIENT_DEV = new Player(new Level(true), "Dev");
      Minecraft.m_91087_().f_91074_ = CLIENT_DEV;
      MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
   }

   public static void main(String[] args) throws Exception {
      BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
      for (String line; (line = input.readLine()) != null; tick()) {
         String shown = run(line, new CommandSourceStack(DEV, new Vec3(0, 64, 0), DEV.m_9236_(), 4));
         if (!shown.isEmpty()) {
            System.out.println(shown);
         }
      }
   }

   // Runs one typed line from the source; answers what Dev was shown, or the command's error.
   public static String run(String line, CommandSourceStack source) {
      DEV.shown.clear();
      try {
         DISPATCHER.execute(line, source);
      } catch (CommandSyntaxException e) {
         return e.getMessage();
      }
      return String.join("\n", DEV.shown);
   }

   // One tick: START and END for the client player, then for the server player.
   public static void tick() {
      for (Player player : new Player[] {CLIENT_DEV, DEV}) {
         // Only player tick events are posted; nothing else of a game tick runs.
         for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
         }
      }
   }
}
