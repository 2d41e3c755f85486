/*
 * Bridges an ImageTarget callback to an AsyncImagePainter. On success, the drawable is passed to
 * the painter's b method, and the resulting Painter (null for a null drawable) is wrapped in a
 * c_2.c_3 state handed to the painter's c method. The start and error callbacks do nothing.
 */
package image;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.painter.Painter;

import coil.compose.AsyncImagePainter;

import target.ImageTarget;

public final class AsyncImagePainterListener implements ImageTarget {
   public final AsyncImagePainter painter;

   public AsyncImagePainterListener(AsyncImagePainter painter) {
      this.painter = painter;
   }

   @Override
   public final void onSuccess(Drawable result) {
      AsyncImagePainter painter = this.painter;
      Painter result_;
      if (result != null) {
         AsyncImagePainter.b companion = AsyncImagePainter.x;
         result_ = painter.b(result);
      } else {
         result_ = null;
      }

      AsyncImagePainter.c_2.c_3 state = new AsyncImagePainter.c_2.c_3(result_);
      AsyncImagePainter.b companion = AsyncImagePainter.x;
      painter.c(state);
   }

   @Override
   public final void onStart(Drawable drawable) {
   }

   @Override
   public final void onError(Drawable drawable) {
   }
}
