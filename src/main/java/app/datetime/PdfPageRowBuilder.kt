/*
 * Supplies the content of a lazy list with one row per PDF page, where itemCount gives the number
 * of rows. Each row first looks for a bitmap in the Coil memory cache under "uri-index". On a miss
 * it shows a transparent placeholder and launches an IO coroutine that renders the page into a
 * width×height bitmap using the shared PdfRenderer. The result is written to the row's state, and
 * the row then recomposes to show the image. The shared mutex lets only one row render at a time,
 * because a PdfRenderer can have only one page open at once.
 */
package app.datetime

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.memory.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ph.com.talribex.gomo.ui.components.GoMoImage
import kotlin.math.sqrt

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy list content
 * lambda is expected.
 */
internal class PdfPageRowBuilder(
    private val itemCount: State<Int>,
    private val uri: Uri,
    private val cacheHolder: ImageLoader,
    private val scope: CoroutineScope,
    private val width: Int,
    private val height: Int,
    private val mutex: Mutex,
    private val rendererState: State<PdfRenderer?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reading itemCount here makes the row count follow the State. The key lambda turns index
        // 3 into "uri-3", the same string as the cache key.
        scope.items(itemCount.value, key = UriIndexLambda(uri)) { index ->
            val cacheKey = MemoryCache.Key("$uri-$index")
            val imageBitmap: MutableState<Bitmap?> = remember {
                // remember keeps the bitmap across recompositions of this row. A null memoryCache
                // or a cache miss gives null, which selects the placeholder branch.
                mutableStateOf(cacheHolder.memoryCache?.get(cacheKey)?.bitmap)
            }
            imageBitmap.value?.let { bitmap ->
                GoMoImage(
                    modifier = Modifier
                        .background(Color.White)
                        .aspectRatio(1F / sqrt(2.0).toFloat())
                        .fillMaxWidth(),
                    url = bitmap,
                    contentDescription = "",
                    contentScale = ContentScale.Inside,
                )
            } ?: run {
                // Keyed on uri and index, so a row reused for another page starts a new render.
                DisposableEffect(uri, index) {
                    val job = this@PdfPageRowBuilder.scope.launch(Dispatchers.IO) {
                        // ARGB_8888 takes 4 bytes per pixel, so a 1000×1414 page needs about 5.6
                        // MB.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // Prevent concurrent page access.
                        this@PdfPageRowBuilder.mutex.withLock {
                            // Checked after the lock is acquired, because the job may have been
                            // cancelled while it waited for another row's render.
                            if (isActive) {
                                val renderer = rendererState.value
                                // A null renderer still stores the blank bitmap, so the row leaves
                                // the placeholder branch and does not retry while this remembered
                                // state lives.
                                if (renderer == null) {
                                    // No renderer available: show the blank bitmap.
                                    imageBitmap.value = bitmap
                                } else {
                                    try {
                                        // use closes the page before the mutex is released, so the
                                        // next openPage on the shared renderer finds no page open.
                                        renderer.openPage(index).use { page ->
                                            page.render(
                                                bitmap,
                                                null,
                                                null,
                                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                            )
                                        }
                                        // Setting the state here triggers recomposition into the
                                        // image branch.
                                        imageBitmap.value = bitmap
                                    } catch (exception: Exception) {
                                    }
                                }
                            }
                        }
                    }
                    // Cancels the job when the row leaves composition or its keys change. A render
                    // that is already running still finishes, because render does not suspend.
                    onDispose { job.cancel() }
                }
                // Uses the same 1/√2 (about 0.707) aspect ratio as the image, so the row keeps its
                // height when the bitmap arrives.
                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .aspectRatio(1F / sqrt(2.0).toFloat())
                        .fillMaxWidth()
                )
            }
        }
    }
}
