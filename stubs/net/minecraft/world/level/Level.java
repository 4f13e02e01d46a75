// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class Level {
   public final List<Player> players = new ArrayList<>();
   private final boolean clientSide;

   public Level(boolean clientSide) {
      this.clientSide = clientSide;
   }

   public boolean m_5776_() {
      return clientSide;
   }
}
