// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
   public float f_20883_;
   public float f_20884_;
   public float f_20885_;
   public float f_20886_;

   public LivingEntity(Level level) {
      super(level);
   }

   @Override
   public void m_5618_(float yBodyRot) {
      f_20883_ = yBodyRot;
   }

   @Override
   public void m_5616_(float yHeadRot) {
      f_20885_ = yHeadRot;
   }
}
