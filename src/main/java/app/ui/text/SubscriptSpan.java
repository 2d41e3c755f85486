/*
 * Renders text as a subscript, applying the same shrink and downward shift to both measuring and
 * drawing so that layout matches rendering.
 */
package app.ui.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class SubscriptSpan extends MetricAffectingSpan {

  public void applyStyle(TextPaint paint) {
    paint.setTextSize(paint.getTextSize() * 0.75f);
    // ascent() is negative and is read after shrinking, so this lowers the text.
    paint.baselineShift -= (int) (paint.ascent()/2);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyStyle(ds);
  }

  @Override
  public void updateMeasureState(@NonNull TextPaint p) {
    applyStyle(p);
  }
}
