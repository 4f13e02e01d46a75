// Stand-in for Minecraft.
// Bytes are written at the end and read from the front, as a network buffer does.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
   private ByteBuffer buffer = ByteBuffer.allocate(64);
   private int reader;

   private ByteBuffer room(int bytes) {
      if (buffer.remaining() < bytes) {
         buffer = ByteBuffer.allocate(buffer.capacity() * 2 + bytes).put(buffer.flip());
      }
      return buffer;
   }

   public FriendlyByteBuf m_130070_(String text) {
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      // Writes a 4-byte length, where Minecraft writes a VarInt length and caps the string at
      // 32767 characters.
      room(4 + bytes.length).putInt(bytes.length).put(bytes);
      return this;
   }

   public String m_130277_() {
      int length = buffer.getInt(reader);
      String text = new String(buffer.array(), reader + 4, length, StandardCharsets.UTF_8);
      reader += 4 + length;
      return text;
   }

   public FriendlyByteBuf writeDouble(double value) {
      room(8).putDouble(value);
      return this;
   }

   public double readDouble() {
      double value = buffer.getDouble(reader);
      reader += 8;
      return value;
   }
}
