/*
 * Creates a Compose state that starts with no upload result; each call returns a new, independent
 * MutableState.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ph.com.talribex.gomo.ui.scr.model.UploadRes

internal object UploadResStateFactory : () -> MutableState<UploadRes?> {

    override fun invoke(): MutableState<UploadRes?> = mutableStateOf(null)

}
