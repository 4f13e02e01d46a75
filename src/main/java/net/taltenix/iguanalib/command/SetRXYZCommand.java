/*
 * Registers a command node built from "set_rxyz", gated by m_6761_(2), that takes an entity
 * argument "ent" and then two doubles "XZ" and "Y", in that order. Only the full three-argument
 * form has an executes handler. That handler passes the whole context unchanged to
 * RotationXYZProcedure.execute, which reads the arguments back by these same names.
 */
package net.taltenix.iguanalib.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.taltenix.iguanalib.procedures.RotationXYZProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetRXYZCommand {
   @SubscribeEvent
   public static void registerCommand(RegisterCommandsEvent event) {
      event.getDispatcher().register(Commands.m_82127_("set_rxyz").requires((source) -> {
         return source.m_6761_(2);
      }).then(Commands.m_82129_("ent", EntityArgument.m_91466_()).then(Commands.m_82129_("XZ", DoubleArgumentType.doubleArg()).then(Commands.m_82129_("Y", DoubleArgumentType.doubleArg()).executes((arguments) -> {
         Level world = arguments.getSource().getUnsidedLevel();
         double x = arguments.getSource().m_81371_().m_7096_();
         double y = arguments.getSource().m_81371_().m_7098_();
         double z = arguments.getSource().m_81371_().m_7094_();
         Entity entity = arguments.getSource().m_81373_();
         Direction direction = Direction.DOWN;
         if (entity == null && world instanceof ServerLevel) {
            ServerLevel _servLevel = (ServerLevel)world;
            entity = FakePlayerFactory.getMinecraft(_servLevel);
         }

         if (entity != null) {
            direction = entity.m_6350_();
         }

         // The procedure acts on the entity chosen by the "ent" argument, not on the source entity
         // resolved above.
         RotationXYZProcedure.execute(arguments);
         return 0;
      })))));
   }
}
