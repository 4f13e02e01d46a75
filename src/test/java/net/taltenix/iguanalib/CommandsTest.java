/*
 * Drives commands through the server host and checks both the text Dev is shown and his rotation
 * afterwards. set_rxyz turns a named player and answers "yaw <> pitch", while xrot and yrot echo
 * pitch and yaw.
 */
package net.taltenix.iguanalib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.world.phys.Vec3;

class CommandsTest {
   /**
    * Types the line as Dev at the origin with that permission level.
    */
   static String run(String line, int permission) {
      return Main.run(line, new CommandSourceStack(Main.DEV, new Vec3(0, 0, 0), Main.DEV.m_9236_(), permission));
   }

   @Test
   void setRxyzTurnsThePlayerAndGetCommandsShowIt() {
      assertEquals("90.0 <> 45.0", run("set_rxyz Dev 90 45", 2));
      // The second and sixth entries follow pitch 45; the other six follow yaw 90.
      float[] turned = {Main.DEV.m_146908_(), Main.DEV.m_146909_(), Main.DEV.f_20883_, Main.DEV.f_20885_, Main.DEV.f_19859_, Main.DEV.f_19860_, Main.DEV.f_20884_, Main.DEV.f_20886_};
      assertEquals("[90.0, 45.0, 90.0, 90.0, 90.0, 45.0, 90.0, 90.0]", java.util.Arrays.toString(turned));
      assertEquals("45.0", run("xrot", 2));
      assertEquals("90.0", run("yrot", 2));
   }

   @Test
   void refusedSourcesAndArgumentsChangeNothing() {
      // A known start of 10/20, so the later lines can be shown to change nothing.
      run("set_rxyz @s 10 20", 2);
      assertEquals("Unknown or incomplete command: xrot", run("xrot", 1));
      assertEquals("Unknown or incomplete command: set_rxyz Dev 1 2", run("set_rxyz Dev 1 2", 1));
      // An unknown name is not an error and shows nothing.
      assertEquals("", run("set_rxyz Nobody 1 2", 2));
      assertEquals("Expected double: abc", run("set_rxyz Dev abc 1", 2));
      assertEquals("Unknown or incomplete command: set_rxyz Dev 1", run("set_rxyz Dev 1", 2));
      assertEquals(10.0f, Main.DEV.m_146908_());
      assertEquals(20.0f, Main.DEV.m_146909_());
   }

   @Test
   void consoleTurnsTheNamedPlayer() {
      assertEquals("30.0 <> -15.0", Main.run("set_rxyz Dev 30 -15", new CommandSourceStack(null, new Vec3(0, 0, 0), Main.DEV.m_9236_(), 4)));
      assertEquals(30.0f, Main.DEV.m_146908_());
      assertEquals(-15.0f, Main.DEV.m_146909_());
   }
}
