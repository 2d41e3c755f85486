/*
 * Drives a registration flow from the screen. It builds a document list from the chosen ID data,
 * uploads each image as Base64 using a cached customer token, and sends the user, address and
 * uploaded document ids in one bulk upsert. It then queries the registration status once. startSCR
 * is the entry point and runs these steps in order, reporting progress through isLoading and
 * scrFlowResult, and the status call through scrStatus. The document list and a successful upload
 * token are kept in the ViewModel between calls, so a retry reuses them; other entry points
 * refresh user info into UserSession and request an email verification link.
 */
package ph.com.talribex.gomo.ui.scr

import app.datetime.DateFormatter
import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.datetime.nullIfBlank
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.scr.BulkUpsertRequestError
import ph.com.talribex.gomo.ui.login.mapToUser
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.resource.IDType
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType
import ph.com.talribex.gomo.ui.scr.resource.toIntType
import ph.com.talribex.gomo.ui.verify_email.ResendResultState
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.scr.BulkUpsertRequestAdditional
import ph.com.talribex.model.scr.BulkUpsertRequestAddressInfo
import ph.com.talribex.model.scr.BulkUpsertRequestDocuments
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestProperties
import ph.com.talribex.model.scr.BulkUpsertRequestUserInfo
import ph.com.talribex.model.scr.GetCustomerTokenParams
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.UploadProofHeaderParams
import ph.com.talribex.model.user.response.GetUserInfoParams
import app.data.PreferenceDomainManager
import app.prefs.PreferencesManager
import app.scr.ScrDomainRepository
import app.di.UserSession
import app.user.UserRepository
import app.datetime.DateFormatPattern
import app.datetime.OneTimeEvent
import java.io.IOException

/**
 * Receives its repositories and preference managers through the constructor and extends
 * AndroidViewModel so uploadProofs can reach the application's ContentResolver to read picked
 * images.
 */
