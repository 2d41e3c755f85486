/*
 * Shows PDF and image previews in Compose. A content or file uri is first resolved to a local
 * File, with content uris copied into the cache directory by copyToFile. The file is then opened
 * with PdfRenderer, and pages are drawn into bitmaps whose height is the available width times √2.
 * PdfViewer opens its renderer asynchronously and lists every page in a LazyRow, while
 * PdfOnePagePreview draws only the first page. PdfPreview and ImagePreview wrap content in a
 * Dialog with a close icon, and isPdfFile and isImageFile classify urls by suffix.
 */
package app.datetime

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.net.toFile
import coil.Coil
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import java.io.File
import java.io.FileOutputStream
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    uri: Uri,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
) {
    // Any scheme other than content or file gives null, and the viewer then draws nothing.
    // copyToFile never returns null.
    val file = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> copyToFile(LocalContext.current, uri)
        ContentResolver.SCHEME_FILE -> uri.toFile()
        else -> null
    } ?: return
    val coroutineScope = rememberCoroutineScope()
    val mutex = remember { Mutex() }
    // produceState restarts when the uri changes. Its value starts as null, so pageCount stays 0
    // until the open on the IO dispatcher completes.
    val renderer by produceState<PdfRenderer?>(null, uri) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                value = PdfRenderer(
                    ParcelFileDescriptor.open(
                        file,
                        ParcelFileDescriptor.MODE_READ_ONLY
                    )
                )
            } catch (e: Exception) {
                // When opening fails, the renderer stays null and the row shows no pages.
                e.printStackTrace()
            }
        }
        awaitDispose {
            // Close the renderer off the main thread, after any page render holding the mutex.
            val openedRenderer = value
            coroutineScope.launch(Dispatchers.IO) {
                mutex.withLock { openedRenderer?.close() }
            }
        }
    }
    // This Coil loader is handed to every page image together with its itemKey.
    val cacheHolder = Coil.imageLoader(LocalContext.current)
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // The width is converted to pixels. For example, 360dp at density 3 gives 1080px, and
        // pageHeight is then (1080 × 1.41421).toInt() = 1527.
        val screenWidth = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
        // Pages are laid out with 1:√2 proportions.
        val pageHeight = (screenWidth * sqrt(2f)).toInt()
        // The count is recomputed only when the renderer state changes, and it stays 0 while the
        // renderer is null.
        val pageCount by remember(renderer) {
            derivedStateOf { renderer?.pageCount ?: 0 }
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horizontalArrangement
        ) {
            items(
                count = pageCount,
                key = { index ->
                    "${uri.path}_${screenWidth}_${pageHeight}_$index"
                }
            ) { index ->
                GoMoImage(
                    modifier = Modifier.aspectRatio(1 / 1.41421f),
                    itemKey = "${uri.path}_${screenWidth}_${pageHeight}_$index",
                    cacheHolder = cacheHolder,
                    contentScale = ContentScale.Fit,
                ) {
                    // The mutex lets PdfRenderer have only one page open at a time and makes the
                    // disposal close wait for this render. If the renderer is not ready yet, the
                    // lambda yields null.
                    mutex.withLock {
                        val renderer = renderer ?: return@withLock null
                        // Each page gets a full-size ARGB_8888 bitmap at 4 bytes per pixel, so
                        // 1080 × 1527 takes about 6.6 MB.
                        val bitmap = Bitmap.createBitmap(
                            screenWidth, pageHeight,
                            Bitmap.Config.ARGB_8888,
                        )
                        // runCatching turns any openPage or render exception into a null bitmap.
                        return@GoMoImage runCatching {
                            renderer.openPage(index).use { page ->
                                page.render(
                                    bitmap, null, null,
                                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                )
                                // use closes the page before the bitmap leaves the block.
                                return@use bitmap
                            }
                        }.getOrNull()
                    }
                }
            }
        }
    }
}

