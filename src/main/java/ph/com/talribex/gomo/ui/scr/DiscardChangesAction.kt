/*
 * Deletes the SCR cache directory recursively through FileUtils, then calls the supplied discard
 * listener.
 */
package ph.com.talribex.gomo.ui.scr

import android.content.Context
import app.datetime.FileUtils

internal class DiscardChangesAction(val context: Context, val onDiscardChangesClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        FileUtils.deleteRecursively(context, FileUtils.getScrCacheDir(context))
        // The listener runs only after the deletion call has returned.
        onDiscardChangesClickListener()
    }
}
