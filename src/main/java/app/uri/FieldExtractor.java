package app.uri;

import model.ValueHolder;

import coil.request.Options;

/**
 * A converter that returns the value held by a ValueHolder.
 */
public final class FieldExtractor implements Converter {
  @Override
  public final Object convert(Object inputValue, Options converterOptions) {
    // The input must be a ValueHolder, and the options are ignored.
    return ((ValueHolder) inputValue).value;
  }
}
