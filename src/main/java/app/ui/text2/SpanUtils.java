package app.ui.text2;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.noties.markwon.core.spans.TextLayoutSpan;
import io.noties.markwon.core.spans.TextViewSpan;

public abstract class SpanUtils {

    /**
     * Width for laying out the text. It uses the first TextLayoutSpan's layout, then the first TextViewSpan's
     * TextView content width, and otherwise the canvas width.
     */
    public static int measureWidth(@NonNull Canvas canvas, @NonNull CharSequence charSequence) {
        Layout layout = null;
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            TextLayoutSpan[] verticalAlignSpans = spanned.getSpans(
                    0, spanned.length(), TextLayoutSpan.class);
            if (verticalAlignSpans != null && verticalAlignSpans.length > 0) {
                layout = verticalAlignSpans[0].layout();
            }
            if (layout != null) {
                return layout.getWidth();
            } else {
                TextView root = null;
                TextViewSpan[] clickableSpans = spanned.getSpans(0, spanned.length(), TextViewSpan.class);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    root = (TextView) clickableSpans[0].textView();
                }
                if (root != null) {
                    // Padding is subtracted to give the content width. For example, a width of 300
                    // with 16 padding on each side gives 268.
                    return root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
                }
            }
        }
        return canvas.getWidth();
    }

    /**
     * Returns a colour with modified the alpha component.
     *
     * @param color @ColorInt a colour with the alpha component to modify.
     * @param alpha int in range between 0 and 255.
     * @return @ColorInt a colour with the alpha component set as desired.
     */
    public static @ColorInt int withAlpha(@ColorInt int color,
                                          @IntRange(from = 0, to = 255) int alpha) {
        // The mask clears the old alpha byte. For example, withAlpha(0xFF112233, 0x80) gives
        // 0x80112233.
        return color & 0x00ffffff | (alpha << 24);
    }

    /**
     * True only when the span starts exactly at the given offset. A plain CharSequence always
     * gives false.
     */
    public static boolean isSpanStartingAt(int line, CharSequence source, Object mask) {
        if (source instanceof Spanned) {
            int point = ((Spanned) source).getSpanStart(mask);
            return point == line;
        }
        return false;
    }

}
