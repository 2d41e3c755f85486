/*
 * Supplies the page count of the renderer currently held in a Compose State, or 0 while that state
 * holds no renderer.
 */
package app.datetime

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.State

class PdfPageCounter(
    private val rendererState: State<PdfRenderer?>
) : () -> Int {
    override fun invoke(): Int {
        return rendererState.value?.pageCount ?: 0
    }
}
