/*
 * Checks the required inputs of six ID-upload account forms before they are submitted. Each
 * missing input gets an error in a shared Compose SnapshotStateMap keyed by field name, and the
 * caller is asked to scroll to the first one. Every public checker first runs the shared
 * nationality and registration-type check, then its own fields in a fixed order. That order
 * decides which field gets the scroll, and a local hasScrollField flag makes onSetScrollToField
 * fire at most once per call. Entries are only ever added here, so a filled field leaves the map
 * as it was.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.compose.helpers.PathShapeHelpers as ErrorStateHelpers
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

// Every missing field is marked as an error; only the first one is scrolled to.
private fun checkAccountBaseFields(
    idUpload : IDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){
    // This flag is local and is not returned, so callers track a scroll through the callback they
    // pass in.
    var hasScrollField = false
    idUpload.apply {
        // isEmpty treats whitespace as filled, so a nationality of " " passes this check.
        if (nationality.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "NATIONALITY")
            onSetScrollToField.invoke("NATIONALITY")
            hasScrollField = true
        }
        if (registrationType.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "REGISTRATION_TYPE")
            // The flag is not updated after this branch because it is the last check here; a
            // caller learns that a scroll happened only because its callback ran.
            if (!hasScrollField) {
                onSetScrollToField.invoke("REGISTRATION_TYPE")
            }
        }
    }

}

/**
 * After the base fields, this form requires a passport number, a passport upload, an address
 * proof, acriCardRes and a selfie, all reported under FR_ keys.
 */
fun checkForeignerResidentAccountFields(
    foreignerResidentIDUpload: ForeignerResidentIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){
    var hasScrollField = false
    // The lambda sets hasScrollField before it forwards the key. If the base check already
    // scrolled, none of the branches below scroll again. Example: with nationality "" and
    // passportNumber "", both NATIONALITY and FR_PASSPORT_NUMBER get errors, but only NATIONALITY
    // is scrolled to.
    checkAccountBaseFields(foreignerResidentIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }


    foreignerResidentIDUpload.apply {
        // Every branch follows one pattern: record the error unconditionally, scroll only if
        // nothing earlier did, then set the flag so later branches stay silent.
        if (passportNumber.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FR_PASSPORT_NUMBER")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FR_PASSPORT_NUMBER")
            }
        }
        // passportRes passes only when it is non-null and both its fileName and fileUrl are
        // non-empty; see isInvalid below.
        if(passportRes.isInvalid()) {
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FR_PASSPORT_UPLOAD")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FR_PASSPORT_UPLOAD")
            }
        }
        if (addressProofRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FR_ADDRESS_PROOF")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FR_ADDRESS_PROOF")
            }
        }
        if (acriCardRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FR_ACRI_CARD")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FR_ACRI_CARD")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FR_SELFIE")
            // The selfie is checked last, so it gets the scroll only when every earlier field was
            // present; the flag is not set because nothing follows.
            if (!hasScrollField) {
                onSetScrollToField.invoke("FR_SELFIE")
            }
        }
    }

}

/**
 * Same flow as the resident checker with FS_ keys, except that schoolRegistrationRes takes the
 * place of the fourth document and its error goes under FS_SCHOOL_ID.
 */
fun checkForeignerStudentResidentAccountFields(
    foreignerStudentResidentIDUpload: ForeignerStudentResidentIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){

    var hasScrollField = false
    checkAccountBaseFields(foreignerStudentResidentIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }

    foreignerStudentResidentIDUpload.apply {
        if (passportNumber.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FS_PASSPORT_NUMBER")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FS_PASSPORT_NUMBER")
            }
        }
        if(passportRes.isInvalid()) {
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FS_PASSPORT_UPLOAD")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FS_PASSPORT_UPLOAD")
            }
        }
        if (addressProofRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FS_ADDRESS_PROOF")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FS_ADDRESS_PROOF")
            }
        }
        if (schoolRegistrationRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FS_SCHOOL_ID")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FS_SCHOOL_ID")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FS_SELFIE")
            if (!hasScrollField) {
                onSetScrollToField.invoke("FS_SELFIE")
            }
        }
    }

}

/**
 * Same flow with FT_ keys, requiring departureTicketRes as the fourth document.
 */
