/*
 * Carries the Android Context that the drawable scheduler reads when it builds load requests.
 */
package app.markwon.drawables;

import android.content.Context;

public final class ContextHolder implements MarkwonDrawablesPlugin.DrawableHost {
   public final Context context;

   public ContextHolder(Context context) {
      this.context = context;
   }
}
