// Stand-in for Minecraft.
// A selector is @s (the source's entity) or a player's name in the source's level.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityArgument implements ArgumentType<String> {
   public static EntityArgument m_91466_() {
      return new EntityArgument();
   }

   public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
      String selector = context.getArgument(name, String.class);
      Entity entity = context.getSource().m_81373_();
      if (!selector.equals("@s")) {
         entity = null;
         for (Player player : context.getSource().getUnsidedLevel().players) {
            if (player.name.equals(selector)) {
               entity = player;
            }
         }
      }
      if (entity == null) {
         throw new CommandSyntaxException("No entity was found");
      }
      return entity;
   }

   @Override
   public String parse(String token) {
      // Any token parses; Minecraft rejects a malformed selector while parsing, but here it fails
      // only in m_91452_.
      return token;
   }
}
