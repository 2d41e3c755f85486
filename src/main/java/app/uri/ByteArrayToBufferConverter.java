package app.uri;

import java.nio.ByteBuffer;

import options.ConverterOptions;

public final class ByteArrayToBufferConverter implements Converter {
   @Override
   public final Object convert(Object inputValue, ConverterOptions converterOptions) {
      // Wrap shares the array, so later writes to it show in the buffer.
      return ByteBuffer.wrap((byte[]) inputValue);
   }
}
