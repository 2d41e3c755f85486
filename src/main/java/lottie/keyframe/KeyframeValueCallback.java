package lottie.keyframe;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Supplies the value of an animated property. Subclasses may override getValue; by default it
 * returns the value given at construction.
 */
public class KeyframeValueCallback<T> {
  /**
   * This one pair is reused on every call, so getValue must not keep it.
   */
  public final KeyframeValues<T> pair = new KeyframeValues<>();
  @Nullable public T value = null;

  public KeyframeValueCallback() {
  }

  public KeyframeValueCallback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Returns the animation's value for the given frame values.
   *
   * @param frameInfo The start and end values of the current frame.
   * @return The value for the animation.
   */
  @Nullable
  public T getValue(final KeyframeValues<T> frameInfo) {
    // By default frameInfo is ignored.
    return value;
  }

  /**
   * Stores the given start and end values and returns getValue for them.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final Object computeValue(Object startValue, Object endValue) {
    // These are unchecked casts: wrong types fail only when getValue uses the values.
    pair.startValue = (T) startValue;
    pair.endValue = (T) endValue;

    return getValue(pair);
  }
}
