package app.uri;

import model.ValueHolder;

import options.ConverterOptions;

/**
 * A converter that returns the value held by a ValueHolder.
 */
public final class FieldExtractor implements Converter {
  @Override
  public final Object convert(Object inputValue, ConverterOptions converterOptions) {
    // The input must be a ValueHolder, and the options are ignored.
    return ((ValueHolder) inputValue).value;
  }
}
