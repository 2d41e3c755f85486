// ViewTargetRequestManager is internal to coil.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import coil.base.R
import java.io.Closeable
import coil.request.ViewTargetRequestManager
import coil.size.Dimension
import okhttp3.Headers.Companion.headersOf

internal object ImageUtils {

    /**
     * RGBA_F16 is only allowed from API 26 (O) onward.
     */
    @JvmField
    val allowedConfigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    /**
     * HARDWARE exists only from API 26 (O), so older versions use ARGB_8888.
     */
    val defaultConfig: Bitmap.Config =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    /**
     * The capacity does not set the size, so this array is always empty. The const is inlined, so
     * its later declaration is fine.
     */
    val emptyCache = headersOf(*ArrayList<String>(EMPTY_CACHE_SIZE).toTypedArray())

    private const val EMPTY_CACHE_SIZE = 20

    /** Quickly close a [Closeable], suppressing any errors. */
    fun closeQuietly(closeable: Closeable) {
        // Only checked exceptions are suppressed; RuntimeExceptions still propagate.
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun isAssetUri(data: Uri) = data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset"

    /** Get the MIME type for the file with [name]. */
    @JvmStatic
    fun getMimeType(maps: MimeTypeMap, name: String?): String? {
        // Null or blank names return null without a lookup.
        if (name == null || name.isBlank()) {
            return null
        }
        val extension = name.substringBeforeLast('#').substringBeforeLast('?').substringAfterLast('/').substringAfterLast('.', "")
        return maps.getMimeTypeFromExtension(extension)
    }

    /** Get the request manager attached to the [view], creating and attaching one if there is none. */
    fun getRequestManager(view: View): ViewTargetRequestManager {
        val tag = view.getTag(R.id.coil_request_manager)
        // Checked again under the view's lock so two threads cannot attach two managers.
        return (tag as? ViewTargetRequestManager) ?: synchronized(view) {
            val tag2 = view.getTag(R.id.coil_request_manager)
            val requestManager = (tag2 as? ViewTargetRequestManager)
                ?: ViewTargetRequestManager(view).also {
                    // The manager is registered for attach-state changes before it is stored as
                    // the tag.
                    view.addOnAttachStateChangeListener(it)
                    view.setTag(R.id.coil_request_manager, it)
                }

            requestManager
        }
    }

    /** Get the pixel value of [dimension], or a default value for the scale [index] as a fallback. */
    fun toDimension(dimension: Dimension, index: Int): Int {
        // If dimension is a Dimension.Pixels, its px is returned as is.
        if (dimension is Dimension.Pixels) {
            return dimension.px
        }
        // The scale is passed as an unboxed enum: 0 stands for null, 1 and 2 for its two constants.
        return when (index) {
            // Index values other than 1 or 2 throw.
            0 -> throw NullPointerException()
            1 -> Int.MIN_VALUE
            2 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
