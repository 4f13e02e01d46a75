// Stand-in for Forge.
// Calls each registered static @SubscribeEvent method whose parameter type matches the posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
   private final List<Method> listeners = new ArrayList<>();

   public void register(Class<?> subscriber) {
      for (Method method : subscriber.getDeclaredMethods()) {
         if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
            method.setAccessible(true);
            listeners.add(method);
         }
      }
   }

   public void post(Event event) {
      // Runs listeners in getDeclaredMethods order, which Java leaves unspecified, with none of
      // Forge's priorities or cancellation.
      for (Method listener : listeners) {
         if (listener.getParameterTypes()[0].isInstance(event)) {
            try {
               listener.invoke(null, event);
            } catch (InvocationTargetException e) {
               throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
               throw new IllegalStateException(e);
            }
         }
      }
   }
}
