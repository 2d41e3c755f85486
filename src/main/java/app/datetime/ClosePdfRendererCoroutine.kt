/*
 * Closes an optional PdfRenderer while holding a shared Mutex, so the close waits for any other
 * code holding that lock. A null renderer does nothing.
 */
package app.datetime

import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClosePdfRendererCoroutine(
    private val mutex: Mutex,
    private val renderer: PdfRenderer?
){
    /**
     * Closes the [PdfRenderer] while holding [mutex].
     */
    suspend fun close(): Unit = mutex.withLock {
        renderer?.close()
    }
}
