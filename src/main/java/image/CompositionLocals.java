/*
 * Exposes the image configuration to composables, defaulting to the value produced by
 * DefaultImageConfigFactory.INSTANCE wherever nothing is provided.
 */
package image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import config.ImageConfig;

public final class CompositionLocals {
   public static final ProvidableCompositionLocal<ImageConfig> LocalImageConfig = CompositionLocalKt.staticCompositionLocalOf(DefaultImageConfigFactory.INSTANCE);
}
