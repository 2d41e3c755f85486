package ph.com.talribex.gomo.ui.scr

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.documentfile.provider.DocumentFile
import app.datetime.FileUtils
import app.feedback.ToastManager
import compression.PhotoCompressor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

private fun closeBottomSheet(scope: CoroutineScope, state: ModalBottomSheetState) {
    scope.launch {
        // The visibility check skips redundant hide or show calls on a sheet already in that
        // state.
        if (state.isVisible)
            state.hide()
    }
}

/**
 * This suspends until the hide animation finishes, unlike closeBottomSheet, which returns at once.
 */
private suspend fun closeBottomSheetSynchronously(state: ModalBottomSheetState) {
    if (state.isVisible)
        state.hide()
}

private fun showBottomSheet(scope: CoroutineScope, state: ModalBottomSheetState) {
    scope.launch {
        if (!state.isVisible)
            state.show()
    }
}

// Creates a new local photo file and stores both the file and its Uri
private fun updatePhotoUri(
    tempPhotoFile: Ref.ObjectRef<File>,
    context: Context,
    photoUri: Ref.ObjectRef<Uri>,
    fileName: String
) {
    val file = FileUtils.createFile(context, fileName)
    tempPhotoFile.element = file
    photoUri.element = FileUtils.getFileUri(context, file)
}

@SuppressLint("Recycle")
private fun getFileStatSize(context: Context, uri: Uri): Long {
    // Any failure to open or stat the Uri yields 0, which callers treat as an empty or unusable
    // file.
    var statSize: Long = 0
    try {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        var size: Long = 0
        try {
            size = parcelFileDescriptor?.statSize ?: 0
        } catch (e: Exception) {
        } finally {
            // The descriptor is closed here even when statSize throws, which is why the Recycle
            // lint warning is suppressed.
            parcelFileDescriptor?.close()
        }
        statSize = size
    } catch (e: Exception) {
    }
    return statSize
}

private fun getMimeType(context: Context, uri: Uri): String? {
    return MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(context.contentResolver.getType(uri))
}

// Validates whichever ID upload form is present and records the field to scroll to
private fun checkAccountFields(
    focusManager: FocusManager,
    forPHFilipino: PHIDUpload?,
    forForeignerTourist: ForeignerTouristIDUpload?,
    forForeignerWorkingResident: ForeignerWorkingResidentIDUpload?,
    forForeignerStudentResident: ForeignerStudentResidentIDUpload?,
    forForeignerResident: ForeignerResidentIDUpload?,
    forPOC: PersonsOfConcernIDUpload?,
    birthDate: String,
    nationality: String,
    errMapMap: SnapshotStateMap<String, EnterError>,
    scrollField: Ref.ObjectRef<String>
) {
    focusManager.clearFocus()
    // Each form present is validated as a copy carrying the screen's birthDate and nationality. If
    // several are present, the last one to report overwrites scrollField.
    forPHFilipino?.copy(birthDate, nationality)?.apply {
        checkPHAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
    forForeignerTourist?.copy(birthDate, nationality)?.apply {
        checkForeignerTouristAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
    forForeignerWorkingResident?.copy(birthDate, nationality)?.apply {
        checkForeignerWorkingResidentAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
    forForeignerStudentResident?.copy(birthDate, nationality)?.apply {
        checkForeignerStudentResidentAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
    forForeignerResident?.copy(birthDate, nationality)?.apply {
        checkForeignerResidentAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
    forPOC?.copy(birthDate, nationality)?.apply {
        checkPersonsOfConcernAccountFields(this, errMapMap) {
            scrollField.element = it
        }
    }
}

private fun updateUploadUri(
    maxSize: Int,
    scope: CoroutineScope,
    supportedTypes: List<String>,
    context: Context,
    tempPhotoFile: Ref.ObjectRef<File>,
    uploadResList: MutableState<UploadRes?>,
    intentUri: Uri,
    enableCompress: Boolean
) {
    val selectedFileSize = getFileStatSize(context, intentUri)
    // This holds the extension mapped from the resolver's MIME type, not the MIME type itself. It
    // is an empty string when either lookup fails.
    val fileExt = getMimeType(context, intentUri).orEmpty()

    // Upload file directly if below the size limit
    if (selectedFileSize < maxSize) {
        when {
            // Check if file type is supported
            fileExt.lowercase() in supportedTypes -> {
                // Check if file is not empty
                if (selectedFileSize != 0L) {
                    uploadResList.value?.fileUrlField = intentUri.toString()
                    uploadResList.value?.fileNameField =
                        DocumentFile.fromSingleUri(context, intentUri)?.name
                    // The fields are written into the object still held before the state is
                    // cleared. Clearing first would turn both writes into no-ops through the safe
                    // calls.
                    uploadResList.value = null
                } else {
                    ToastManager.showToastText("Uploading failed. Please select a different file")
                }
            }
            else -> {
                ToastManager.showToastText("Uploading failed. File type is not allowed")
            }
        }
    } else {
        // 12582912 bytes is 12 × 1024 × 1024 (12 MiB). Files at or above this are rejected without
        // trying to compress.
        if (enableCompress && selectedFileSize < 12582912) {
            // Compression runs asynchronously, so this function returns before the result or any
            // error toast.
            scope.launch {
                try {
                    // Compress PhotoFile
                    val compressedPhotoFile = PhotoCompressor.compress(context, tempPhotoFile.element) {
                        size(selectedFileSize)
                    }
                    val uri = FileUtils.getFileUri(context, compressedPhotoFile)
                    val compressedSize = getFileStatSize(context, uri)
                    // Check if compressed PhotoFile is uploadable
                    if (compressedSize < maxSize && compressedSize != 0L) {
                        uploadResList.value?.fileUrlField = uri.toString()
                        uploadResList.value?.fileNameField =
                            DocumentFile.fromSingleUri(context, uri)?.name
                        uploadResList.value = null
                    } else {
                        // Show error if compressed PhotoFile is still too large or empty
                        ToastManager.showToastText("Uploading failed. File size exceeds 4MB")
                    }
                } catch (e: Exception) {
                    // Show error if compression fails
                    ToastManager.showToastText("Uploading failed. File size exceeds 4MB")
                }
            }
        } else {
            // Show error if too large file selected
            ToastManager.showToastText("Uploading failed. File size exceeds 4MB")
        }
    }
}
