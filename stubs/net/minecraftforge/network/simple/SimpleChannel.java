// Stand-in for Forge.
// Delivers as one process would: encode with the registered encoder, decode, hand to the handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
   private final Map<Class<?>, Message<?>> messages = new HashMap<>();

   private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
      void deliver(Object message) {
         FriendlyByteBuf buffer = new FriendlyByteBuf();
         encoder.accept((M)message, buffer);
         handler.accept(decoder.apply(buffer), NetworkEvent.Context::new);
      }
   }

   /**
    * Ignores the index, which Forge writes into each packet.
    */
   public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
      messages.put(messageType, new Message<>(encoder, decoder, messageConsumer));
   }

   /**
    * Ignores the target, and the handler runs before send returns.
    */
   public <M> void send(PacketDistributor.PacketTarget target, M message) {
      messages.get(message.getClass()).deliver(message);
   }
}
