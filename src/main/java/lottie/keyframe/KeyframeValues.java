package lottie.keyframe;

/**
 * Values used in getValue of KeyframeValueCallback.
 */
public final class KeyframeValues<T> {
  /**
   * Overwritten on every computeValue call, so a held reference changes.
   */
  public T startValue;
  public T endValue;
}
