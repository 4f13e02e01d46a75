/*
 * Registers a command node built from "yrot" each time commands are registered. The source must
 * pass m_6761_(2) for the command to be accepted. When run, the command takes the source's entity
 * and passes it to GetRotationYProcedure.execute. If the source has no entity and the level is a
 * ServerLevel, a fake player for that level is passed instead.
 */
package net.taltenix.iguanalib.command;

import net.taltenix.iguanalib.procedures.GetRotationYProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GetYrotCommand {
   @SubscribeEvent
   public static void registerCommand(RegisterCommandsEvent event) {
      event.getDispatcher().register(Commands.m_82127_("yrot").requires((source) -> {
         return source.m_6761_(2);
      }).executes((arguments) -> {
         Level world = arguments.getSource().getUnsidedLevel();
         double x = arguments.getSource().m_81371_().m_7096_();
         double y = arguments.getSource().m_81371_().m_7098_();
         double z = arguments.getSource().m_81371_().m_7094_();
         Entity entity = arguments.getSource().m_81373_();
         Direction direction = Direction.DOWN;
         // With no source entity on a ServerLevel, the fake player stands in so the procedure
         // still gets an entity. On any other level the entity stays null and is passed on as
         // null.
         if (entity == null && world instanceof ServerLevel) {
            ServerLevel _servLevel = (ServerLevel)world;
            entity = FakePlayerFactory.getMinecraft(_servLevel);
         }

         if (entity != null) {
            direction = entity.m_6350_();
         }

         GetRotationYProcedure.execute(entity);
         // The command reports 0 as its Brigadier result whatever the procedure did.
         return 0;
      }));
   }
}