class SCRApiViewModel(
    private val scrDomainManager: ScrDomainRepository,
    private val preferencesManager: PreferencesManager,
    private val userDomainManager: UserRepository,
    private val authDomainManager: AuthDomainManager,
    private val preferenceDomainManager: PreferenceDomainManager,
    application: Application
) : AndroidViewModel(application) {

    /**
     * True while a flow step is running; startSCR reads it to ignore a second start, and failure
     * paths and checkStatus set it back to false.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Cached outcome of the customer token call, starting as Failed so the first call fetches.
     * Once it holds Success, getUploadToken returns at once, and that token is reused for every
     * later upload for the life of this ViewModel.
     */
    private var getUploadTokenResult: GetUploadTokenResult = GetUploadTokenResult.Failed

    /**
     * Carries the flow stage, error flag, max-attempts flag and registration number. Most steps
     * update it with copy on the current value, so it must hold a value first (resetSCRFlowResult
     * provides one), or those copies assign null.
     */
    private val _scrFlowResult = MutableLiveData<BulkUpsertRequestResult>()
    val scrFlowResult: LiveData<BulkUpsertRequestResult> = _scrFlowResult

    /**
     * Documents to upload for the current ID set. It survives between startSCR calls, and a
     * document whose documentId is already set is skipped, so a retry only uploads what has not
     * been uploaded yet.
     */
    private val documents = mutableListOf<DocumentInfo>()

    /**
     * Sent as the OTP reference header of each upload and as the external reference id of the bulk
     * upsert, so it must be set before startSCR.
     */
    var otpReferenceId = ""
    var otpUserIdentifier = ""

    /**
     * Compose state holding a picked image Uri; clearPhotoPickerUri sets it back to null.
     */
    var photoPickerUri: MutableState<Uri?> = mutableStateOf(null)

    /**
     * Each event pairs whether the user info refresh succeeded with the string passed to
     * getUserInfo, wrapped in OneTimeEvent.
     */
    private val _updateUserProfileResult = MutableLiveData<OneTimeEvent<Pair<Boolean, String>>>()
    val updateUserProfileResult: LiveData<OneTimeEvent<Pair<Boolean, String>>> =
        _updateUserProfileResult

    /**
     * Result of the last status query, Initial until checkStatus runs.
     */
    private val _scrStatus: MutableLiveData<GetSCRStatusResult> =
        MutableLiveData(GetSCRStatusResult.Initial)
    val scrStatus: LiveData<GetSCRStatusResult> = _scrStatus

    /**
     * Outcome of sendEmailLink, replaced by a fresh ResendResultState in resetCreateEmailResult.
     */
    private val _resendResult = MutableStateFlow(ResendResultState())
    val resendResult = _resendResult.asStateFlow()


    /**
     * Sends personal data, address and the uploaded document references in one call and records
     * the outcome in scrFlowResult. On success it sets BULK_UPSERT_DONE and leaves isLoading true,
     * since startSCR then calls checkStatus, which clears it.
     */
    private suspend fun bulkUpsertRequest(
        personalInfo: PersonalInfo,
        homeAddress: HomeAddress,
        idUpload: IDUpload,
        externalReferenceId: String,
        documents: List<BulkUpsertRequestDocuments>
    ) {
        // A missing session user gives an empty userId rather than null.
        val userId = UserSession.user?.userId.orEmpty()
        // The registration type name is mapped to its int code. Blank middle name, suffix and
        // village become null through nullIfBlank, and the birthday is formatted with the slash
        // pattern. Gender sends only the first character of its text, so a text of Male becomes M,
        // and a missing gender becomes an empty string.
        val result = scrDomainManager.bulkUpsert(
            BulkUpsertRequestParams(
                userId,
                user_properties = BulkUpsertRequestProperties(
                    msisdn = personalInfo.mobileNumber,
                    external_reference_id = externalReferenceId,
                    reg_type = RegistrationType
                        .getRegistrationTypeByName(idUpload.registrationType)
                        .toIntType(),
                    user_info = BulkUpsertRequestUserInfo(
                        first_name = personalInfo.firstName,
                        middle_name = personalInfo.middleName.nullIfBlank(),
                        last_name = personalInfo.lastName,
                        suffix_name = personalInfo.suffix?.name.nullIfBlank(),
                        birthday = DateFormatter.format(
                            personalInfo.birthday?.time,
                            DateFormatPattern.SlashDatePattern.INSTANCE,
                            null
                        ),
                        gender = (personalInfo.gender)?.text?.firstOrNull()?.toString().orEmpty(),
                        nationality = UserSession.user?.nationality.orEmpty(),
                        nick_name = personalInfo.nickName?.let {
                            // A null nick name stays null, and a blank one is turned into null
                            // too.
                            it.nullIfBlank()
                        }
                    ),
                    address_info = BulkUpsertRequestAddressInfo(
                        unit = homeAddress.buildingNo,
                        street = homeAddress.streetName,
                        village = homeAddress.village.nullIfBlank(),
                        barangay_code = homeAddress.barangay.code
                    ),
                    documents = documents,
                    additional_info = BulkUpsertRequestAdditional()
                )
            )
        )

        // Any error marks the result as failed, and a MaxAttempts error is also flagged in
        // isMaxAttemptsError.
        if (result.error != null) {
            val error = result.error
            _isLoading.value = false
            _scrFlowResult.value = _scrFlowResult.value?.copy(
                error = true,
                registrationNumber = null,
                isMaxAttemptsError = error is BulkUpsertRequestError.MaxAttempts
            )
        } else {
            when {
                // A reply without a registration number counts as a failure even though the call
                // itself returned no error.
                result.value.registration_number.isNullOrEmpty() -> {
                    _isLoading.value = false
                    _scrFlowResult.value =
                        _scrFlowResult.value?.copy(error = true, registrationNumber = null)
                }

                else -> {
                    // Built fresh with the registration number and BULK_UPSERT_DONE, the stage
                    // startSCR checks before calling checkStatus.
                    _scrFlowResult.value = BulkUpsertRequestResult(
                        scrFlowStatus = SCRFlowStatus.BULK_UPSERT_DONE,
                        registrationNumber = result.value.registration_number
                    )
                }
            }
        }
    }

    /**
     * Asks the server for the registration status and clears isLoading before looking at the
     * reply. It sets two outputs: the stage in scrFlowResult and the value of scrStatus.
     */
    private suspend fun checkStatus() {
        val userId = UserSession.user?.userId.orEmpty()
        val result = scrDomainManager.getScrStatus(SCRStatusParams(userId), true)

        _isLoading.value = false
        if (result.error != null) {
            val error = result.error
            _scrFlowResult.value =
                _scrFlowResult.value?.copy(scrFlowStatus = SCRFlowStatus.UNCOMPLETED)
            _scrStatus.value = GetSCRStatusResult.Failed
        } else {
            val value = result.value

            when {
                // Only the exact string completed marks the flow COMPLETED; every other status,
                // pending included, leaves it UNCOMPLETED.
                value.status == "completed" -> {
                    _scrFlowResult.value =
                        _scrFlowResult.value?.copy(scrFlowStatus = SCRFlowStatus.COMPLETED)
                }

                else -> {
                    _scrFlowResult.value =
                        _scrFlowResult.value?.copy(scrFlowStatus = SCRFlowStatus.UNCOMPLETED)
                }
            }

            // scrStatus is mapped apart from the flow stage: pending gives Pending, completed
            // gives Succeed, and any other string gives Failed. For example, a status of pending
            // yields Pending here but UNCOMPLETED above.
            _scrStatus.value = when (value.status) {
                "pending" -> GetSCRStatusResult.Pending
                "completed" -> GetSCRStatusResult.Succeed
                else -> GetSCRStatusResult.Failed
            }

        }
    }

    /**
     * Fetches the customer token used as the upload user token. It stores the outcome in
     * getUploadTokenResult rather than returning it, and startSCR checks that field before each
     * upload.
     */
    private suspend fun getUploadToken() {
        // A token fetched earlier is reused, so the server is only called on the first attempt or
        // after a failure.
        if (getUploadTokenResult is GetUploadTokenResult.Success) return

        val userId = UserSession.user?.userId.orEmpty()
        val result = scrDomainManager.getCustomerToken(GetCustomerTokenParams(userId))

        // An error and an empty token both store Failed and replace scrFlowResult with an error
        // result.
        getUploadTokenResult = if (result.error != null) {
            val error = result.error
            _isLoading.value = false
            _scrFlowResult.value = BulkUpsertRequestResult(error = true, registrationNumber = null)
            GetUploadTokenResult.Failed
        } else {
            if (result.value.customer_token.isNullOrEmpty()) {
                _scrFlowResult.value = BulkUpsertRequestResult(error = true, registrationNumber = null)
                GetUploadTokenResult.Failed
            } else {
                // orEmpty only satisfies the non-null type; this branch is reached only when the
                // token is non-empty.
                GetUploadTokenResult.Success(result.value.customer_token.orEmpty())
            }

        }

    }

    /**
     * Uploads one image and returns whether it succeeded, together with the Location the server
     * sent back. startSCR takes the last path segment of that Location as the document id.
     */
    private suspend fun uploadProofs(
        customerToken: String,
        otpReferenceNumber: String,
        imageFilePath: String
    ): UploadProofResult {
        // Headers carry the customer token, the OTP reference, the stored API token as a Bearer
        // value and the session MSISDN.
        val uploadProofHeaderParams = UploadProofHeaderParams(
            userToken = customerToken,
            otpReferenceId = otpReferenceNumber,
            authorization = "Bearer " +
                preferencesManager.tokenPrefsRepository.getApiToken().value.orEmpty(),
            xMsisdn = UserSession.user?.msisdn.orEmpty()
        )

        // Reads the image through the ContentResolver and encodes its bytes as Base64. The result
        // is null if the stream can't be opened or any exception is thrown.
        val bitmap = try {
            val filePhotoUri = Uri.parse(imageFilePath)
            val inputStream =
                getApplication<Application>().contentResolver.openInputStream(filePhotoUri)
            inputStream?.use { it.readBytes() }?.let { Base64.encodeToString(it, Base64.DEFAULT) }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            null
        }

        // A null encoding is sent as an empty body, so the call still goes out and its reply
        // decides success.
        val result =
            scrDomainManager.uploadProof(
                uploadProofHeaderParams,
                proofBody = bitmap.orEmpty()
            )


        // A call error and a missing Location both count as failure and clear isLoading.
        return if (result.error != null) {
            val error = result.error
            _isLoading.value = false
            UploadProofResult(false, null)
        } else {
            val value = result.value
            when {
                value.Location.isNullOrEmpty() -> {
                    _isLoading.value = false
                    UploadProofResult(false, null)
                }

                else -> UploadProofResult(true, value.Location)
            }

        }
    }

    /**
     * Launches checkStatus on its own, outside startSCR.
     */
    fun getStatus() {
        viewModelScope.launch {
            checkStatus()
        }
    }

    /**
     * Reloads the user from the server and stores it in UserSession on success. value is not sent
     * anywhere; it is only handed back in the event.
     */
    fun getUserInfo(value: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val userId = UserSession.user?.userId.orEmpty()
            val result = userDomainManager.getUserInfo(GetUserInfoParams(userId))
            if (result.error != null) {
                val error = result.error
                _isLoading.value = false
                _updateUserProfileResult.value = OneTimeEvent(Pair(false, value))
            } else {
                UserSession.saveUserInfo(preferenceDomainManager, result.value.mapToUser())
                _isLoading.value = false
                _updateUserProfileResult.value = OneTimeEvent(Pair(true, value))
            }
        }
    }

    /**
     * Clears the earlier email link outcome.
     */
    fun resetCreateEmailResult() {
        _resendResult.value = ResendResultState()
    }

    /**
     * Starts a fresh flow result with no registration number, giving the later copy calls a
     * non-null value to work on.
     */
    fun resetSCRFlowResult() {
        _scrFlowResult.value = BulkUpsertRequestResult(registrationNumber = null)
    }

    /**
     * Requests an email verification link for the session user's id and email, and publishes
     * either success or the error in resendResult.
     */
    fun sendEmailLink() {
        viewModelScope.launch {
            _isLoading.value = true
            val params = CreateEmailVerificationParams(
                target_id = UserSession.user?.userId.orEmpty(),
                identifier = UserSession.user?.email.orEmpty()
            )

            val result = authDomainManager.createEmailVerification(params)
            if (result.error != null) {
                val error = result.error
                _isLoading.value = false

                _resendResult.value = ResendResultState(
                    error = error
                )
            } else {
                result.value
                _isLoading.value = false

                _resendResult.value = ResendResultState(
                    successful = true
                )
            }

        }
    }

    /**
     * Runs the whole flow in order: token, document list, uploads, bulk upsert, then status check.
     * Each step runs only if the earlier one left the flow in the right state, and every path past
     * the guard ends with isLoading set to false.
     */
    fun startSCR(
        personalInfo: PersonalInfo,
        homeAddress: HomeAddress,
        idUpload: IDUpload
    ) {
        viewModelScope.launch {
            // Ignores a call while a step is already running, so repeated taps can't start
            // overlapping uploads.
            if (isLoading.value == true) return@launch
            _isLoading.value = true

            // Resets the flow result before any step so its copy calls have a value to work on.
            resetSCRFlowResult()

            // A failed token doesn't stop the flow here; the upload loop below checks the stored
            // result and stops at the first document that still needs uploading.
            getUploadToken()
            /*
             * This procedure is for uploading images and generate them proof location response
             * */
            generateUploadDocuments(idUpload)

            // Becomes false when a document can't be uploaded or no token is held. The labelled
            // run lets return@uploading leave the forEach at the first such document.
            var isSuccessUploadImages = true
            run uploading@{
                documents.forEach { doc ->
                    if (doc.documentId == null) {
                        if (getUploadTokenResult is GetUploadTokenResult.Success) {
                            val uploadProofResult =
                                uploadProofs(
                                    customerToken = (getUploadTokenResult as GetUploadTokenResult.Success).token,
                                    otpReferenceNumber = otpReferenceId,
                                    imageFilePath = doc.filePath
                                )
                            if (uploadProofResult.isSucceed) {
                                // The document id is the last path segment of Location; for
                                // example, a Location ending in /files/abc gives abc. Storing it
                                // on the document means a later retry skips this one.
                                doc.documentId = uploadProofResult.location?.split("/")?.last()
                            } else {
                                isSuccessUploadImages = false
                                return@uploading
                            }
                        } else {
                            isSuccessUploadImages = false
                            return@uploading
                        }
                    }
                }
            }


            // UPLOAD_DONE is recorded before the bulk upsert, which may then replace it with
            // BULK_UPSERT_DONE or an error.
            if (isSuccessUploadImages) {
                _scrFlowResult.value =
                    _scrFlowResult.value?.copy(scrFlowStatus = SCRFlowStatus.UPLOAD_DONE)
                bulkUpsertRequest(
                    personalInfo = personalInfo,
                    homeAddress = homeAddress,
                    idUpload = idUpload,
                    externalReferenceId = otpReferenceId,
                    documents = documents.map { it.toBulkDocument() }
                )
            } else {
                _isLoading.value = false
                // The failure keeps the stage at UPLOAD_LOADING, so the result shows where the
                // flow stopped.
                _scrFlowResult.value = BulkUpsertRequestResult(
                    error = true,
                    registrationNumber = null,
                    scrFlowStatus = SCRFlowStatus.UPLOAD_LOADING
                )
            }

            // The status is checked only when the bulk upsert returned a registration number; in
            // every other case isLoading was already cleared.
            if (_scrFlowResult.value?.scrFlowStatus == SCRFlowStatus.BULK_UPSERT_DONE) {
                checkStatus()
            }
        }
    }

    /**
     * Builds the upload list from the ID data: the selfie first, then the documents for the kind
     * of ID. Each entry starts with no documentId, which marks it as still to upload. An IDUpload
     * of a kind not matched below adds only the selfie.
     */
    private fun generateUploadDocuments(idUpload: IDUpload) {
        // An existing list is kept so already uploaded documents keep their ids;
        // clearUploadDocuments must be called before a different ID set is used.
        if (documents.isNotEmpty()) return

        // selfie is always uploaded
        documents.add(
            DocumentInfo(
                documentId = null,
                documentType = 23,
                idNumber = null,
                otherDocument = null,
                filePath = idUpload.selfieRes?.fileUrl.orEmpty()
            )
        )

        // MAIN ID UPLOAD INFORMATION
        when (idUpload) {
            is PHIDUpload -> {
                // The document type comes from the ID type name, and the free-text otherIDType is
                // sent only when that name maps to OTHER_ID.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = IDType.getIDTypeByName(idUpload.idType).toIntType(),
                        idNumber = idUpload.idNumber,
                        otherDocument = if (IDType.getIDTypeByName(idUpload.idType) == IDType.OTHER_ID) idUpload.otherIDType else null,
                        filePath = idUpload.idUploadRes?.fileUrl.orEmpty()
                    )
                )
            }

            is ForeignerTouristIDUpload -> {
                // Passport, address proof and departure ticket images are added with fixed type
                // codes; only the passport carries an ID number.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 1,
                        idNumber = idUpload.passportNumber,
                        otherDocument = null,
                        filePath = idUpload.passportRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 18,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.addressProofRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 19,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.departureTicketRes?.fileUrl.orEmpty()
                    )
                )
            }

            is ForeignerWorkingResidentIDUpload -> {
                // Same passport and address proof entries as the tourist case, with the aepCardRes
                // image as the third document.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 1,
                        idNumber = idUpload.passportNumber,
                        otherDocument = null,
                        filePath = idUpload.passportRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 18,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.addressProofRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 20,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.aepCardRes?.fileUrl.orEmpty()
                    )
                )
            }

            is ForeignerStudentResidentIDUpload -> {
                // Same passport and address proof entries, with the schoolRegistrationRes image as
                // the third document.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 1,
                        idNumber = idUpload.passportNumber,
                        otherDocument = null,
                        filePath = idUpload.passportRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 18,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.addressProofRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 22,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.schoolRegistrationRes?.fileUrl.orEmpty()
                    )
                )
            }

            is ForeignerResidentIDUpload -> {
                // Same passport and address proof entries, with the acriCardRes image as the third
                // document.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 1,
                        idNumber = idUpload.passportNumber,
                        otherDocument = null,
                        filePath = idUpload.passportRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 18,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.addressProofRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 21,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.acriCardRes?.fileUrl.orEmpty()
                    )
                )
            }

            is PersonsOfConcernIDUpload -> {
                // Only two documents here, the travel or admission document and the address proof,
                // and neither carries an ID number.
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 24,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.travelOrAdmissionDocIssuedRes?.fileUrl.orEmpty()
                    )
                )
                documents.add(
                    DocumentInfo(
                        documentId = null,
                        documentType = 18,
                        idNumber = null,
                        otherDocument = null,
                        filePath = idUpload.addressProofRes?.fileUrl.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Resets the picked image state.
     */
    fun clearPhotoPickerUri() {
        photoPickerUri.value = null
    }

    /**
     * Empties the document list so the next startSCR rebuilds it and uploads every document again.
     */
    fun clearUploadDocuments() {
        documents.clear()
    }
}