@Composable
fun PdfOnePagePreview(
    modifier: Modifier = Modifier,
    uri: Uri?,
) {

    // The !! operators cannot throw here, because a matching scheme implies the uri is non-null.
    val file = when (uri?.scheme) {
        ContentResolver.SCHEME_CONTENT -> copyToFile(LocalContext.current, uri!!)
        ContentResolver.SCHEME_FILE -> uri!!.toFile()
        else -> null
    } ?: return

    // The renderer is opened synchronously during composition. If opening fails, the function
    // returns and nothing is drawn.
    val renderer = try {
        PdfRenderer(
            ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: return

    // The bitmap is remembered per uri, so it survives recomposition. A new uri starts again from
    // null.
    var bitmap by remember(uri) { mutableStateOf<Bitmap?>(null) }

    BoxWithConstraints(modifier) {
        // On the first pass the bitmap is created and rendered. Assigning it triggers a
        // recomposition that takes the else branch and displays it.
        if (bitmap == null) {
            val screenWidth = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
            val pageHeight = (screenWidth * sqrt(2f)).toInt()
            bitmap =
                Bitmap.createBitmap(
                    screenWidth,
                    pageHeight,
                    Bitmap.Config.ARGB_8888,
                )

            // Only page 0 is rendered.
            bitmap?.let {
                try {
                    renderer.openPage(0).use { page ->
                        page.render(
                            it,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // This runs whether or not rendering succeeded.
                    renderer.close()
                }
            }
        } else {
            // The bitmap already exists, so the renderer opened in this composition is closed
            // without rendering.
            renderer.close()
            GoMoImage(
                modifier = Modifier
                    .aspectRatio(1 / sqrt(2f))
                    .fillMaxWidth(),
                bitmap!!,
                "",
                contentScale = ContentScale.Inside
            )

        }
    }

}

@Composable
fun PdfPreview(
    uri: Uri,
    onDismiss: () -> Unit = {}
) {
    // Dismissing the dialog and tapping the close icon both call onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(20.dp),
            Arrangement.Center,
            Alignment.CenterHorizontally,
        ) {

            // weight(1f) gives the viewer whatever height remains after the spacer and the icon.
            PdfViewer(
                modifier = Modifier.weight(1f),
                uri = uri
            )
            Spacer(modifier = Modifier.height(25.dp))
            Image(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = "",
                modifier = Modifier.clickable {
                    onDismiss.invoke()
                }
            )
        }
    }
}

@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    onClick: () -> Unit = {},
) {

    // Dismissing the dialog, tapping anywhere in the column and tapping the icon all call onClick.
    Dialog(onDismissRequest = onClick) {
        Column(modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .clickable { onClick.invoke() },
            Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth(),
                url = imageUrl,
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(25.dp))
            Image(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = "",
                modifier = Modifier.clickable {
                    onClick.invoke()
                }
            )
        }
    }
}

// Copies the content behind the uri into a temp file in the cache directory.
fun copyToFile(context: Context, contentUri: Uri): File {
    // getType can return null. In that case the extension is null and the file name gets no
    // suffix.
    val contentType = context.contentResolver.getType(contentUri)
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)

    // The name depends on the uri and the extension, so each copy replaces the previous temp file of
    // the same uri. FileOutputStream truncates any existing content.
    val file = File(context.cacheDir, "temp_file_${contentUri.toString().hashCode()}${extension?.let { ".$it" } ?: ""}")
    // The Boolean result is ignored, so an existing file is simply reused.
    file.createNewFile()
    try {
        FileOutputStream(file).use { outputStream ->
            context.contentResolver.openInputStream(contentUri)?.use { inputStream ->
                var read = 0
                // The loop reads up to 8 KiB at a time and stops when read returns -1 at end of
                // stream. A 20,000-byte stream is written as 8192, 8192 and 3616 bytes.
                val bytes = ByteArray(1024 * 8)
                while (inputStream.read(bytes).also { read = it } > 0) {
                    outputStream.write(bytes, 0, read)
                }
            }
            outputStream.flush()
        }
    } catch (e: Exception) {
        // Errors are only printed. The file is returned anyway, possibly empty or partly written.
        e.printStackTrace()
    }
    return file
}

fun isPdfFile(url: String?): Boolean {
    // The match is case-sensitive, so "doc.PDF" gives false, and a null url gives false.
    return url?.endsWith(".pdf") ?: false
}

fun isImageFile(url: String?): Boolean {
    // Only these four exact lowercase suffixes count. "a.JPG" and "a.jpg?x=1" both give false.
    if (url.isNullOrEmpty()) return false
    if (url.endsWith(".jpeg")) return true
    if (url.endsWith(".jpg")) return true
    if (url.endsWith(".png")) return true
    if (url.endsWith(".heic")) return true
    return false
}
