/*
 * Opens the mod's network channel and, on construction, registers the one message that carries a
 * player's variables from server to client.
 */
package net.taltenix.iguanalib;

import net.taltenix.iguanalib.network.IguanaLibModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("iguana_lib")
public class IguanaLibMod {
   public static final String MODID = "iguana_lib";
   private static final String PROTOCOL_VERSION = "1";
   /**
    * Both sides must report protocol "1"; if the value is changed, peers that still report the old
    * value are refused.
    */
   public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> {
      return PROTOCOL_VERSION;
   }, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

   public IguanaLibMod() {
      // Id 0 identifies this message on the wire.
      PACKET_HANDLER.registerMessage(0, IguanaLibModVariables.PlayerVariablesSyncMessage.class, IguanaLibModVariables.PlayerVariablesSyncMessage::buffer, IguanaLibModVariables.PlayerVariablesSyncMessage::new, IguanaLibModVariables.PlayerVariablesSyncMessage::handler);
   }
}
