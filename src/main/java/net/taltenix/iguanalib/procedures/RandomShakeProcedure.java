/*
 * Applies a per-tick offset to a player's m_146908_ and m_146909_ values, driven by the capability
 * fields mode, shake_frame and random_dir. At the end of each player tick, mode selects one of
 * five branches: "random", "up", "down", "right" or "left". While shake_frame is above zero, the
 * chosen branch shifts one or both values, copies them into related fields, lowers shake_frame by
 * 1 and syncs. A final check pins shake_frame to 0 once it reaches or passes zero. So a shake
 * lasts as many ticks as shake_frame starts with, rounded up; for example, 2.5 runs three ticks.
 */
package net.taltenix.iguanalib.procedures;

import javax.annotation.Nullable;

import net.taltenix.iguanalib.network.IguanaLibModVariables;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RandomShakeProcedure {
   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Only the END phase acts, so each player is handled once per tick rather than once for
      // START and again for END.
      if (event.phase == TickEvent.Phase.END) {
         execute(event, event.player);
      }

   }

   /**
    * Entry point for callers that have no event; it runs the same logic as the tick path.
    */
   public static void execute(Entity entity) {
      execute(null, entity);
   }

   private static void execute(@Nullable Event event, Entity entity) {
      // A null entity does nothing at all, not even the final clamp.
      if (entity != null) {
         double randomInt = 0.0;
         // Every read falls back through orElse to a fresh PlayerVariables, so an entity without
         // the capability is read as a default instance. Writes below go through ifPresent and
         // never reach such an entity. A mode matching none of the five strings skips straight to
         // the clamp.
         if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).mode.equals("random")) {
            // Random mode acts while shake_frame is above 0.0, like every other mode.
            if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame > 0.0) {
               // randomInt is drawn from m_216271_ with bounds 1 and 2. A result of 2.0 takes the
               // adding branch; any other result takes the subtracting one.
               randomInt = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
               if (randomInt == 2.0) {
                  // Each offset comes from its own m_216263_ call with randomInt and random_dir as
                  // bounds, so the two amounts are drawn independently. Both amounts share the
                  // sign picked above.
                  entity.m_146922_((float)((double)entity.m_146908_() + (double) Mth.m_216263_(RandomSource.m_216327_(), randomInt, ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir)));
                  entity.m_146926_((float)((double)entity.m_146909_() + (double) Mth.m_216263_(RandomSource.m_216327_(), randomInt, ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir)));
                  // The value now returned by m_146908_ goes into m_5618_, m_5616_ and f_19859_,
                  // and m_146909_ goes into f_19860_, so these fields agree with the values just
                  // written. Every branch repeats this same sequence.
                  entity.m_5618_(entity.m_146908_());
                  entity.m_5616_(entity.m_146908_());
                  entity.f_19859_ = entity.m_146908_();
                  entity.f_19860_ = entity.m_146909_();
                  // f_20884_ and f_20886_ are reached only through the LivingEntity cast; other
                  // entities skip them.
                  if (entity instanceof LivingEntity) {
                     LivingEntity ent = (LivingEntity)entity;
                     ent.f_20884_ = ent.m_146908_();
                     ent.f_20886_ = ent.m_146908_();
                  }
               } else {
                  entity.m_146922_((float)((double)entity.m_146908_() - (double) Mth.m_216263_(RandomSource.m_216327_(), randomInt, ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir)));
                  entity.m_146926_((float)((double)entity.m_146909_() - (double) Mth.m_216263_(RandomSource.m_216327_(), randomInt, ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir)));
                  entity.m_5618_(entity.m_146908_());
                  entity.m_5616_(entity.m_146908_());
                  entity.f_19859_ = entity.m_146908_();
                  entity.f_19860_ = entity.m_146909_();
                  if (entity instanceof LivingEntity) {
                     LivingEntity ent = (LivingEntity)entity;
                     ent.f_20884_ = ent.m_146908_();
                     ent.f_20886_ = ent.m_146908_();
                  }
               }

               // The decrement is computed from a read, then written inside ifPresent together
               // with syncPlayerVariables. For example, a shake_frame of 3.0 becomes 2.0 this
               // tick.
               double _setval = ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame - 1.0;
               entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
                  capability.shake_frame = _setval;
                  capability.syncPlayerVariables(entity);
               });
            }
         } else if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).mode.equals("up")) {
            if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame > 0.0) {
               // The m_146908_ value is written back unchanged; only the m_146909_ value moves,
               // lowered by random_dir. For example, 10.0 with random_dir 2.0 gives 8.0.
               entity.m_146922_(entity.m_146908_());
               entity.m_146926_((float)((double)entity.m_146909_() - ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir));
               entity.m_5618_(entity.m_146908_());
               entity.m_5616_(entity.m_146908_());
               entity.f_19859_ = entity.m_146908_();
               entity.f_19860_ = entity.m_146909_();
               if (entity instanceof LivingEntity) {
                  LivingEntity ent = (LivingEntity)entity;
                  ent.f_20884_ = ent.m_146908_();
                  ent.f_20886_ = ent.m_146908_();
               }

               double _setval = ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame - 1.0;
               entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
                  capability.shake_frame = _setval;
                  capability.syncPlayerVariables(entity);
               });
            }
         } else if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).mode.equals("down")) {
            if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame > 0.0) {
               entity.m_146922_(entity.m_146908_());
               // Mirror of "up": random_dir is added to the m_146909_ value, so 10.0 with
               // random_dir 2.0 gives 12.0.
               entity.m_146926_((float)((double)entity.m_146909_() + ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir));
               entity.m_5618_(entity.m_146908_());
               entity.m_5616_(entity.m_146908_());
               entity.f_19859_ = entity.m_146908_();
               entity.f_19860_ = entity.m_146909_();
               if (entity instanceof LivingEntity) {
                  LivingEntity ent = (LivingEntity)entity;
                  ent.f_20884_ = ent.m_146908_();
                  ent.f_20886_ = ent.m_146908_();
               }

               double _setval = ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame - 1.0;
               entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
                  capability.shake_frame = _setval;
                  capability.syncPlayerVariables(entity);
               });
            }
         } else if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).mode.equals("right")) {
            if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame > 0.0) {
               // Here the m_146908_ value rises by random_dir and the m_146909_ value is written
               // back unchanged.
               entity.m_146922_((float)((double)entity.m_146908_() + ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir));
               entity.m_146926_(entity.m_146909_());
               entity.m_5618_(entity.m_146908_());
               entity.m_5616_(entity.m_146908_());
               entity.f_19859_ = entity.m_146908_();
               entity.f_19860_ = entity.m_146909_();
               if (entity instanceof LivingEntity) {
                  LivingEntity ent = (LivingEntity)entity;
                  ent.f_20884_ = ent.m_146908_();
                  ent.f_20886_ = ent.m_146908_();
               }

               double _setval = ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame - 1.0;
               entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
                  capability.shake_frame = _setval;
                  capability.syncPlayerVariables(entity);
               });
            }
         } else if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).mode.equals("left") && ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame > 0.0) {
            // Mirror of "right": random_dir is subtracted from the m_146908_ value.
            entity.m_146922_((float)((double)entity.m_146908_() - ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).random_dir));
            entity.m_146926_(entity.m_146909_());
            entity.m_5618_(entity.m_146908_());
            entity.m_5616_(entity.m_146908_());
            entity.f_19859_ = entity.m_146908_();
            entity.f_19860_ = entity.m_146909_();
            if (entity instanceof LivingEntity) {
               LivingEntity ent = (LivingEntity)entity;
               ent.f_20884_ = ent.m_146908_();
               ent.f_20886_ = ent.m_146908_();
            }

            double _setval = ((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame - 1.0;
            entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
               capability.shake_frame = _setval;
               capability.syncPlayerVariables(entity);
            });
         }

         // shake_frame is read again after any decrement above, so the pin applies in the same
         // tick. For example, 0.5 drops to -0.5 and is set to 0.0 here, and 1.0 drops to 0.0 and
         // is rewritten as 0.0. This block also writes and syncs on every tick where shake_frame
         // is already 0.0.
         if (((IguanaLibModVariables.PlayerVariables)entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).orElse(new IguanaLibModVariables.PlayerVariables())).shake_frame <= 0.0) {
            double _setval = 0.0;
            entity.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction)null).ifPresent((capability) -> {
               capability.shake_frame = _setval;
               capability.syncPlayerVariables(entity);
            });
         }

      }
   }
}
