// Stand-in for Minecraft.
// A new entity posts AttachCapabilitiesEvent and keeps the providers it was given.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
   public float f_19859_;
   public float f_19860_;
   private float yRot;
   private float xRot;
   private final Level level;
   private final List<ICapabilityProvider> providers;

   public Entity(Level level) {
      this.level = level;
      AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
      MinecraftForge.EVENT_BUS.post(event);
      this.providers = event.providers;
   }

   public float m_146908_() {
      return yRot;
   }

   public void m_146922_(float yRot) {
      // Stores any float; Minecraft discards a non-finite rotation and keeps the old one.
      this.yRot = yRot;
   }

   public float m_146909_() {
      return xRot;
   }

   public void m_146926_(float xRot) {
      this.xRot = xRot;
   }

   public void m_5618_(float yBodyRot) {
   }

   public void m_5616_(float yHeadRot) {
   }

   public Direction m_6350_() {
      Direction[] horizontal = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
      return horizontal[(int)Math.floor(yRot / 90.0 + 0.5) & 3];
   }

   public Level m_9236_() {
      return level;
   }

   public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
      for (ICapabilityProvider provider : providers) {
         LazyOptional<T> found = provider.getCapability(cap, side);
         if (found.isPresent()) {
            return found;
         }
      }
      return LazyOptional.empty();
   }
}
