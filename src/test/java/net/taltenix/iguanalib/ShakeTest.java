/*
 * Checks a per-tick view shake driven by Dev's player variables: mode picks the direction,
 * random_dir the strength and shake_frame the ticks left. Server Dev and his client copy are
 * checked to move in step.
 */
package net.taltenix.iguanalib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.server.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.taltenix.iguanalib.network.IguanaLibModVariables;

class ShakeTest {
   static IguanaLibModVariables.PlayerVariables variables(Player player) {
      return player.getCapability(IguanaLibModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
   }

   /**
    * Zeroes yaw and pitch on both sides, so each reading is the movement alone.
    */
   static void resetViews() {
      for (Player player : new Player[] {Main.DEV, Main.CLIENT_DEV}) {
         player.m_146922_(0);
         player.m_146926_(0);
      }
   }

   // Sets Dev's variables on the server and syncs them, as another mod would, with both views at 0.
   static void start(String mode, double frames, double strength) {
      resetViews();
      IguanaLibModVariables.PlayerVariables variables = variables(Main.DEV);
      variables.mode = mode;
      variables.shake_frame = frames;
      variables.random_dir = strength;
      variables.syncPlayerVariables(Main.DEV);
   }

   @Test
   void upShakesServerAndClientTogetherThenStops() {
      start("up", 3, 5);
      assertEquals("up 3.0 5.0", variables(Main.CLIENT_DEV).mode + " " + variables(Main.CLIENT_DEV).shake_frame + " " + variables(Main.CLIENT_DEV).random_dir);
      for (int tick = 1; tick <= 4; tick++) {
         Main.tick();
         for (Player player : new Player[] {Main.DEV, Main.CLIENT_DEV}) {
            // Up lowers pitch by the strength each tick while frames remain: -5, -10, -15, then
            // still -15 once frames reach 0.
            assertEquals(-5.0f * Math.min(tick, 3), player.m_146909_());
            // Frames count 2, 1, 0 and never go below 0.
            assertEquals(Math.max(3 - tick, 0), variables(player).shake_frame);
         }
      }
   }

   @ParameterizedTest
   @CsvSource({"down, 0, 5", "right, 5, 0", "left, -5, 0"})
   void eachDirectionMovesByStrength(String mode, float yaw, float pitch) {
      start(mode, 2, 5);
      Main.tick();
      assertEquals(yaw, Main.DEV.m_146908_());
      assertEquals(pitch, Main.DEV.m_146909_());
      assertEquals(1.0, variables(Main.DEV).shake_frame);
   }

   @Test
   void randomShakeUsesEveryFrameAndEndsAtZero() {
      start("random", 4, 3);
      for (int tick = 0; tick < 5; tick++) {
         resetViews();
         Main.tick();
         for (Player player : new Player[] {Main.DEV, Main.CLIENT_DEV}) {
            float yaw = Math.abs(player.m_146908_());
            // Ticks 0 to 3 use the four frames, each turning yaw by 1 to 3 and pitch by at least
            // 1; tick 4 has none left, so yaw stays 0.
            assertTrue(tick < 4 ? yaw >= 1 && yaw <= 3 && Math.abs(player.m_146909_()) >= 1 : yaw == 0, "tick " + tick + ": " + yaw);
         }
      }
      assertEquals(0.0, variables(Main.DEV).shake_frame);
      // Half a frame still gives one shake, and the count ends at 0, not -0.5.
      start("random", 0.5, 3);
      Main.tick();
      assertTrue(Main.DEV.m_146908_() != 0);
      assertEquals(0.0, variables(Main.DEV).shake_frame);
      assertEquals(0.0, variables(Main.CLIENT_DEV).shake_frame);
   }

   @Test
   void startPhaseChangesNothing() {
      start("up", 2, 5);
      // A START phase alone moves nothing and keeps the count.
      MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, Main.DEV));
      assertEquals(0.0f, Main.DEV.m_146909_());
      assertEquals(2.0, variables(Main.DEV).shake_frame);
   }
}
