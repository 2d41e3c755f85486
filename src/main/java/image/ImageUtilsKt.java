/*
 * Helpers for composable image loading: requestOf turns arbitrary data into a LoadRequest, reusing
 * data that already is one, and toIntSize rounds a packed float Size into a packed IntSize.
 */
package image;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.math.MathKt;

import request.LoadRequest;

public final class ImageUtilsKt {
   public static final int zeroInt = 0;
   public static final long zeroConstraints;

   static {
      // These are fixed constraints of zero width and zero height, so both minimum and maximum are
      // 0 in each dimension.
      zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);
   }

   @Composable
   @ReadOnlyComposable
   public static final LoadRequest requestOf(Object data, Composer composer) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1151830858, 8, -1, "coil.compose.requestOf (Utils.kt:21)");
      }

      // A LoadRequest is returned unchanged. Anything else becomes the data of a new builder,
      // which needs the context read from LocalContext, so this must run inside a composition.
      Object request;
      if (data instanceof LoadRequest) {
         request = data;
      } else {
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         LoadRequest.Builder builder = new LoadRequest.Builder(context);
         builder.data = data;
         request = builder.build();
      }

      return (LoadRequest) request;
   }

   /**
    * Each dimension rounds to the nearest integer, so a 10.4 x 20.6 size becomes 10 x 21.
    */
   public static final long toIntSize(long size) {
      return IntSizeKt.IntSize(MathKt.roundToInt(Size.getWidth_impl(size)), MathKt.roundToInt(Size.getHeight_impl(size)));
   }
}
