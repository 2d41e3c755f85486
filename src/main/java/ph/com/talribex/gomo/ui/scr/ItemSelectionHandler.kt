/*
 * Handles a pick from the upload source sheet by launching a coroutine on the given scope, closing
 * the sheet, and then branching on the chosen label. "Photo Library" and "Take Photo" check
 * storage or camera permission and either open the picker or camera, or request the missing
 * permission. "Take Photo" also prepares a file and URI through the shared Ref holders before
 * launching. "Choose File" opens the document picker for images and PDFs. Any other label only
 * closes the sheet.
 */
package ph.com.talribex.gomo.ui.scr

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.permissions.PermissionController
import ph.com.talribex.gomo.permissions.PermissionStatus

internal class ItemSelectionHandler(
    private val scope: CoroutineScope,
    private val storagePermissionState: PermissionController,
    private val onOpenPhotoPicker: () -> Unit,
    private val cameraPermissionState: PermissionController,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val localPhotoUri: Ref.ObjectRef<Uri>,
    private val launcherDocument: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val launcherContent: ManagedActivityResultLauncher<String, Uri?>,

    private val modalBottomSheetState: ModalBottomSheetState,
    private val currentChooseTypeNameState: MutableState<String>,
    private val localPhotoFile: Ref.ObjectRef<File>,
    private val context: Context,
) : (String) -> Unit {

    override fun invoke(chooseType: String) {
        scope.launch {
            // Runs before any branch, so the sheet is dismissed before a picker, camera or
            // permission prompt appears.
            closeBottomSheetSynchronously(modalBottomSheetState)
            when (chooseType) {
                "Photo Library" -> {
                    if (storagePermissionState.status is PermissionStatus.Granted) {
                        onOpenPhotoPicker()
                    } else {
                        // Without permission the request is the only action here; the picker is
                        // not opened in this call.
                        storagePermissionState.request()
                    }
                }

                "Take Photo" -> {
                    if (cameraPermissionState.status is PermissionStatus.Granted) {
                        try {
                            // Must run before the launch: it sets localPhotoUri.element, named
                            // after the current choose type name, which the next line passes to
                            // the camera.
                            updatePhotoUri(
                                tempPhotoFile = localPhotoFile,
                                context = context,
                                photoUri = localPhotoUri,
                                fileName = getCurrentChooseTypeName(currentChooseTypeNameState),
                            )
                            cameraLauncher.launch(localPhotoUri.element)
                        } catch (e: Exception) {
                            // A failure preparing the URI or starting the camera is only logged;
                            // the sheet stays closed.
                            e.printStackTrace()
                        }
                    } else {
                        cameraPermissionState.request()
                    }
                }

                "Choose File" -> {
                    try {
                        launcherDocument.launch(arrayOf("image/*", "application/pdf"))
                    } catch (e: Exception) {
                        // Fall back to the content picker when the document picker cannot be launched
                        try {
                            // This fallback asks for PDFs only, so images are not offered on this
                            // path.
                            launcherContent.launch("application/pdf")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }
}
