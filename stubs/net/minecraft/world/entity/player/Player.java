// Stand-in for Minecraft.
// What a player is shown is kept in shown, for the host to print.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
   public final String name;
   public final List<String> shown = new ArrayList<>();

   public Player(Level level, String name) {
      super(level);
      this.name = name;
   }

   public void m_5661_(Component message, boolean actionBar) {
      shown.add(message.toString());
   }
}