fun checkForeignerTouristAccountFields(
    foreignerTouristIDUpload: ForeignerTouristIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){

    var hasScrollField = false
    checkAccountBaseFields(foreignerTouristIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }

    foreignerTouristIDUpload.apply {
        if (passportNumber.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FT_PASSPORT_NUMBER")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FT_PASSPORT_NUMBER")
            }
        }
        if(passportRes.isInvalid()) {
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FT_PASSPORT_UPLOAD")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FT_PASSPORT_UPLOAD")
            }
        }
        if (addressProofRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FT_ADDRESS_PROOF")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FT_ADDRESS_PROOF")
            }
        }
        if (departureTicketRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FT_DEPARTURE_TICKET")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FT_DEPARTURE_TICKET")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FT_SELFIE")
            if (!hasScrollField) {
                onSetScrollToField.invoke("FT_SELFIE")
            }
        }
    }

}

/**
 * Same flow with FW_ keys, requiring aepCardRes as the fourth document, with its error reported
 * under FW_AEP.
 */
fun checkForeignerWorkingResidentAccountFields(
    foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){

    var hasScrollField = false
    checkAccountBaseFields(foreignerWorkingResidentIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }

    foreignerWorkingResidentIDUpload.apply {
        if (passportNumber.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FW_PASSPORT_NUMBER")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FW_PASSPORT_NUMBER")
            }
        }
        if(passportRes.isInvalid()) {
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FW_PASSPORT_UPLOAD")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FW_PASSPORT_UPLOAD")
            }
        }
        if (addressProofRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FW_ADDRESS_PROOF")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FW_ADDRESS_PROOF")
            }
        }
        if (aepCardRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FW_AEP")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("FW_AEP")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "FW_SELFIE")
            if (!hasScrollField) {
                onSetScrollToField.invoke("FW_SELFIE")
            }
        }
    }

}

/**
 * Instead of passport fields, this form requires an ID type, an ID number and an ID upload. It
 * also requires a second ID type when the chosen type is OTHER_ID, then a selfie.
 */
fun checkPHAccountFields(
    phIDUpload: PHIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){

    var hasScrollField = false
    checkAccountBaseFields(phIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }

    phIDUpload.apply {
        // Example: suppose the base fields are complete, idType equals IDType.OTHER_ID.typeName
        // and otherIDType is null. Then no PH_ID_TYPE error is recorded, and PH_OTHER_ID_TYPE both
        // gets its error and takes the scroll.
        if (idType.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PH_ID_TYPE")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PH_ID_TYPE")
            }
        }
        // Null and "" both count as missing here through isNullOrEmpty. For any other idType this
        // check is skipped, whatever otherIDType holds.
        if(idType == IDType.OTHER_ID.typeName && otherIDType.isNullOrEmpty()) {
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PH_OTHER_ID_TYPE")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PH_OTHER_ID_TYPE")
            }
        }
        if (idNumber.isEmpty()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PH_ID_NUMBER")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PH_ID_NUMBER")
            }
        }
        if (idUploadRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PH_UPLOAD_ID")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PH_UPLOAD_ID")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PH_SELFIE")
            if (!hasScrollField) {
                onSetScrollToField.invoke("PH_SELFIE")
            }
        }
    }

}

/**
 * This form has no typed number field; after the base fields it needs only two documents and a
 * selfie.
 */
fun checkPersonsOfConcernAccountFields(
    personsOfConcernIDUpload: PersonsOfConcernIDUpload,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    onSetScrollToField: (String) -> Unit
){

    var hasScrollField = false
    checkAccountBaseFields(personsOfConcernIDUpload, errorStateMap) {
        hasScrollField = true
        onSetScrollToField.invoke(it)
    }

    personsOfConcernIDUpload.apply {
        // This document comes first in this form, so it takes the scroll whenever nationality and
        // registration type are both filled.
        if (travelOrAdmissionDocIssuedRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
            }
        }
        if (addressProofRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PC_ADDRESS_PROOF")
            if (!hasScrollField) {
                hasScrollField = true
                onSetScrollToField.invoke("PC_ADDRESS_PROOF")
            }
        }
        if (selfieRes.isInvalid()){
            ErrorStateHelpers.putEnterError(true, "This field is required", errorStateMap, "PC_SELFIE")
            if (!hasScrollField) {
                onSetScrollToField.invoke("PC_SELFIE")
            }
        }
    }

}

/**
 * No safe calls are needed: once this == null is false, the receiver is smart-cast to non-null for
 * the later checks. Example: fileName "id.jpg" with fileUrl null is invalid, and so is fileName ""
 * with any fileUrl.
 */
private fun UploadRes?.isInvalid() = this == null || fileName.isNullOrEmpty() || fileUrl.isNullOrEmpty()
