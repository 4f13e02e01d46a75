// Stand-in for Forge: the client's work runs at once, on the one thread there is.
package net.minecraftforge.network;

public class NetworkEvent {
   public static class Context {
      public void enqueueWork(Runnable runnable) {
         runnable.run();
      }

      /**
       * Ignored here; Forge records the flag.
       */
      public void setPacketHandled(boolean packetHandled) {
      }
   }
}
