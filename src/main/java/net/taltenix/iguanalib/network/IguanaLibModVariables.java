/*
 * Keeps a mode string and two doubles for each player and mirrors them from the server to that
 * player's client. Each Player gets its own provider when it is created. Callers fetch the shared
 * PlayerVariables through the capability, write its public fields, then call syncPlayerVariables.
 * The client decodes the message and copies the fields into its own player's object on the main
 * thread.
 */
package net.taltenix.iguanalib.network;

import java.util.function.Supplier;

import net.taltenix.iguanalib.IguanaLibMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class IguanaLibModVariables {
   /**
    * Looked up by type, so every caller gets the same Capability object; getCapability below
    * compares against it by identity.
    */
   public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
   });

   @Mod.EventBusSubscriber
   private static class PlayerVariablesProvider implements ICapabilityProvider {
      @SubscribeEvent
      public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
         // Only players get the variables; any other entity has no provider here and answers an
         // empty optional for this capability.
         if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation(IguanaLibMod.MODID, "player_variables"), new PlayerVariablesProvider());
         }
      }

      /**
       * One object per provider, and so per player; the optional always yields this same object,
       * so writes made through getCapability change the stored values.
       */
      private final PlayerVariables playerVariables = new PlayerVariables();
      private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> {
         return playerVariables;
      });

      @Override
      public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
         return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
      }
   }

   @AutoRegisterCapability
   public static class PlayerVariables {
      public String mode = "";
      public double shake_frame = 0.0;
      public double random_dir = 0.0;

      // Only a server player has a client to send to.
      public void syncPlayerVariables(Entity entity) {
         if (entity instanceof ServerPlayer _player) {
            // Sends only to this player's connection, with this live object as the payload.
            IguanaLibMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> {
               return _player;
            }), new PlayerVariablesSyncMessage(this));
         }
      }
   }

   public static class PlayerVariablesSyncMessage {
      private final PlayerVariables data;

      /**
       * Reads mode, then shake_frame, then random_dir, the order buffer() writes; any change must
       * be made in both.
       */
      public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
         this.data = new PlayerVariables();
         this.data.mode = buffer.m_130277_();
         this.data.shake_frame = buffer.readDouble();
         this.data.random_dir = buffer.readDouble();
      }

      public PlayerVariablesSyncMessage(PlayerVariables data) {
         this.data = data;
      }

      public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
         buffer.m_130070_(message.data.mode);
         buffer.writeDouble(message.data.shake_frame);
         buffer.writeDouble(message.data.random_dir);
      }

      // Runs on the client: the values are copied into the client player's own variables.
      public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
         NetworkEvent.Context context = contextSupplier.get();
         context.enqueueWork(() -> {
            // If the client player has no such capability, the values go into a throwaway object
            // and are lost.
            PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
            variables.mode = message.data.mode;
            variables.shake_frame = message.data.shake_frame;
            variables.random_dir = message.data.random_dir;
         });
         // Marked handled right away; the copy itself runs later, when the queued work is taken
         // up.
         context.setPacketHandled(true);
      }
   }
}
