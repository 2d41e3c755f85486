/*
 * Returns the first locale of a context's configuration, reading the locale list from Android N on
 * and the deprecated single field before that.
 */
package app.locale

import android.content.Context
import android.os.Build
import java.util.Locale
import kotlin.jvm.JvmStatic

object LocaleUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getLocale(context: Context): Locale {
        val config = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(0) else config.locale
    }

}
