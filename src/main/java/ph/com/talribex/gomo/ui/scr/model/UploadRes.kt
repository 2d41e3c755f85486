/*
 * Holds an uploaded file's name and URL. The editable mirrors of these two values are observable.
 * copy() turns the current edits into a new instance.
 */
package ph.com.talribex.gomo.ui.scr.model

import android.os.Parcelable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class UploadRes (
    val fileName: String? = null,
    val fileUrl: String? = null
): Parcelable {

    /**
     * Parcelize writes only constructor properties, so edits made here are lost when the object is
     * parcelled unless copy() has been called first.
     */
    var fileNameField by mutableStateOf(fileName)
    var fileUrlField by mutableStateOf(fileUrl)

    fun copy() = UploadRes(fileName = fileNameField, fileUrl = fileUrlField)
}
