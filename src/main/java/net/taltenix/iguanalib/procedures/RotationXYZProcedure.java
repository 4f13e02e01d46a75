/*
 * Sets the entity chosen by a command's "ent" argument to the numbers given in its "XZ" and "Y"
 * double arguments. It then copies the results into related fields, and the two read-back values
 * are also set on a LivingEntity. If that entity is a Player for which m_5776_ returns false, it
 * is sent a message listing both numbers. The context must come from a command tree that defines
 * all three argument names, as SetRXYZCommand's does.
 */
package net.taltenix.iguanalib.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class RotationXYZProcedure {
   public static void execute(CommandContext<CommandSourceStack> arguments) {
      // The anonymous object turns the checked CommandSyntaxException into a printed stack trace
      // and a null result. A failed lookup therefore ends the method at the null check below.
      Entity ent = (new Object() {
         public Entity getEntity() {
            try {
               return EntityArgument.m_91452_(arguments, "ent");
            } catch (CommandSyntaxException e) {
               e.printStackTrace();
               return null;
            }
         }
      }).getEntity();
      // the selector may have matched no entity
      if (ent == null) {
         return;
      }
      // Both doubles are narrowed to float, with "XZ" going to m_146922_ and "Y" to m_146926_. The
      // values read back through m_146908_ and m_146909_ are then copied into the related fields.
      ent.m_146922_((float)DoubleArgumentType.getDouble(arguments, "XZ"));
      ent.m_146926_((float)DoubleArgumentType.getDouble(arguments, "Y"));
      ent.m_5618_(ent.m_146908_());
      ent.m_5616_(ent.m_146908_());
      ent.f_19859_ = ent.m_146908_();
      ent.f_19860_ = ent.m_146909_();
      if (ent instanceof LivingEntity) {
         LivingEntity entt = (LivingEntity)ent;
         entt.f_20884_ = entt.m_146908_();
         entt.f_20886_ = entt.m_146908_();
      }

      // The "ent" argument is resolved a second time here instead of reusing ent.
      if ((new Object() {
         public Entity getEntity() {
            try {
               return EntityArgument.m_91452_(arguments, "ent");
            } catch (CommandSyntaxException e) {
               e.printStackTrace();
               return null;
            }
         }
      }).getEntity() instanceof Player _player && !_player.m_9236_().m_5776_()) {
         // The text is the two doubles joined by " <> ". For example, XZ 90 and Y -30 give "90.0
         // <> -30.0".
         _player.m_5661_(Component.m_237113_(DoubleArgumentType.getDouble(arguments, "XZ") + " <> " + DoubleArgumentType.getDouble(arguments, "Y")), false);
      }

   }
}
