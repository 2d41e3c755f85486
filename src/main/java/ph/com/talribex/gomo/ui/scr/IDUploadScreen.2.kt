package ph.com.talribex.gomo.ui.scr

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.CredentialValidator
import app.datetime.FileUtils
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.permissions.PermissionRequester
import ph.com.talribex.gomo.ui.bottom_choose.CommonBottomChooseSheet
import ph.com.talribex.gomo.ui.bottom_choose.CommonLazyBottomChooseSheet
import ph.com.talribex.gomo.ui.components.PermissionDialog
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun IDUploadScreen(
    isEdit: Boolean,
    showUploadTipHelp: Boolean,
    photoPickerUri: Uri?,
    onClearPhotoPickerUri: () -> Unit,
    nationalityFiled: String,
    registrationTypeFiled: String,
    idUpload: IDUpload,
    registrationTypes: List<String>,
    idTypes: List<String>,
    onNextClick: () -> Unit,
    onNationalityUpdate: (String) -> Unit,
    onRegistrationTypeUpdate: (String) -> Unit,
    onPrevClick: () -> Unit,
    onGotoReviewClick: () -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    onSelfieChooseClick: () -> Unit,
    onUpdateUploadTipHelp: (showHelpTip: Boolean) -> Unit,
    onOpenPhotoPicker: () -> Unit
) {
    val context = LocalContext.current

    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded. Every
    // state change must pass idUploadSheetStateConfirm before it applies.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmStateChange = { idUploadSheetStateConfirm(currentValue = it) }
    )
    val supportMimeTypes = listOf("jpg", "jpeg", "pdf", "png", "heic")
    // rememberSaveable keeps the upload result across activity recreation, so uploadResInit and
    // its later values must be saveable. The dialog flags below use plain remember and reset
    // instead.
    val uploadRes = rememberSaveable {
        mutableStateOf(uploadResInit)
    }
    // This file and its URI are made again each time this composable runs. The camera writes to
    // localPhotoUri and its result handler reads localPhotoFile, so both must come from the same
    // file.
    var localPhotoFile = FileUtils.createTempImageFile(context, "")
    var localPhotoUri = FileUtils.getFileUri(context, localPhotoFile)

    val launcherDocument = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // 4*1024*1024 is 4,194,304. Every updateUploadUri call here passes this same value, so
            // change them together.
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, uri)
        }
    }
    val launcherContent = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, uri)
        }
    }
    // A picker URI arrives through a parameter and must be handled once.
    if (photoPickerUri != null) {
        // Clearing comes first so the next recomposition no longer sees this URI. Without it, each
        // recomposition would call updateUploadUri again with the same URI.
        onClearPhotoPickerUri()
        updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, photoPickerUri)
    }

    val showNoCameraPermissionSettingDialog = remember {
        mutableStateOf(false)
    }
    val showNoMediaPermissionSettingDialog = remember {
        mutableStateOf(false)
    }
    // One dialog serves both permissions. The camera message wins when both flags are set, and
    // dismissing clears both flags.
    PermissionDialog(
        showDialog = showNoCameraPermissionSettingDialog.value ||
                showNoMediaPermissionSettingDialog.value,
        onDismissRequest = {
            showNoCameraPermissionSettingDialog.value = false
            showNoMediaPermissionSettingDialog.value = false
        },
        message_content = if (showNoCameraPermissionSettingDialog.value)
            stringResource(id = R.string.no_camera_permission)
        else
            stringResource(id = R.string.no_media_permission)
    )


    // Chooses which content the shared sheet shows. NONE falls to the else branch, which shows an
    // empty list.
    val bottomSheetType = remember { mutableStateOf(IDUploadBottomSheetType.NONE) }

    //Upload Sheet Actions (Photo Library, Take Photo, Choose File)
    //If user is to use the camera to take a picture/photo
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), onResult = { picTaken ->
        if (picTaken) {
            // This runs only when the camera reports a saved picture. It is the only call that
            // passes true, and it uploads the file the camera wrote through localPhotoUri.
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, localPhotoUri, true)
        }
    })
    // A denial shows the settings dialog. A success callback with granted false does nothing.
    val cameraPermissionState = PermissionRequester.requestPermission(Manifest.permission.CAMERA, requestFailThen = {
        showNoCameraPermissionSettingDialog.value = true
    }, requestSuccessThen = { granted ->
        if (granted) {
            // launch throws ActivityNotFoundException when no activity can handle the capture
            // intent. The error is printed and the screen stays as it was.
            try {
                cameraLauncher.launch(localPhotoUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
    // From Android 13 (TIRAMISU) image access needs READ_MEDIA_IMAGES. Older versions need
    // READ_EXTERNAL_STORAGE.
    val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    // The key is the remembered state object itself, which does not change, so this lambda is
    // built once and keeps the same identity across recompositions.
    val requirePermission = remember(showNoMediaPermissionSettingDialog) {
        { showNoMediaPermissionSettingDialog.value = true }
    }
    // Keyed on onOpenPhotoPicker so that a new callback from the caller replaces the old one.
    val onMediaPermissionGranted = remember(onOpenPhotoPicker) { { granted: Boolean ->
        if (granted) {
            onOpenPhotoPicker()
        }
    } }

    val storagePermissionState = PermissionRequester.requestPermission(mediaPermission, requestFailThen = requirePermission, requestSuccessThen = onMediaPermissionGranted)

    // Shared by openChooseSheet, which writes it, and chooseSourceAction, which receives it, so
    // the chosen source applies to the slot that opened the sheet.
    val currentChooseTypeName = remember { mutableStateOf("") }

    ModalBottomSheetLayout(
        sheetContent = {
            //Contents of the bottom sheet popup we slide up, this acts as a parameter.
            //These contents is defined per bottom sheet.
            //The following is to re-use a single configuration of modalSheetLayout
            //but have it repurposed and have different configurations per sheet type.
            when (bottomSheetType.value) {
                IDUploadBottomSheetType.NATIONALITY ->
                    CommonLazyBottomChooseSheet(
                        list = CredentialValidator.nationalities,
                        selected = nationalityFiled,
                        onListItemClick = nationalitySheetAction(
                            nationalityFiled = nationalityFiled,
                            onUpdateNationality = onNationalityUpdate,
                            coroutineScope = scope,
                            modalBottomSheetState = modalBottomSheetState
                        )
                    )
                IDUploadBottomSheetType.REGISTRATION ->
                    CommonBottomChooseSheet(
                        list = registrationTypes,
                        selected = registrationTypeFiled,
                        onListItemClick = registrationSheetAction(
                            registrationTypeField = registrationTypeFiled,
                            onRegistrationTypeUpdate = onRegistrationTypeUpdate,
                            coroutineScope = scope,
                            modalBottomSheetState = modalBottomSheetState
                        )
                    )
                IDUploadBottomSheetType.ID_TYPE ->
                    CommonBottomChooseSheet(
                        list = idTypes,
                        selected = (idUpload as? PHIDUpload)?.idTypeField ?: "",
                        onListItemClick = idTypeSheetAction(
                            upload = idUpload,
                            coroutineScope = scope,
                            modalBottomSheetState = modalBottomSheetState
                        )
                    )
                IDUploadBottomSheetType.SELECT_FROM -> CommonBottomChooseSheet(
                    list = listOf(
                        "Photo Library", "Take Photo", "Choose File"
                    ), selected = "",
                    onListItemClick = chooseSourceAction(
                        coroutineScope = scope,
                        storagePermissionState = storagePermissionState,
                        onOpenPhotoPicker = onOpenPhotoPicker,
                        cameraPermissionState = cameraPermissionState,
                        cameraLauncher = cameraLauncher,
                        localPhotoUri = localPhotoUri,
                        launcherDocument = launcherDocument,
                        launcherContent = launcherContent,
                        modalBottomSheetState = modalBottomSheetState,
                        currentChooseTypeName = currentChooseTypeName,
                        localPhotoFile = localPhotoFile,
                        context = context
                    )
                )
                else -> CommonBottomChooseSheet(list = listOf(), selected = "", onListItemClick = emptySheetAction)
            }
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetState = modalBottomSheetState,
    ) {
        //Contents outside the bottom sheet popup. Main UI contents
        val uploadResUpdate = remember(uploadRes) {
            uploadResUpdater(uploadRes)
        }

        IDUploadContent(
            isEdit = isEdit,
            showUploadTipHelp = showUploadTipHelp,
            nationalityFiled = nationalityFiled,
            registrationTypeFiled = registrationTypeFiled,
            upload = idUpload,
            coroutineScope = scope,
            onNextClick = onNextClick,
            onPrevClick = onPrevClick,
            onGotoReviewClick = onGotoReviewClick,
            onChooseNationalityClick = openNationalitySheet(bottomSheetType = bottomSheetType, coroutineScope = scope, modalBottomSheetState = modalBottomSheetState),
            onChooseRegistrationTypeClick = openRegistrationSheet(bottomSheetType = bottomSheetType, coroutineScope = scope, modalBottomSheetState = modalBottomSheetState),
            onChooseIDTypeClick = openIdTypeSheet(bottomSheetType = bottomSheetType, coroutineScope = scope, modalBottomSheetState = modalBottomSheetState),
            onChooseClick = openChooseSheet(typeName = currentChooseTypeName, bottomSheetType = bottomSheetType, coroutineScope = scope, modalBottomSheetState = modalBottomSheetState),
            onSelfieChooseClick = onSelfieChooseClick,
            onUpdateUploadTipHelp = onUpdateUploadTipHelp,
            onUpdateUpload = uploadResUpdate
        )
    }

}
