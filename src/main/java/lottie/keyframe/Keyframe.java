package lottie.keyframe;

import app.compose.helpers.JsonHelpers;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * A keyframe of an animated value: start and end values, frames and interpolators.
 */
public class Keyframe<T> {
  /**
   * The value at the start of the keyframe.
   */
  @Nullable public final T startValue;
  /**
   * The value at the end of the keyframe.
   */
  @Nullable public T endValue;

  public final float startFrame;
  /**
   * Not final, but getEndProgress caches its result, so later changes to endFrame are not
   * reflected once it has been computed.
   */
  @Nullable public Float endFrame;

  @Nullable public final Interpolator startInterpolator;
  @Nullable public final Interpolator endInterpolator;
  @Nullable public final Interpolator yInterpolator;

  @Nullable public final LottieComposition composition;

  public float startProgressCache = -3.9876458E6F;
  public float endProgressCache = -3.9876458E6F;
  public int startIntCache = 784923401;
  public int endIntCache = 784923401;
  /**
   * Float.MIN_VALUE marks progress as not yet computed; the getters fill it on first use.
   */
  public float linearStartProgress = Float.MIN_VALUE;
  public float linearEndProgress = Float.MIN_VALUE;
  public PointF pathStartCache = null;
  public PointF pathEndCache = null;

  /**
   * Sets only the start interpolator; the end and y interpolators stay null.
   */
  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator startInterpolator,
      float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.startInterpolator = startInterpolator;
    this.endInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * The values are cast to T unchecked, and endFrame is null, so getEndProgress gives 1 when a
   * composition is set.
   */
  public Keyframe(LottieComposition composition, @Nullable Object startValue,
      @Nullable Object endValue, @Nullable Interpolator endInterpolator,
      @Nullable Interpolator yInterpolator, float startFrame) {
    this.composition = composition;
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    this.startInterpolator = null;
    this.endInterpolator = endInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator startInterpolator, @Nullable Interpolator endInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.startInterpolator = startInterpolator;
    this.endInterpolator = endInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * The progress at which this keyframe ends; 1 without a composition or an end frame.
   */
  public final float getEndProgress() {
    // Without a composition there is no frame range to divide by.
    if (composition == null) {
      return 1f;
    }

    if (linearEndProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        linearEndProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // For example, with start frame 0, end frame 100, startFrame 20 and endFrame 50, the start is 0.2 and the
        // end is 0.2 + 0.3 = 0.5. If the end frame equals the start frame, float division gives infinity or NaN.
        float endValueStartProgress = (endFrame - startFrame) / (
            composition.getEndFrame() - composition.getStartFrame());
        linearEndProgress = startProgress + endValueStartProgress;
      }
    }
    return linearEndProgress;
  }

  /**
   * The progress at which this keyframe starts; 0 without a composition.
   */
  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }

    if (linearStartProgress == Float.MIN_VALUE) {
      // Result is (startFrame - start frame) / (end frame - start frame); the value is cached after the first call.
      linearStartProgress = (startFrame - composition.getStartFrame()) / (
          composition.getEndFrame() - composition.getStartFrame());
    }
    return linearStartProgress;
  }

  /**
   * A keyframe with no interpolators is linear; Keyframe(T) always builds one.
   */
  public final boolean isLinear() {
    return startInterpolator == null && endInterpolator == null && yInterpolator == null;
  }

  /**
   * Only startInterpolator is printed.
   */
  @Override public final String toString() {
    return JsonHelpers.newBuilderWith("Keyframe{startValue=").append(startValue)
        .append(", endValue=").append(endValue)
        .append(", startFrame=").append(startFrame)
        .append(", endFrame=").append(endFrame)
        .append(", interpolator=").append(startInterpolator)
        .append('}').toString();
  }

  /**
   * Builds a static keyframe with equal start and end values. With no composition, progress is
   * always 0 to 1.
   */
  public Keyframe(T startValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = startValue;
    this.startInterpolator = null;
    this.endInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }
}
