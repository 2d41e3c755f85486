/*
 * Shows a one-button screen that gets camera permission, takes a photo into a temporary file,
 * checks its size and type, and shrinks large photos before handing the photo's uri back. The
 * fragment hosts the screen and, once a photo is accepted, navigates up and posts the uri string
 * as the fragment result "result_from_selfie" under the key "selfie_uri". Control runs from the
 * button through the permission requester to the camera launcher, then through updateUploadUri,
 * which sets capturedImageUri. A LaunchedEffect keyed on that uri then calls onSelfieDone once for
 * each new uri.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import android.Manifest
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.permissions.PermissionStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import id.zelory.compressor.Compressor.compress
import id.zelory.compressor.constraint.size
import app.datetime.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.feedback.ToastManager
import ph.com.talribex.gomo.permissions.PermissionRequester
import ph.com.talribex.gomo.ui.components.PermissionDialog
import java.io.File

@AndroidEntryPoint
class SelfieFragment : HiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SelfieScreen(
                            onSelfieDone = { uri ->
                                findNavController().navigateUp()
                                setFragmentResult(
                                    "result_from_selfie",
                                    bundleOf("selfie_uri" to uri)
                                )
                            },
                            onBackClick = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }
}

// Photos of at least this size are compressed before they are used
private const val File4Mb = 4194304

// Largest photo size that is still accepted for compression
private const val File12Mb = 12582912L

@Composable
fun SelfieScreen(
    onSelfieDone: (String) -> Unit,
    onBackClick: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    Surface {
        val allowedTypes = listOf("jpg", "jpeg", "pdf", "png", "heic")
        val context = LocalContext.current
        // remember keeps one temporary file and uri across recompositions, so the camera writes to
        // the file that updateUploadUri later reads.
        var photoFile by remember { mutableStateOf(FileUtils.createTempImageFile(context, "SELFIE")) }
        var photoUri by remember { mutableStateOf(FileUtils.getFileUri(context, photoFile)) }
        val capturedImageUri = remember { mutableStateOf<Uri?>(null) }

        // Replaces the target file of the camera and its content uri
        fun updatePhotoUri(prefix: String) {
            photoFile = FileUtils.createTempImageFile(context, prefix)
            photoUri = FileUtils.getFileUri(context, photoFile)
        }

        // TakePicture writes the photo into photoUri and reports true only if an image was saved;
        // a cancelled capture does nothing.
        val cameraLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()){ success ->
                if (success) updateUploadUri(photoUri,File4Mb,scope,allowedTypes,context,photoFile,capturedImageUri)
            }
        var showGoSettingDialog by remember { mutableStateOf(false) }
        // On grant the camera opens at once; on refusal the settings dialog is shown.
        val requestCameraPermission = PermissionRequester.requestPermission(
            permission = Manifest.permission.CAMERA,
            requestFailThen = { showGoSettingDialog = true }) {
            cameraLauncher.launch(photoUri)
        }

        PermissionDialog(showGoSettingDialog, {
            showGoSettingDialog = false
        })

        ConstraintLayout(modifier = Modifier.fillMaxSize()
        ) {
            val takeSelfie = createRef()
            // With permission already granted the request is skipped and the camera opens
            // directly.
            Button(onClick = {
                if (requestCameraPermission.status is PermissionStatus.Granted) cameraLauncher.launch(photoUri)
                else requestCameraPermission.request()
            }, modifier = Modifier.constrainAs(takeSelfie, constrainToParent)) {
                Text(stringResource(R.string.take_a_selfie))
            }
        }
        // A usable photo (checked and compressed by updateUploadUri) is handed back as the selfie
        capturedImageUri.value?.let { uri -> LaunchedEffect(uri) { onSelfieDone(uri.toString()) } }
    }

}


/**
 * Yields 0 when the uri cannot be opened or the resolver returns no descriptor; callers treat 0 as
 * an unusable file.
 */
private fun getFileStatSize(context: Context, uri: Uri): Long {
    var fileSize = 0L
    try {
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
        descriptor?.use {
            fileSize = it.statSize
        }
    } catch (e: Exception) {
        // an unreadable file counts as empty
    }
    return fileSize
}

/**
 * Turns the resolver's MIME type into a file extension, such as "image/jpeg" into "jpg", or null
 * when either lookup fails.
 */
private fun getMimeType(context: Context, uri: Uri): String? {
    val mimeType = context.contentResolver.getType(uri)
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
}

/**
 * Centres the button horizontally and pins it to the top of the parent.
 */
private val constrainToParent:ConstrainScope.()->Unit={
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}

/**
 * Chooses between compressing, accepting as is, and rejecting with a toast. With compressSize
 * 4194304, a 5 MB photo (5242880 bytes) is compressed, a 2 MB jpg is accepted unchanged, a 13 MB
 * photo is rejected for size, and a 0-byte file is rejected.
 */
private fun updateUploadUri(
    photoUri: Uri,
    compressSize: Int,
    scope: CoroutineScope,
    allowedTypes: List<String>,
    context: Context,
    photoFile: File,
    capturedImageUri:MutableState<Uri?>
) {
    val selectedFileSize = getFileStatSize(context,photoUri)
    val fileUriType = getMimeType(context,photoUri) ?:""
    // Sizes from the threshold up to 12 MB, both ends included, are compressed; compression runs
    // in the screen's coroutine scope.
    if (compressSize <= selectedFileSize  && selectedFileSize <= File12Mb) { //compress the image
        scope.launch{
            try {
                val selectedImageUri = compress(context, photoFile) {
                    // The target is one byte under the threshold, so a successful result is
                    // strictly smaller than compressSize.
                    size(compressSize - 1L)
                }
                val uri = FileUtils.getFileUri(context, selectedImageUri)
                val compressedImageWithinRequirement = getFileStatSize(context,uri)
                // A size of 0 means the compressed file could not be read, so it counts as a
                // failure just like an oversized result.
                if ((compressedImageWithinRequirement < compressSize) && compressedImageWithinRequirement != 0L ) {
                    capturedImageUri.value=uri
                } else
                    ToastManager.showToastText( "Uploading failed. File size exceeds 4MB")
            }catch (e:Exception){
                ToastManager.showToastText("Uploading failed. File size exceeds 4MB")
            }
        }
    } else {
        var resultToastMessage = "Uploading failed. Please select a different file"
        if(selectedFileSize > File12Mb)
            resultToastMessage = "Uploading failed. File size exceeds 4MB"
        else{
            // A missing MIME type becomes an empty string, which is never in allowedTypes, so such
            // files are rejected as a disallowed type.
            if (!allowedTypes.contains(fileUriType.lowercase())) {
                resultToastMessage = "Uploading failed. File type is not allowed"
            } else if (selectedFileSize != 0L) {
                // The original uri is accepted as is, and the early return skips the toast.
                capturedImageUri.value=photoUri
                return
            } else if (selectedFileSize == 0L) {
                resultToastMessage = "Uploading failed. Please select a different file"
            }
        }

        ToastManager.showToastText(resultToastMessage)
    }
}
