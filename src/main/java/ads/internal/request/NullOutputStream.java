package ads.internal.request;

import java.io.OutputStream;
import java.util.Objects;

public final class NullOutputStream extends OutputStream {

   /**
    * Discards the specified byte.
    */
   @Override
   public void write(int b) {
   }

   /**
    * Discards the specified byte array.
    */
   @Override
   public void write(byte[] b) {
      // Rejects null as any OutputStream write would, even though the bytes are discarded.
      Objects.requireNonNull(b);
   }

   /**
    * Discards the specified byte array.
    */
   @Override
   public void write(byte[] b, int off, int len) {
      // Same null rule as the single-array write.
      Objects.requireNonNull(b);
   }

   @Override
   public String toString() {
      return "ByteStreams.nullOutputStream()";
   }
}
