/*
 * Wraps one upload result state so that invoking it stores a new result, including null, through
 * setUploadRes.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.scr.model.UploadRes

internal class UploadResSetter(
    private val uploadResState: MutableState<UploadRes?>,
) : (UploadRes?) -> Unit {

    override fun invoke(uploadRes: UploadRes?) {
        setUploadRes(uploadResState, uploadRes)
    }

}
