// Stand-in for Forge.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
   public final List<ICapabilityProvider> providers = new ArrayList<>();
   private final T object;

   public AttachCapabilitiesEvent(T object) {
      this.object = object;
   }

   public T getObject() {
      return object;
   }

   /**
    * Ignores the key, while Forge throws on a duplicate key.
    */
   public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
      providers.add(provider);
   }
}
