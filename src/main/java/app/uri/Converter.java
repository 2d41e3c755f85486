package app.uri;

import coil.request.Options;

/**
 * Converts a value of type T into a value of type V.
 */
public interface Converter<T, V> {
  /**
   * Both implementations shown here ignore converterOptions.
   */
  V convert(T inputValue, Options converterOptions);
}
