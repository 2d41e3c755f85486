/*
 * Converts a byte array into a ByteBuffer view of it.
 */
package app.uri;

import java.nio.ByteBuffer;

import coil.request.Options;

public final class ByteArrayToBufferConverter implements Converter {
   @Override
   public final Object convert(Object inputValue, Options converterOptions) {
      // The buffer shares the array, so later array changes show through it.
      return ByteBuffer.wrap((byte[]) inputValue);
   }
}
