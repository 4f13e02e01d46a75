// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(Entity entity, Vec3 position, Level level, int permission) {
   public boolean m_6761_(int level) {
      return permission >= level;
   }

   public Level getUnsidedLevel() {
      return level;
   }

   public Vec3 m_81371_() {
      return position;
   }

   public Entity m_81373_() {
      return entity;
   }
}
