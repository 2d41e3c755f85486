/*
 * Builds the identity-document step of a registration flow in Jetpack Compose: pickers for
 * nationality and registration type, then one form section chosen by the runtime type of idUpload.
 * A single ModalBottomSheetLayout serves every picker, and bottomSheetType decides what it shows.
 * Any file picked through the document, content, photo-picker or camera path goes to
 * updateUploadUri, which checks size and extension and writes the Uri and display name into the
 * UploadRes held in uploadRes. That holder is set by a section click just before the picker opens.
 * The buttons validate through checkAccountFields, which fills errorStateMap, then scroll to the
 * failing field's offset in scrollToPositionMap.
 */
package ph.com.talribex.gomo.ui.scr

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import app.compose.helpers.LayoutHelpers
import app.datetime.CredentialValidator
import app.datetime.FileUtils
import app.feedback.ToastManager
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.permissions.PermissionRequester
import ph.com.talribex.gomo.ui.bottom_choose.CommonBottomChooseSheet
import ph.com.talribex.gomo.ui.bottom_choose.CommonLazyBottomChooseSheet
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.PermissionDialog
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.scr.resource.IDType
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.mainPurple300
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Stateful entry point that owns everything the form sections cannot: the sheet state, the
 * UploadRes target, the temporary camera file, every activity-result launcher and both permission
 * requests. Field values stay in idUpload and the header strings, which the parent passes in.
 * Changes flow back only through the callbacks. The sections reach the launchers only indirectly,
 * through the handlers passed into IDUploadContent and the sheet content.
 */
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
    // The Context is used to create the temporary camera file, to build content Uris and to query
    // the content resolver for file size, type and display name.
    val context = LocalContext.current

    // The sheet starts hidden. Because skipHalfExpanded is set, there is no half-expanded stop.
    // Every sheet type shares this one state object, so switching bottomSheetType changes the
    // content without creating a new sheet.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = AlwaysTrueSheetValueCheck
    )
    // These entries are compared against the lowercased extension that getMimeType derives from
    // the content type. For example, a Uri reported as application/pdf yields "pdf" and is
    // accepted, while image/gif yields "gif" and triggers the file-type toast.
    val supportMimeTypes = listOf("jpg", "jpeg", "pdf", "png", "heic")
    // Holds the UploadRes that the next accepted file is written into. A section click sets it
    // through UploadResSetter, and updateUploadUri sets it back to null once a file has been
    // written, so a later result with no new click changes nothing.
    val uploadRes = rememberSaveable {
        mutableStateOf<UploadRes?>(null)
    }
    // The camera writes to localPhotoUri and its result handler reads localPhotoFile, so both are
    // kept across recompositions and must come from the same file.
    val localPhotoFile = remember { Ref.ObjectRef<File>().apply { element = FileUtils.createTempImageFile(context, "") } }
    // Ref.ObjectRef is a plain mutable holder, not Compose state. updatePhotoUri can therefore
    // swap element without causing recomposition, and every lambda that captured the holder sees
    // the new file at once.
    val localPhotoUri = remember { Ref.ObjectRef<Uri>().apply { element = FileUtils.getFileUri(context, localPhotoFile.element) } }

    // OpenDocument returns null when the user backs out, so only a real Uri is checked. The limit
    // is 4*1024*1024 = 4194304 bytes, and compression stays off because the picked document is not
    // the camera's temporary file.
    val launcherDocument = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, uri)
        }
    }
    // Results are handled the same way as from the document launcher. Both launchers are handed to
    // ItemSelectionHandler, which decides which one starts.
    val launcherContent = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, uri)
        }
    }
    // This runs during composition each time the parent supplies a photo-picker result.
    // onClearPhotoPickerUri is called first so the parent can drop the value. If the parent kept
    // it, every later recomposition would call updateUploadUri again with the same Uri.
    if (photoPickerUri != null) {
        onClearPhotoPickerUri()
        updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, photoPickerUri)
    }

    // Set when the camera permission request fails, which raises the settings dialog below.
    val showNoCameraPermissionSettingDialog = remember {
        mutableStateOf(false)
    }
    // Set when the media permission request fails, which raises the same settings dialog with the
    // media text.
    val showNoMediaPermissionSettingDialog = remember {
        mutableStateOf(false)
    }
    // A single dialog serves both permissions. It shows while either flag is true, and dismissing
    // it clears both. When both flags are set, the camera text wins because the camera flag is
    // checked first.
    PermissionDialog(
        showSettingDialog = showNoCameraPermissionSettingDialog.value ||
                showNoMediaPermissionSettingDialog.value,
        onClearDialogFlag = {
            showNoCameraPermissionSettingDialog.value = false
            showNoMediaPermissionSettingDialog.value = false
        },
        goSettingText = if (showNoCameraPermissionSettingDialog.value)
            stringResource(id = R.string.no_camera_permission)
        else
            stringResource(id = R.string.no_media_permission)
    )


    // Selects the sheet content. It starts as NONE, which falls through to the empty list, and the
    // Show*Sheet and SelectFromHandler handlers receive this same state.
    val bottomSheetType = remember { mutableStateOf(IDUploadBottomSheetType.NONE) }

    //Upload Sheet Actions (Photo Library, Take Photo, Choose File)
    //If user is to use the camera to take a picture/photo
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), onResult = { picTaken ->
        if (picTaken) {
            // picTaken is true only when the camera reported success, after writing into
            // localPhotoUri.element. This is the only call with enableCompress set to true.
            // Compression reads localPhotoFile.element, so both holders must still point at the
            // same file.
            updateUploadUri(4*1024*1024, scope, supportMimeTypes, context, localPhotoFile, uploadRes, localPhotoUri.element, true)
        }
    })
    // If the request fails, the settings dialog is raised. If it succeeds and granted is true, the
    // camera writes its picture into the current localPhotoUri.element.
    val cameraPermissionState = PermissionRequester.requestPermission(Manifest.permission.CAMERA, requestFailThen = {
        showNoCameraPermissionSettingDialog.value = true
    }, requestSuccessThen = { granted ->
        if (granted) {
            // launch throws ActivityNotFoundException when no activity can take the picture. The
            // exception is only printed, so the user gets no message.
            try {
                cameraLauncher.launch(localPhotoUri.element)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
    // Android 13 (TIRAMISU, API 33) replaced the broad storage read permission with
    // READ_MEDIA_IMAGES for image access, so the permission requested depends on the running SDK
    // level.
    val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    // Keyed on the state object, which never changes, so the same lambda instance is passed to
    // requestPermission on every recomposition.
    val requirePermission = remember(showNoMediaPermissionSettingDialog) {
        { showNoMediaPermissionSettingDialog.value = true }
    }
    // Rebuilt only when the parent passes a new onOpenPhotoPicker. A success callback with granted
    // false does nothing here, because the failure path goes through requirePermission.
    val onMediaPermissionGranted = remember(onOpenPhotoPicker) { { granted: Boolean ->
        if (granted) {
            onOpenPhotoPicker()
        }
    } }

    // The returned state goes to ItemSelectionHandler together with the camera permission state.
    val storagePermissionState = PermissionRequester.requestPermission(mediaPermission, requestFailThen = requirePermission, requestSuccessThen = onMediaPermissionGranted)

    // Holds the name of the field being filled, such as "PH_UPLOAD_ID". It is shared between
    // SelectFromHandler, which receives the key from a section click, and ItemSelectionHandler,
    // which runs when a source is chosen.
    val currentChooseTypeName = remember { mutableStateOf("") }

    // The trailing lambda draws the form. The sheet is drawn over it when shown, and both read the
    // same modalBottomSheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            //Contents of the bottom sheet popup we slide up, this acts as a parameter.
            //These contents is defined per bottom sheet.
            //The following is to re-use a single configuration of modalSheetLayout
            //but have it repurposed and have different configurations per sheet type.
            when (bottomSheetType.value) {
                // Nationalities come from CredentialValidator, and nationalityFiled marks the
                // current one. The handler gets the current value, the update callback and the
                // sheet state with its scope.
                IDUploadBottomSheetType.NATIONALITY ->
                    CommonLazyBottomChooseSheet(
                        list = CredentialValidator.nationalities,
                        selected = nationalityFiled,
                        onListItemClick = IDUploadNationalitySelected(
                            nationalityFiled, onNationalityUpdate, scope, modalBottomSheetState
                        )
                    )
                // The parent supplies registrationTypes, and registrationTypeFiled marks the
                // current selection.
                IDUploadBottomSheetType.REGISTRATION ->
                    CommonBottomChooseSheet(
                        list = registrationTypes,
                        selected = registrationTypeFiled,
                        onListItemClick = IDUploadRegistrationTypeSelected(
                            registrationTypeFiled, onRegistrationTypeUpdate, scope, modalBottomSheetState
                        )
                    )
                // Only PHIDUpload carries idTypeField here. For any other upload type, the sheet
                // shows no selection.
                IDUploadBottomSheetType.ID_TYPE ->
                    CommonBottomChooseSheet(
                        list = idTypes,
                        selected = (idUpload as? PHIDUpload)?.idTypeField ?: "",
                        onListItemClick = IDUploadIdTypeSelected(idUpload, scope, modalBottomSheetState)
                    )
                // These three labels are the entries whose clicks ItemSelectionHandler receives.
                // It is given every source it may need: both permission states, the photo-picker
                // callback, the camera and file launchers, the photo file and Uri holders, the
                // sheet state, currentChooseTypeName and the context.
                IDUploadBottomSheetType.SELECT_FROM -> CommonBottomChooseSheet(
                    list = listOf(
                        "Photo Library", "Take Photo", "Choose File"
                    ), selected = "",
                    onListItemClick = ItemSelectionHandler(
                        scope, storagePermissionState, onOpenPhotoPicker, cameraPermissionState, cameraLauncher,
                        localPhotoUri, launcherDocument, launcherContent, modalBottomSheetState,
                        currentChooseTypeName, localPhotoFile, context
                    )
                )
                else -> CommonBottomChooseSheet(list = listOf(), selected = "", onListItemClick = EmptyItemHandler)
            }
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetState = modalBottomSheetState,
    ) {
        //Contents outside the bottom sheet popup. Main UI contents
        val uploadResUpdate = remember(uploadRes) {
            // Keyed on the uploadRes holder, so the setter instance stays the same across
            // recompositions and always writes to this screen's holder.
            UploadResSetter(uploadRes)
        }

        // IDUploadContent receives only plain values and callbacks. Each sheet-opening handler is
        // built from bottomSheetType, scope and modalBottomSheetState.
        IDUploadContent(
            isEdit = isEdit,
            showUploadTipHelp = showUploadTipHelp,
            nationalityFiled = nationalityFiled,
            registrationTypeFiled = registrationTypeFiled,
            idUpload = idUpload,
            scope = scope,
            onNextClick = onNextClick,
            onPrevClick = onPrevClick,
            onGotoReviewClick = onGotoReviewClick,
            onNationalityClick = ShowNationalitySheet(bottomSheetType, scope, modalBottomSheetState),
            onRegistrationTypeClick = ShowRegistrationSheet(bottomSheetType, scope, modalBottomSheetState),
            onIDTypeClick = ShowIdTypeSheet(bottomSheetType, scope, modalBottomSheetState),
            onChooseClick = SelectFromHandler(currentChooseTypeName, bottomSheetType, scope, modalBottomSheetState),
            onSelfieChooseClick = onSelfieChooseClick,
            onUpdateUploadTipHelp = onUpdateUploadTipHelp,
            onUpdateUploadRes = uploadResUpdate
        )
    }

}

/**
 * Lays out the scrollable form and owns the per-field error and scroll-offset maps. The sections
 * below write into those maps, and the bottom buttons read them after validation. Nullable header
 * values are allowed, and checkAccountFields turns null into "" before validating.
 */
@Composable
private fun IDUploadContent(
    isEdit: Boolean,
    showUploadTipHelp: Boolean,
    nationalityFiled: String?,
    registrationTypeFiled: String?,
    idUpload: IDUpload?,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),

    onNextClick: () -> Unit = {},
    onPrevClick: () -> Unit = {},
    onGotoReviewClick: () -> Unit = {},

    onNationalityClick: () -> Unit = {},
    onRegistrationTypeClick: () -> Unit = {},
    onIDTypeClick: () -> Unit = {},
    onChooseClick: (String) -> Unit = {},
    onSelfieChooseClick: () -> Unit,

    onUpdateUploadTipHelp: (Boolean) -> Unit,
    onUpdateUploadRes: (UploadRes?) -> Unit,
) {
    // Each safe cast yields non-null only when idUpload is an instance of that type. Every section
    // whose cast succeeds is composed and validated.
    val phIDUpload = idUpload as? PHIDUpload
    val foreignerTouristIDUpload = idUpload as? ForeignerTouristIDUpload
    val foreignerWorkingResidentIDUpload = idUpload as? ForeignerWorkingResidentIDUpload
    val foreignerStudentResidentIDUpload = idUpload as? ForeignerStudentResidentIDUpload
    val foreignerResidentIDUpload = idUpload as? ForeignerResidentIDUpload
    val personsOfConcernIDUpload = idUpload as? PersonsOfConcernIDUpload

    // Maps a field key such as "PH_ID_NUMBER" to its error state. Validators write errors here,
    // and each field resets its own entry to isError = false when clicked or focused, which clears
    // the red state while the user edits.
    val errorStateMap =
        remember { mutableStateMapOf<String, EnterError>() }

    val scrollState = rememberScrollState()
    // Records each field's y offset under its key on every layout pass. The buttons read it as the
    // scroll target after a failed validation.
    val scrollToPositionMap = remember { mutableStateMapOf<String, Float>() }

    val focusManager = LocalFocusManager.current

    // Tapping the help icon sets the flag through onUpdateUploadTipHelp(true), and dismissing the
    // dialog sets it back to false.
    if (showUploadTipHelp) {
        GomoRemindDialog(
            { onUpdateUploadTipHelp(false) },
            "Please prepare your valid ID in order to proceed to the next step. Take or upload a clear photo of your ID so we can verify it's you.",
            textRemindStyle = typography.body1.copy(fontSize = 18.sp)
        )
    }

    // The modifier order matters: verticalScroll comes before padding, so the 20.dp horizontal
    // padding lies inside the scrolled content, and scrollState offsets are measured within it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "All fields with * are required.",
                style = typography.body2.copy(
                    color = auxiliaryYellow800,
                    lineHeight = 15.sp
                )
            )
            // help icon, opens the upload tips dialog
            Icon(
                painter = painterResource(id = R.drawable.ic_help),
                contentDescription = "help",
                modifier = Modifier.clickable { onUpdateUploadTipHelp(true) },
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // A click opens the nationality sheet, clears this field's error and drops focus from any
        // text field before the sheet rises.
        ClickToChooseText(
            "Country of Nationality*",
            Modifier
                .onGloballyPositioned {
                    // The header fields store positionInParent().y directly. The section fields
                    // record their offsets through LayoutHelpers.putOffsetY instead.
                    scrollToPositionMap["NATIONALITY"] = it.positionInParent().y
                },
            nationalityFiled,
            chooseIcon = R.drawable.img_dropdown,
            onClickListener = {
                onNationalityClick()
                errorStateMap["NATIONALITY"] = EnterError(isError = false)
                focusManager.clearFocus()
            },
            isError = errorStateMap["NATIONALITY"]?.isError ?: false,
            errorMessage = errorStateMap["NATIONALITY"]?.errorMessage,
            errorMessageModifier = Modifier.padding(top = 10.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        // This works the same way as the nationality row, under the key "REGISTRATION_TYPE".
        ClickToChooseText(
            "Registration Type*",
            Modifier
                .onGloballyPositioned {
                    scrollToPositionMap["REGISTRATION_TYPE"] = it.positionInParent().y
                },
            registrationTypeFiled,
            chooseIcon = R.drawable.img_dropdown,
            onClickListener = {
                onRegistrationTypeClick()
                errorStateMap["REGISTRATION_TYPE"] = EnterError(isError = false)
                focusManager.clearFocus()
            },
            isError = errorStateMap["REGISTRATION_TYPE"]?.isError ?: false,
            errorMessage = errorStateMap["REGISTRATION_TYPE"]?.errorMessage,
            errorMessageModifier = Modifier.padding(top = 10.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "ID Verification",
            style = typography.body1
        )
        Spacer(modifier = Modifier.height(5.dp))
        // This hint matches supportMimeTypes and the 4194304-byte limit that IDUploadScreen passes
        // to updateUploadUri.
        Text(
            text = "Only JPEG, JPG, PDF, PNG and HEIC files with max size of 4MB.",
            style = typography.body2.copy(color = mainPurple300)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The PH section also gets an ID-type click handler. Each handler clears focus after
        // forwarding, so no text field keeps the keyboard while a sheet or picker opens.
        phIDUpload?.let {
            PHIDUploadSection(
                phIDUpload,
                {
                    onIDTypeClick()
                    focusManager.clearFocus()
                },
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    // onUpdateUploadRes runs before onChooseClick, so the UploadRes target is in
                    // place before any picker can return a result.
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Tourist uploads have no ID-type picker, so only the selfie and file-choose callbacks are
        // passed in.
        foreignerTouristIDUpload?.let {
            ForeignerTouristIDUploadSection(
                foreignerTouristIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Working-resident uploads use the same two callbacks and shared maps as the tourist
        // section.
        foreignerWorkingResidentIDUpload?.let {
            ForeignerWorkingResidentIDUploadSection(
                foreignerWorkingResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Student-resident uploads follow the same callback pattern as the other foreigner
        // sections.
        foreignerStudentResidentIDUpload?.let {
            ForeignerStudentResidentIDUploadSection(
                foreignerStudentResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Resident uploads follow the same callback pattern as the other foreigner sections.
        foreignerResidentIDUpload?.let {
            ForeignerResidentIDUploadSection(
                foreignerResidentIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }
        // Persons-of-concern uploads follow the same callback pattern, with three pickers and no
        // text field.
        personsOfConcernIDUpload?.let {
            PersonsOfConcernIDUploadSection(
                personsOfConcernIDUpload,
                {
                    onSelfieChooseClick()
                    focusManager.clearFocus()
                },
                { res, chooseType ->
                    onUpdateUploadRes(res)
                    onChooseClick(chooseType)
                    focusManager.clearFocus()
                },
                errorStateMap,
                scrollToPositionMap
            )
        }

        // key of the first field with an error, empty when all fields are valid
        var scrollToIndex = ""

        // Checks the fields of whichever ID section is shown (checkAccountFields below) and records
        // the first failing field in scrollToIndex.
        fun checkAccountFields() {
            // scrollField starts empty and changes only when a validator calls its callback. If
            // several calls happen, the last one wins.
            val scrollField = Ref.ObjectRef<String>().apply { element = "" }
            // A null header value becomes "" before it is passed as one of the two strings that
            // checkAccountFields hands to every copy call.
            checkAccountFields(
                focusManager, phIDUpload, foreignerTouristIDUpload, foreignerWorkingResidentIDUpload,
                foreignerStudentResidentIDUpload, foreignerResidentIDUpload, personsOfConcernIDUpload,
                nationalityFiled ?: "", registrationTypeFiled ?: "", errorStateMap, scrollField
            )
            // The result is published to scrollToIndex, which the button lambdas read right after
            // calling this function. scrollToIndex is recreated on each composition, so each click
            // sees the outcome of its own validation.
            scrollToIndex = scrollField.element
        }

        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.weight(1f))

        // In edit mode, the main button leads to the review step, and a separate "Next" button
        // appears below it.
        val buttonText = if (isEdit) stringResource(id = R.string.scr_go_to_review) else "Next"
        // The button validates first. If a field failed, it scrolls to that field's stored offset.
        // For example, if "PH_ID_NUMBER" failed and its stored y is 640f, it scrolls to 640. A key
        // with no stored offset scrolls to the top.
        GradientButton(
            buttonText,
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                checkAccountFields()
                if (scrollToIndex.isNotEmpty()) {
                    // scrollTo is a suspend function, so the scroll runs in the composable's
                    // scope, not inside the click handler.
                    scope.launch {
                        scrollState.scrollTo(
                            value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                        )
                    }
                } else {
                    (if (isEdit) onGotoReviewClick else onNextClick)()
                }
            }
        )
        Spacer(modifier = Modifier.height(15.dp))

        // This button appears only in edit mode. It applies the same validation and scroll rule,
        // but always continues with onNextClick.
        if (isEdit) {
            FilledDarkButton(
                "Next",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    checkAccountFields()
                    if (scrollToIndex.isNotEmpty()) {
                        scope.launch {
                            scrollState.scrollTo(
                                value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                            )
                        }
                    } else {
                        onNextClick()
                    }
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
        }

        // In edit mode, going back also requires every field to pass, so an edited record cannot
        // be left half-filled. Outside edit mode, onPrevClick runs with no checks.
        FilledDarkButton(
            "Previous",
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                if (isEdit) {
                    checkAccountFields()
                    if (scrollToIndex.isNotEmpty()) {
                        scope.launch {
                            scrollState.scrollTo(
                                value = (scrollToPositionMap[scrollToIndex] ?: 0F).toInt()
                            )
                        }
                    } else {
                        onPrevClick()
                    }
                } else {
                    onPrevClick()
                }
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Draws the fields for a PH upload: an ID-type picker, an optional "Other ID Type" text field, the
 * ID number, the ID photo and the selfie. Text edits are written straight into phIDUpload. Each
 * field reads its error from errorStateMap and records its offset under the same key.
 */
@Composable
private fun PHIDUploadSection(
    phIDUpload: PHIDUpload,
    onIDTypeClick: () -> Unit,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    val label = "Type of ID*"
    val currentValue = phIDUpload.idTypeField
    val icon = R.drawable.ic_add_photo
    
    //get error state for idTypField
    val isError = errorStateMap["PH_ID_TYPE"]?.isError ?: false
    val errorMsg = errorStateMap["PH_ID_TYPE"]?.errorMessage
    
    // LayoutHelpers.putOffsetY receives the coordinates, the shared map and "PH_ID_TYPE", which is
    // the key the error state uses, so a failed check can scroll here.
    val idTypModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_ID_TYPE")
    }
    
    // A click opens the ID-type sheet through the caller's handler and then clears this field's
    // error.
    ClickToChooseText(
        label,
        idTypModifier,
        currentValue,
        null,
        icon,
        {
            onIDTypeClick()
            errorStateMap["PH_ID_TYPE"] = EnterError(isError = false)
        },
        true,
        isError,
        errorMsg, Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    
    // The free-text type field exists only while the selected type equals
    // IDType.OTHER_ID.typeName. Picking another type hides it, and nothing here clears
    // otherIDTypeField.
    if (phIDUpload.idTypeField == IDType.OTHER_ID.typeName) {
        val otherIDTypeField = phIDUpload.otherIDTypeField
        //get error state for otherIDTypeField
        val isOtherIDError = errorStateMap["PH_OTHER_ID_TYPE"]?.isError ?: false
        val otherIDErrorMsg = errorStateMap["PH_OTHER_ID_TYPE"]?.errorMessage
        val otherIDTypeModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
            LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_OTHER_ID_TYPE")
        }
        // Input longer than 255 characters is rejected as a whole and the field keeps its previous
        // text. For example, pasting 300 characters changes nothing. Unlike the ID number, the
        // characters are not filtered.
        GoMoTextField(
            value = otherIDTypeField.orEmpty(),
            onValueChange = remember(phIDUpload) {
                { value: String ->
                    if (value.length <= 255) {
                        phIDUpload.otherIDTypeField = value
                    }
                }
            },
            modifier = otherIDTypeModifier,
            label = "Other ID Type*",
            isError = isOtherIDError,
            errorMessage = otherIDErrorMsg,
            errorMessageModifier = Modifier.padding(top = 10.dp),
            onFocusChange = { focus ->
                if (focus) errorStateMap["PH_OTHER_ID_TYPE"] =
                    EnterError(isError = false)
                
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    
    val idNumberField = phIDUpload.idNumberField
    //get error state for idNumberField
    val isIDNumError = errorStateMap["PH_ID_NUMBER"]?.isError ?: false
    val idNumErrorMsg = errorStateMap["PH_ID_NUMBER"]?.errorMessage
    val idNumModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_ID_NUMBER")
    }
    // The input is filtered first, then length-checked. For example, "12-34 56" becomes "123456".
    // A 62-character paste containing 12 dashes filters to 50 characters and is accepted.
    GoMoTextField(
        value = idNumberField,
        onValueChange = remember(phIDUpload) {
            { input: String ->
                val filtered = input.formatToIDNumber()
                val value = filtered
                if (value.length <= 50) {
                    phIDUpload.idNumberField = value
                }
            }
        },
        modifier = idNumModifier,
        label = "ID Number*",
        isError = isIDNumError,
        errorMessage = idNumErrorMsg,
        errorMessageModifier = Modifier.padding(top = 10.dp),
        onFocusChange = { focus ->
            if (focus) errorStateMap["PH_ID_NUMBER"] =
                EnterError(isError = false)
            
        },
    )
    
    Spacer(modifier = Modifier.height(20.dp))

    // idUploadRes can be null. In that case, the picker shows no file name, and null is passed on
    // as the upload target, so updateUploadUri's null-safe writes store nothing.
    val idImageRes = phIDUpload.idUploadRes
    val idImageModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_UPLOAD_ID")
    }
    //get error state for idImageRes
    val isIDImageError = errorStateMap["PH_UPLOAD_ID"]?.isError ?: false
    val idImageErrorMsg = errorStateMap["PH_UPLOAD_ID"]?.errorMessage
    
    ClickToChooseText(
        "Photo of Your Valid ID*",
        idImageModifier,
        idImageRes?.fileNameField,
        null,
        R.drawable.ic_add_photo,
        {
            // The UploadRes object itself is handed over, so updateUploadUri later writes the
            // chosen file's Uri and name straight into phIDUpload.idUploadRes.
            onChooseClick(phIDUpload.idUploadRes, "PH_UPLOAD_ID")
            errorStateMap["PH_UPLOAD_ID"] = EnterError(isError = false)
        },
        true,
        isIDImageError,
        idImageErrorMsg,
        Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))
    
    //take a selfie
    val selfieRes = phIDUpload.selfieRes
    // This records the offset under "PH_SELFIE" so a missing selfie can be scrolled into view.
    val selfieImageModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_SELFIE")
    }
    //get error state for selfieRes
    val isSelfieImageError = errorStateMap["PH_SELFIE"]?.isError ?: false
    val selfieImageErrorMsg = errorStateMap["PH_SELFIE"]?.errorMessage
    
    // The selfie goes through onSelfieChooseClick, not the source sheet, so no UploadRes target is
    // set for it here.
    ClickToChooseText(
        stringResource(R.string.take_a_selfie_upper),
        selfieImageModifier,
        selfieRes?.fileNameField,
        null,
        R.drawable.ic_document_show,
        {
            onSelfieChooseClick()
            errorStateMap["PH_SELFIE"] = EnterError(isError = false)
        },
        true,
        isSelfieImageError,
        selfieImageErrorMsg,
        Modifier.padding(top = 10.dp)
    )
}

// Picks quality by file size; files over 8 MB are also scaled and skip the default size.
fun configCompression(fileSize: Long, compression: Compression) {
    when {
        // Files up to 6291456 bytes (6 × 1024 × 1024) get quality 80 and then the size cap. For
        // example, a 5,000,000-byte file becomes quality(80) followed by size(4194304).
        fileSize <= 6291456L -> {
            compression.quality(80)
        }
        // From 6291457 to 8388608 bytes (8 × 1024 × 1024), quality drops to 40. For example, a
        // 7,000,000-byte photo gets quality(40) and then the size cap.
        fileSize > 6291456L && fileSize <= 8388608L -> {
            compression.quality(40)
        }
        // From 8388609 to 10485760 bytes (10 × 1024 × 1024), the image is resized to 612 by 816 at
        // quality 80. For example, a 9,000,000-byte photo takes this branch.
        fileSize > 8388608L && fileSize <= 10485760L -> {
            compression.resolution(612, 816)
            compression.quality(80)
            return
        }
        else -> {
            // This branch covers anything above 10485760 bytes. updateUploadUri compresses only
            // files under 12582912 bytes, so from there it sees 10 to 12 MiB photos.
            compression.resolution(612, 816)
            compression.quality(60)
            return
        }
    }
    // Only the first two branches reach this line. It adds Compressor's size constraint with a
    // 4194304-byte target, the same figure as the upload limit.
    compression.size(4 * 1024 * 1024)
}

// Foreigner resident ID upload section: lays out the passport number field and the
// document pickers and keeps their error states and scroll positions in sync.
@Composable
private fun ForeignerResidentIDUploadSection(
    upload: ForeignerResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (res: UploadRes?, key: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    // The passport number is filtered to letters and digits. Anything over 50 characters is
    // rejected and the previous text kept. onFocusChanged runs on every focus change, including
    // focus loss, and each time it resets this field's error.
    GoMoTextField(
        value = upload.passportNumberField,
        onValueChange = { it: String ->
            val formattedID = it.formatToIDNumber()
            // Passport numbers longer than 50 characters are ignored
            if (formattedID.length <= 50) {
                upload.passportNumberField = formattedID
            }
        },
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "FR_PASSPORT_NUMBER")
            }
            .onFocusChanged { errorStateMap["FR_PASSPORT_NUMBER"] = EnterError(false) },
        placeholder = "Passport Number*",
        isError = errorStateMap["FR_PASSPORT_NUMBER"]?.isError ?: false,
        errorMessage = errorStateMap["FR_PASSPORT_NUMBER"]?.errorMessage ?: "",
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // Each picker hands its own UploadRes from upload together with its key. When that UploadRes
    // is null, the later write in updateUploadUri changes nothing.
    ClickToChooseText(
        "Photo of Your Passport*",
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_PASSPORT_UPLOAD")
        },
        text = upload.passportRes?.fileNameField,
        isError = errorStateMap["FR_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessage = errorStateMap["FR_PASSPORT_UPLOAD"]?.errorMessage,
        onClickListener = {
            onChooseClick(upload.passportRes, "FR_PASSPORT_UPLOAD")
            errorStateMap["FR_PASSPORT_UPLOAD"] = EnterError(false)
        },
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // Address proof is stored under "FR_ADDRESS_PROOF" in both maps and writes into
    // addressProofRes.
    ClickToChooseText(
        "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_ADDRESS_PROOF")
        },
        text = upload.addressProofRes?.fileNameField,
        isError = errorStateMap["FR_ADDRESS_PROOF"]?.isError ?: false,
        errorMessage = errorStateMap["FR_ADDRESS_PROOF"]?.errorMessage,
        onClickListener = {
            onChooseClick(upload.addressProofRes, "FR_ADDRESS_PROOF")
            errorStateMap["FR_ADDRESS_PROOF"] = EnterError(false)
        },
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // The ACRI card picker writes into acriCardRes and uses the key "FR_ACRI_CARD".
    ClickToChooseText(
        "Alien Certificate of Registration (ACRI) Card*",
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_ACRI_CARD")
        },
        text = upload.acriCardRes?.fileNameField,
        isError = errorStateMap["FR_ACRI_CARD"]?.isError ?: false,
        errorMessage = errorStateMap["FR_ACRI_CARD"]?.errorMessage,
        onClickListener = {
            onChooseClick(upload.acriCardRes, "FR_ACRI_CARD")
            errorStateMap["FR_ACRI_CARD"] = EnterError(false)
        },
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // The selfie uses onSelfieChooseClick, with a camera icon, and does not set an UploadRes
    // target.
    ClickToChooseText(
        stringResource(R.string.take_a_selfie),
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_SELFIE")
        },
        text = upload.selfieRes?.fileNameField,
        chooseIcon = R.drawable.img_camera,
        onClickListener = {
            onSelfieChooseClick()
            errorStateMap["FR_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FR_SELFIE"]?.isError ?: false,
        errorMessage = errorStateMap["FR_SELFIE"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
}

/**
 * Draws a student resident's fields: passport number, passport photo, address proof, school
 * registration and a selfie with ID. Each field uses an "FS_" key in both shared maps.
 */
@Composable
private fun ForeignerStudentResidentIDUploadSection(
    upload: ForeignerStudentResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, selectorIdType: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {

    // Filtering and the 50-character limit work as in the other passport fields, and every focus
    // change clears this field's error.
    GoMoTextField(
        value = upload.passportNumberField,
        onValueChange = { enteredText ->
            val transformedText = enteredText.formatToIDNumber()
            if (transformedText.length <= 50) {
                upload.passportNumberField = transformedText
            }
        },
        modifier = Modifier
            .onGloballyPositioned { layoutCoordinates ->
                LayoutHelpers.putOffsetY(layoutCoordinates, scrollToPositionMap, "FS_PASSPORT_NUMBER")
            }
            .onFocusChanged { errorStateMap["FS_PASSPORT_NUMBER"] = EnterError(false) },
        isError = errorStateMap["FS_PASSPORT_NUMBER"]?.isError ?: false,
        label = "Passport Number*",
        errorMessage = errorStateMap["FS_PASSPORT_NUMBER"]?.errorMessage ?: "",
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // The passport photo writes into passportRes under "FS_PASSPORT_UPLOAD".
    ClickToChooseText(
        label = "Photo of Your Passport*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            LayoutHelpers.putOffsetY(
                layoutCoordinates,
                scrollToPositionMap,
                "FS_PASSPORT_UPLOAD"
            )
        },
        text = upload.passportRes?.fileNameField,
        onClickListener = {
            onChooseClick(upload.passportRes, "FS_PASSPORT_UPLOAD")
            errorStateMap["FS_PASSPORT_UPLOAD"] = EnterError(false)
        },
        isError = errorStateMap["FS_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessage = errorStateMap["FS_PASSPORT_UPLOAD"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // Address proof writes into addressProofRes under "FS_ADDRESS_PROOF".
    ClickToChooseText(
        label = "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            LayoutHelpers.putOffsetY(
                layoutCoordinates,
                scrollToPositionMap,
                "FS_ADDRESS_PROOF"
            )
        },
        text = upload.addressProofRes?.fileNameField,
        onClickListener = {
            onChooseClick(upload.addressProofRes, "FS_ADDRESS_PROOF")
            errorStateMap["FS_ADDRESS_PROOF"] = EnterError(false)
        },
        isError = errorStateMap["FS_ADDRESS_PROOF"]?.isError ?: false,
        errorMessage = errorStateMap["FS_ADDRESS_PROOF"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // The school document writes into schoolRegistrationRes. Its key, "FS_SCHOOL_ID", is the one a
    // failed check must report to scroll here.
    ClickToChooseText(
        label = "School Registration or School ID*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            LayoutHelpers.putOffsetY(
                layoutCoordinates,
                scrollToPositionMap,
                "FS_SCHOOL_ID"
            )
        },
        text = upload.schoolRegistrationRes?.fileNameField,
        onClickListener = {
            onChooseClick(upload.schoolRegistrationRes, "FS_SCHOOL_ID")
            errorStateMap["FS_SCHOOL_ID"] = EnterError(false)
        },
        isError = errorStateMap["FS_SCHOOL_ID"]?.isError ?: false,
        errorMessage = errorStateMap["FS_SCHOOL_ID"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // The selfie-with-ID row uses onSelfieChooseClick and the selfie_with_id icon, and sets no
    // UploadRes target.
    ClickToChooseText(
        label = stringResource(R.string.sim_details_screen_field_selfie_with_id),
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            LayoutHelpers.putOffsetY(
                layoutCoordinates,
                scrollToPositionMap,
                "FS_SELFIE"
            )
        },
        text = upload.selfieRes?.fileNameField,
        chooseIcon = R.drawable.selfie_with_id,
        onClickListener = {
            onSelfieChooseClick()
            errorStateMap["FS_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FS_SELFIE"]?.isError ?: false,
        errorMessage = errorStateMap["FS_SELFIE"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
}

// Composable section for foreign tourist ID uploads: the passport number field,
// the document pickers and the selfie picker, each tracking its error state and
// scroll position.
@Composable
private fun ForeignerTouristIDUploadSection(
    foreignerTouristIDUpload: ForeignerTouristIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    // The message is read once per composition, and orEmpty gives "" when the map has no entry for
    // this field.
    var passportNumberErrorMessage = errorStateMap["FT_PASSPORT_NUMBER"]?.errorMessage.orEmpty()
    // The tourist passport number follows the same filter and 50-character rule as the other
    // sections.
    GoMoTextField(
        value = foreignerTouristIDUpload.passportNumberField,
        onValueChange = {
            val formatted = it.formatToIDNumber()
            // Limit to 50 characters
            if (formatted.length <= 50) {
                foreignerTouristIDUpload.passportNumberField = formatted
            }
        },
        isError = errorStateMap["FT_PASSPORT_NUMBER"]?.isError ?: false,
        label = "Passport Number*",
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                LayoutHelpers.putOffsetY(
                    coordinates,
                    scrollToPositionMap,
                    "FT_PASSPORT_NUMBER"
                )
            }
            .onFocusChanged {
                // This runs on every focus change, including focus loss, so this field's error is
                // cleared whenever focus moves in or out.
                errorStateMap["FT_PASSPORT_NUMBER"] = EnterError(false)
            },
        errorMessage = passportNumberErrorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    // The picker below is labelled as a valid ID, but it stores under "FT_PASSPORT_UPLOAD" and
    // writes into passportRes.
    Spacer(modifier = Modifier.height(20.dp))
    //passport upload
    ClickToChooseText(
        label = "Photo of Your Valid ID*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_PASSPORT_UPLOAD"
            )
        },
        text = foreignerTouristIDUpload.passportRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerTouristIDUpload.passportRes, "FT_PASSPORT_UPLOAD")
            errorStateMap["FT_PASSPORT_UPLOAD"] = EnterError(false)
        },
        isError = errorStateMap["FT_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessage = errorStateMap["FT_PASSPORT_UPLOAD"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    // The address-proof picker below writes into addressProofRes under "FT_ADDRESS_PROOF".
    Spacer(modifier = Modifier.height(20.dp))
    //proof of address upload
    ClickToChooseText(
        label = "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_ADDRESS_PROOF"
            )
        },
        text = foreignerTouristIDUpload.addressProofRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerTouristIDUpload.addressProofRes, "FT_ADDRESS_PROOF")
            errorStateMap["FT_ADDRESS_PROOF"] = EnterError(false)
        },
        isError = errorStateMap["FT_ADDRESS_PROOF"]?.isError ?: false,
        errorMessage = errorStateMap["FT_ADDRESS_PROOF"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    // The departure-ticket picker below writes into departureTicketRes under
    // "FT_DEPARTURE_TICKET".
    Spacer(modifier = Modifier.height(20.dp))
    //departure ticket upload
    ClickToChooseText(
        label = "Departure Ticket*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_DEPARTURE_TICKET"
            )
        },
        text = foreignerTouristIDUpload.departureTicketRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerTouristIDUpload.departureTicketRes, "FT_DEPARTURE_TICKET")
            errorStateMap["FT_DEPARTURE_TICKET"] = EnterError(false)
        },
        isError = errorStateMap["FT_DEPARTURE_TICKET"]?.isError ?: false,
        errorMessage = errorStateMap["FT_DEPARTURE_TICKET"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    // The selfie picker below uses onSelfieChooseClick, so no UploadRes target is set for it.
    Spacer(modifier = Modifier.height(20.dp))
    //selfie upload
    ClickToChooseText(
        label = stringResource(R.string.label_user_selfie),
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_SELFIE"
            )
        },
        text = foreignerTouristIDUpload.selfieRes?.fileNameField,
        chooseIcon = R.drawable.ic_user_upload,
        onClickListener = {
            onSelfieChooseClick()
            errorStateMap["FT_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FT_SELFIE"]?.isError ?: false,
        errorMessage = errorStateMap["FT_SELFIE"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
}

// Upload section for foreign working residents: passport number, passport photo,
// proof of address, alien employment permit and selfie.
@Composable
private fun ForeignerWorkingResidentIDUploadSection(
    foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (upload: UploadRes?, key: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    // Named arguments let the modifier come first. Behaviour matches the other passport fields:
    // filtered input, a 50-character limit and an error reset on any focus change.
    GoMoTextField(
        modifier = Modifier
            .onGloballyPositioned {
                // The offset is stored under "FW_PASSPORT_NUMBER" for scroll-to-error.
                LayoutHelpers.putOffsetY(
                    coordinates = it,
                    offsets = scrollToPositionMap,
                    key = "FW_PASSPORT_NUMBER"
                )
            }
            .onFocusChanged {
                // Any focus change resets the error, whether the field gains or loses focus.
                errorStateMap["FW_PASSPORT_NUMBER"] = EnterError(false)
            },
        value = foreignerWorkingResidentIDUpload.passportNumberField,
        onValueChange = {
            val input = it.formatToIDNumber()
            if (input.length <= 50) {
                // The value is written only when the filtered text is at most 50 characters.
                // Otherwise, the field keeps its previous value.
                foreignerWorkingResidentIDUpload.passportNumberField = input
            }
        },
        placeholder = "Passport Number*",
        isError = errorStateMap["FW_PASSPORT_NUMBER"]?.isError ?: false,
        errorMessage = errorStateMap["FW_PASSPORT_NUMBER"]?.errorMessage ?: "",
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // The passport photo writes into passportRes under "FW_PASSPORT_UPLOAD".
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                offsets = scrollToPositionMap,
                key = "FW_PASSPORT_UPLOAD"
            )
        },
        label = "Photo of Your Passport*",
        text = foreignerWorkingResidentIDUpload.passportRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerWorkingResidentIDUpload.passportRes, "FW_PASSPORT_UPLOAD")
            errorStateMap["FW_PASSPORT_UPLOAD"] = EnterError(false)
        },
        isError = errorStateMap["FW_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessage = errorStateMap["FW_PASSPORT_UPLOAD"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // Address proof writes into addressProofRes under "FW_ADDRESS_PROOF".
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                offsets = scrollToPositionMap,
                key = "FW_ADDRESS_PROOF"
            )
        },
        label = "Proof of Address in the Philippines*",
        text = foreignerWorkingResidentIDUpload.addressProofRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerWorkingResidentIDUpload.addressProofRes, "FW_ADDRESS_PROOF")
            errorStateMap["FW_ADDRESS_PROOF"] = EnterError(false)
        },
        isError = errorStateMap["FW_ADDRESS_PROOF"]?.isError ?: false,
        errorMessage = errorStateMap["FW_ADDRESS_PROOF"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // The employment permit writes into aepCardRes under "FW_AEP".
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                offsets = scrollToPositionMap,
                key = "FW_AEP"
            )
        },
        label = "Alien Employment Permit*",
        text = foreignerWorkingResidentIDUpload.aepCardRes?.fileNameField,
        onClickListener = {
            onChooseClick(foreignerWorkingResidentIDUpload.aepCardRes, "FW_AEP")
            errorStateMap["FW_AEP"] = EnterError(false)
        },
        isError = errorStateMap["FW_AEP"]?.isError ?: false,
        errorMessage = errorStateMap["FW_AEP"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // The selfie with an official ID uses onSelfieChooseClick and sets no UploadRes target.
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                offsets = scrollToPositionMap,
                key = "FW_SELFIE"
            )
        },
        label = stringResource(R.string.selfie_with_valid_official_id),
        chooseIcon = R.drawable.ic_camera,
        text = foreignerWorkingResidentIDUpload.selfieRes?.fileNameField,
        onClickListener = {
            onSelfieChooseClick()
            errorStateMap["FW_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FW_SELFIE"]?.isError ?: false,
        errorMessage = errorStateMap["FW_SELFIE"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp)
    )
}

/**
 * Draws a persons-of-concern upload: a travel or admission document, address proof and a selfie.
 * There is no text field, so every entry in errorStateMap is cleared only by a click.
 */
@Composable
private fun PersonsOfConcernIDUploadSection(upload: PersonsOfConcernIDUpload,
                                            onSelfieChooseClick: () -> Unit,
                                            onChooseClick: (UploadRes?, String) -> Unit,
                                            errorStateMap: MutableMap<String, EnterError>,
                                            scrollToPositionMap: MutableMap<String, Float>) {
    // The file name is null until a file has been written into travelOrAdmissionDocIssuedRes, and
    // the picker then shows no name.
    val formattedAttachedFileNameTravel = upload.travelOrAdmissionDocIssuedRes?.fileNameField

    // The key "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED" is shared by the offset map, the error map and
    // the choose callback.
    ClickToChooseText(label = "Travel or Admission Document issued*",
            modifier = Modifier
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
                    },
            text = formattedAttachedFileNameTravel,
            isError = errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"]?.isError
                    ?: false,
            errorMessage = errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"]?.errorMessage,
            errorMessageModifier = Modifier.padding(top = 10.dp),
            onClickListener = {
                onChooseClick(upload.travelOrAdmissionDocIssuedRes, "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
                errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"] = EnterError(false)
            })

    Spacer(modifier = Modifier.height(20.dp))

    // Address proof follows the same pattern, with the key "PC_ADDRESS_PROOF".
    val formattedAttachedFileName = upload.addressProofRes?.fileNameField

    //Address Proof
    ClickToChooseText(label = "Proof of Address in the Philippines*",
        modifier = Modifier
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_ADDRESS_PROOF")
            },
        text = formattedAttachedFileName,
        isError = errorStateMap["PC_ADDRESS_PROOF"]?.isError
            ?: false,
        errorMessage = errorStateMap["PC_ADDRESS_PROOF"]?.errorMessage,
        errorMessageModifier = Modifier.padding(top = 10.dp),
        onClickListener = {
            onChooseClick(upload.addressProofRes, "PC_ADDRESS_PROOF")
            errorStateMap["PC_ADDRESS_PROOF"] = EnterError(false)
        })

    Spacer(modifier = Modifier.height(20.dp))

    // The selfie name comes from selfieRes, but the click goes through onSelfieChooseClick, not
    // the file picker.
    val formattedAttachedFileNameSelfie = upload.selfieRes?.fileNameField

    //Selfie
    ClickToChooseText(label = stringResource(id = R.string.selfie),
            modifier = Modifier
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_SELFIE")
                    },
            text = formattedAttachedFileNameSelfie,
            errorMessage = errorStateMap["PC_SELFIE"]?.errorMessage,
            errorMessageModifier = Modifier.padding(top = 10.dp),
            chooseIcon = R.drawable.ic_photo_camera,
            isError = errorStateMap["PC_SELFIE"]?.isError
                    ?: false,
            onClickListener = {
                onSelfieChooseClick()
                errorStateMap["PC_SELFIE"] = EnterError(false)
            })
}

/**
 * Removes every character outside ASCII letters and digits. For example, "AB 12-c" becomes "AB12c"
 * and "Ñ1" becomes "1". The callers apply their length limits to the result.
 */
private fun String.formatToIDNumber(): String {
    val regex = "[^a-zA-Z0-9]*".toRegex()
    return regex.replace(this, "")
}

/**
 * Returns at once, and the hide animation runs in scope. The isVisible check skips hide() when the
 * sheet is already hidden.
 */
internal fun closeBottomSheet(scope: CoroutineScope, state: ModalBottomSheetState) {
    scope.launch {
        if (state.isVisible)
            state.hide()
    }
}

/**
 * Suspends until the hide animation ends, so a caller can run the next step only after the sheet
 * is gone.
 */
internal suspend fun closeBottomSheetSynchronously(state: ModalBottomSheetState) {
    if (state.isVisible)
        state.hide()
}

/**
 * On the JVM, this extension and the two-argument closeBottomSheet both compile to a static method
 * with the same parameters in one file class. JvmName gives the extension a different binary name.
 */
@JvmName("closeBottomSheetOf")
internal fun CoroutineScope.closeBottomSheet(state: ModalBottomSheetState) = closeBottomSheet(this, state)

/**
 * Changing the value recomposes the sheet content, which is chosen by a when on this state.
 */
internal fun setBottomSheetType(state: MutableState<IDUploadBottomSheetType>, type: IDUploadBottomSheetType) {
    state.value = type
}

/**
 * This stores the field key that the next source choice belongs to.
 */
internal fun setCurrentChooseTypeName(state: MutableState<String>, name: String) {
    state.value = name
}

/**
 * This reads the field key stored by setCurrentChooseTypeName.
 */
internal fun getCurrentChooseTypeName(state: MutableState<String>): String = state.value

/**
 * Passing null releases the target, so later file results write nowhere.
 */
internal fun setUploadRes(state: MutableState<UploadRes?>, uploadRes: UploadRes?) {
    state.value = uploadRes
}

/**
 * This is the mirror of closeBottomSheet: it launches in scope and calls show() only when the
 * sheet is not already visible.
 */
internal fun showBottomSheet(scope: CoroutineScope, state: ModalBottomSheetState) {
    scope.launch {
        if (!state.isVisible)
            state.show()
    }
}

// Creates a new local photo file and stores both the file and its Uri
internal fun updatePhotoUri(
    tempPhotoFile: Ref.ObjectRef<File>,
    context: Context,
    photoUri: Ref.ObjectRef<Uri>,
    fileName: String
) {
    // The file is created first and the Uri is derived from it, so the camera target Uri and the
    // file that compression later reads always refer to the same file.
    val file = FileUtils.createTempImageFile(context, fileName)
    tempPhotoFile.element = file
    photoUri.element = FileUtils.getFileUri(context, file)
}

/**
 * Returns the byte size reported by the content resolver's file descriptor, or 0 when it cannot be
 * read. The descriptor is closed in finally, which is why the Recycle lint warning is suppressed.
 */
@SuppressLint("Recycle")
private fun getFileStatSize(context: Context, uri: Uri): Long {
    var statSize: Long = 0
    try {
        // openFileDescriptor throws for missing files or denied access. The outer catch then
        // leaves statSize at 0, which updateUploadUri treats like an empty file.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        var size: Long = 0
        try {
            // A null descriptor also gives 0.
            size = parcelFileDescriptor?.statSize ?: 0
        } catch (e: Exception) {
        } finally {
            parcelFileDescriptor?.close()
        }
        statSize = size
    } catch (e: Exception) {
    }
    return statSize
}

/**
 * Returns an extension, not a MIME type: for example, application/pdf becomes "pdf". When the
 * resolver reports no type, the result is null, which updateUploadUri turns into "".
 */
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
    // Focus is cleared before any check, so the focused field's onFocusChanged reset runs first
    // and cannot wipe an error written just afterwards.
    focusManager.clearFocus()
    // Each non-null upload is passed through copy with the two strings given to this function, and
    // the result is validated against errMapMap. The checks run in this fixed order, and a later
    // callback overwrites scrollField.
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

/**
 * Accepts a picked or captured file when it is non-empty, under maxSize and of a supported
 * extension. It writes the Uri string and display name into the current UploadRes target, then
 * clears the target. Only camera captures that are too large, with enableCompress set, get a
 * compression attempt. Every rejection shows a toast and leaves the target unchanged.
 */
private fun updateUploadUri(
    maxSize: Int,
    scope: CoroutineScope,
    supportedTypes: List<String>,
    context: Context,
    tempPhotoFile: Ref.ObjectRef<File>,
    uploadResList: MutableState<UploadRes?>,
    intentUri: Uri,
    enableCompress: Boolean = false
) {
    // The size comes from the content resolver, and 0 stands for both an empty file and an
    // unreadable one.
    val selectedFileSize = getFileStatSize(context, intentUri)
    // An unknown type becomes "", which is never in supportedTypes.
    val fileExt = getMimeType(context, intentUri).orEmpty()

    // Upload file directly if below the size limit
    if (selectedFileSize < maxSize) {
        // The limit is strict: a file of exactly 4194304 bytes goes to the oversize branch.
        when {
            // Check if file type is supported
            fileExt.lowercase() in supportedTypes -> {
                // Check if file is not empty
                if (selectedFileSize != 0L) {
                    // Writes go through ?., so nothing is stored when no target was set. The URL
                    // is written first, then the name from DocumentFile, which can be null.
                    uploadResList.value?.fileUrlField = intentUri.toString()
                    uploadResList.value?.fileNameField =
                        DocumentFile.fromSingleUri(context, intentUri)?.name
                    // Clearing the target means the next result needs a new section click before
                    // it is stored anywhere.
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
        // Only camera results under 12582912 bytes (12 × 1024 × 1024) are compressed. For example,
        // a 9,000,000-byte camera photo is compressed, a 13,000,000-byte one is rejected, and a
        // 5,000,000-byte gallery file is rejected without compression.
        if (enableCompress && selectedFileSize < 12582912) {
            // Compression suspends, so the result is applied later inside scope, and it writes to
            // whatever target uploadResList holds at that moment.
            scope.launch {
                try {
                    // Compress PhotoFile
                    val compressedPhotoFile = Compressor.compress(context, tempPhotoFile.element, compressionPatch = CompressionConfigurer(selectedFileSize))
                    // The compressed file gets its own Uri, and its size is measured the same way
                    // as the original's, so the same 4194304-byte rule applies.
                    val uri = FileUtils.getFileUri(context, compressedPhotoFile)
                    val compressedSize = getFileStatSize(context, uri)
                    // Check if compressed PhotoFile is uploadable
                    if (compressedSize < maxSize && compressedSize != 0L) {
                        // This uses the same write-then-clear order as the direct path, with the
                        // compressed file's Uri and name.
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

/**
 * Renders only IDUploadContent, so no sheet, launchers or permission requests are composed, and
 * every callback is a no-op.
 */
@Preview
@Composable
fun IDUploadScreenPreview() {
    GomoTheme {
        // PHIDUpload.default() is passed here so that the PH section is composed in the preview, and the
        // other five casts give null.
        IDUploadContent(
            isEdit = false,
            showUploadTipHelp = false,
            nationalityFiled = "",
            registrationTypeFiled = "",
            idUpload = PHIDUpload.default(),

            onNextClick = {},
            onPrevClick = {},
            onGotoReviewClick = {},

            onNationalityClick = {},
            onRegistrationTypeClick = {},
            onIDTypeClick = {},
            onChooseClick = {},

            onSelfieChooseClick = {},

            onUpdateUploadTipHelp = {},
            onUpdateUploadRes = {},

            scope = rememberCoroutineScope(),
        )
    }
}
