/*
 * Draws the address-editing form inside the caller's Column: a required-fields hint, five
 * free-text fields, three tap-to-pick fields for province, city and barangay, an optional email
 * field and a mobile number field. Each input reads from and writes straight into the mutable
 * EditAddress it is given, so the form keeps no field values of its own. Validation state sits in
 * errorStateMap under a string key per field. Gaining focus clears that field's error, and losing
 * focus trims most text fields and runs changeFieldState on non-empty values. Each field also
 * records its vertical offset in scrollToPositionMap, and picker taps are handed to the caller's
 * callbacks.
 */
package ph.com.talribex.gomo.ui.account.address

import phone.normalizePhone
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.GomoApplication
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.address.model.EditAddress
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.components.ClickToShowBottomText
import ph.com.talribex.gomo.ui.components.GoMoPhoneNumberTextField
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * When address is null every field shows an empty string and each edit is dropped, because all
 * writes go through address?. Both maps are owned by the caller and are read here on every
 * recomposition, so any entry the caller puts in errorStateMap shows up on the matching field.
 */
@Composable
fun ColumnScope.EditAddressFormScreen(
    address: EditAddress?,
    showEmail: Boolean = false,
    errorStateMap: SnapshotStateMap<String, EnterError>,
    scrollToPositionMap: SnapshotStateMap<String, Float>,
    onProvinceClickListener: () -> Unit = {},
    onCityClickListener: () -> Unit = {},
    onBarangayClickListener: () -> Unit = {}
) {
    Text(
        text = "All fields with * are required.",
        style = typography.body2.copy(
            color = auxiliaryYellow800,
            lineHeight = 15.sp
        )
    )

    Spacer(modifier = Modifier.height(20.dp))

    //First name textfield
    GoMoTextField(
        address?.firstNameField ?: "",
        {
            // Stores the raw text on every change. Trimming waits until focus is lost, so spaces
            // typed between words are not removed while the user is still typing.
            address?.firstNameField = it
        },
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                // The y offset relative to the parent layout is rewritten on each layout pass, so
                // the entry follows the field if the content above it changes height.
                scrollToPositionMap["FirstName"] = it.positionInParent().y
            }
            .onFocusChanged {
                if (it.isFocused) {
                    // EnterError(false) marks the field as valid, which hides any earlier error
                    // while the user edits.
                    errorStateMap["FirstName"] = EnterError(false)
                } else {
                    // On blur the stored value is trimmed in place, so "  Ana " is saved as "Ana"
                    // and the trimmed text is what gets validated next.
                    address?.firstNameField?.let { address.firstNameField = it.trim() }

                    // Only non-empty values are validated on blur. A field left empty keeps the
                    // cleared state set when it gained focus, unless other code writes an error
                    // for its key.
                    if (address?.firstNameField?.isNotEmpty() == true)
                        // The trimmed value is passed as a StringValue under the same "FirstName"
                        // key that isError and errorMessage read below, so the outcome shows on
                        // this field.
                        changeFieldState(
                            "FirstName",
                            FieldValue.StringValue(address?.firstNameField),
                            errorStateMap
                        )
                }
            },
        label = "First Name*",
        isError = errorStateMap["FirstName"]?.isError ?: false,
        singleLine = true,
        errorMessage = errorStateMap["FirstName"]?.errorMessage ?: "",
        specialInput = listOf('\n')
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Last name textfield
    GoMoTextField(
        address?.lastNameField ?: "",
        {
            address?.lastNameField = it
        },
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                scrollToPositionMap["LastName"] = it.positionInParent().y
            }
            .onFocusChanged {
                if (it.isFocused) {
                    errorStateMap["LastName"] = EnterError(false)
                } else {
                    // Same trim-then-validate flow as the first name, under the "LastName" key for
                    // both errors and position.
                    address?.lastNameField?.let { address.lastNameField = it.trim() }

                    if (address?.lastNameField?.isNotEmpty() == true)
                        changeFieldState(
                            "LastName",
                            FieldValue.StringValue(address?.lastNameField),
                            errorStateMap
                        )
                }
            },
        label = "Last Name*",
        isError = errorStateMap["LastName"]?.isError ?: false,
        singleLine = true,
        errorMessage = errorStateMap["LastName"]?.errorMessage ?: "",
        specialInput = listOf('\n')
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Unit no, bldg
    GoMoTextField(
        address?.unitNoField ?: "",
        {
            address?.unitNoField = it
        },
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                // The unit/house/building field uses the key "Building" in both maps, so any code
                // that looks up this field's error or position must use that name.
                scrollToPositionMap["Building"] = it.positionInParent().y
            }
            .onFocusChanged {
                if (it.isFocused) {
                    errorStateMap["Building"] = EnterError(false)
                } else {
                    address?.unitNoField?.let { address.unitNoField = it.trim() }

                    if (address?.unitNoField?.isNotEmpty() == true)
                        changeFieldState(
                            "Building",
                            FieldValue.StringValue(address?.unitNoField),
                            errorStateMap
                        )
                }
            },
        label = "Unit No./House No./Building Name",
        isError = errorStateMap["Building"]?.isError ?: false,
        singleLine = true,
        errorMessage = errorStateMap["Building"]?.errorMessage ?: "",
        specialInput = listOf('\n')
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Street
    GoMoTextField(
        address?.streetNameField ?: "",
        {
            address?.streetNameField = it
        },
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                scrollToPositionMap["Street"] = it.positionInParent().y
            }
            .onFocusChanged {
                if (it.isFocused) {
                    errorStateMap["Street"] = EnterError(false)
                } else {
                    // Street follows the same flow under "Street". Its label marks it as required,
                    // but an empty street is still skipped here on blur.
                    address?.streetNameField?.let { address.streetNameField = it.trim() }

                    if (address?.streetNameField?.isNotEmpty() == true)
                        changeFieldState(
                            "Street",
                            FieldValue.StringValue(address?.streetNameField),
                            errorStateMap
                        )
                }
            },
        label = "Street*",
        isError = errorStateMap["Street"]?.isError ?: false,
        singleLine = true,
        errorMessage = errorStateMap["Street"]?.errorMessage ?: "",
        specialInput = listOf('\n')
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Village
    GoMoTextField(
        address?.villageField ?: "",
        {
            address?.villageField = it
        },
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                scrollToPositionMap["Village"] = it.positionInParent().y
            }
            .onFocusChanged {
                if (it.isFocused) {
                    errorStateMap["Village"] = EnterError(false)
                } else {
                    // Village is optional by its label and uses the same trim-and-validate flow
                    // under "Village".
                    address?.villageField?.let { address.villageField = it.trim() }

                    if (address?.villageField?.isNotEmpty() == true)
                        changeFieldState(
                            "Village",
                            FieldValue.StringValue(address?.villageField),
                            errorStateMap
                        )
                }
            },
        label = "Village/Subdivision",
        isError = errorStateMap["Village"]?.isError ?: false,
        singleLine = true,
        errorMessage = errorStateMap["Village"]?.errorMessage ?: "",
        specialInput = listOf('\n')
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Province
    ClickToShowBottomText(
        label = "Province*",
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                // The picker fields have no focus handling. Their errors are only read from
                // errorStateMap, so any errors they show are written by code outside this
                // composable.
                scrollToPositionMap["Province"] = it.positionInParent().y
            },
        text = address?.provinceField?.name,
        isError = errorStateMap["Province"]?.isError ?: false,
        errorMessage = errorStateMap["Province"]?.errorMessage ?: "",
        onClickListener = { onProvinceClickListener() }
    )

    Spacer(modifier = Modifier.height(20.dp))

    //City
    ClickToShowBottomText(
        label = "City*",
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                scrollToPositionMap["City"] = it.positionInParent().y
            },
        text = address?.cityField?.name,
        isError = errorStateMap["City"]?.isError ?: false,
        errorMessage = errorStateMap["City"]?.errorMessage ?: "",
        onClickListener = { onCityClickListener() }
    )

    Spacer(modifier = Modifier.height(20.dp))

    //Brgy
    ClickToShowBottomText(
        label = "Barangay*",
        modifier = Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                scrollToPositionMap["Barangay"] = it.positionInParent().y
            },
        text = address?.barangayField?.name,
        isError = errorStateMap["Barangay"]?.isError ?: false,
        errorMessage = errorStateMap["Barangay"]?.errorMessage ?: "",
        onClickListener = { onBarangayClickListener() }
    )

    Spacer(modifier = Modifier.height(20.dp))

    // With showEmail false, no email field is drawn and no "Email" position is recorded.
    if (showEmail) {
        val keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email
        )

        GoMoTextField(
            address?.emailField ?: "",
            {
                address?.emailField = it
            },
            modifier = Modifier.padding(top = 10.dp)
                .onGloballyPositioned {
                    scrollToPositionMap["Email"] = it.positionInParent().y
                },
            label = "Email*",
            isError = errorStateMap["Email"]?.isError ?: false,
            readOnly = false,
            errorMessage = errorStateMap["Email"]?.errorMessage ?: "",
            keyboardOptions = keyboardOptions,
            singleLine = true,
            onFocusChange = {
                if (it) {
                    // The email field reports focus through GoMoTextField's onFocusChange callback
                    // instead of a modifier, and gaining focus likewise clears its error.
                    errorStateMap["Email"] = EnterError(false)
                } else {
                    // Unlike the fields above, the email is not trimmed before it is validated, so
                    // surrounding spaces reach changeFieldState.
                    if (address?.emailField?.isNotEmpty() == true)
                        changeFieldState(
                            "Email",
                            FieldValue.StringValue(address?.emailField),
                            errorStateMap
                        )
                }
            },
            specialInput = listOf('\n')
        )

        Spacer(modifier = Modifier.height(20.dp))
    }

    //Mobile
    val mobile = address?.mobileNumberField?.let {
        it.normalizePhone()
    }

    GoMoPhoneNumberTextField(
        {
            // Stores exactly what the phone field hands back, without normalizing it. The number
            // is normalized only when this composable next runs.
            address?.mobileNumberField = it
            // A check on the first digit, made on every change: "9171234567" clears the error,
            // while "0917123456" sets the string errorMessagePhoneNumber at once. Empty input also
            // clears the error.
            if (it.isNotEmpty() && it[0] != '9')
                errorStateMap["MobileNumber"] =
                    EnterError(true, GomoApplication.appContext().getString(R.string.errorMessagePhoneNumber))
            else
                errorStateMap["MobileNumber"] = EnterError(false)
        },
        modifier = Modifier
            .onGloballyPositioned {
                // The position is stored under "mobileNumber" with a lowercase m, while the error
                // entries use "MobileNumber". Any lookup must use the matching spelling.
                scrollToPositionMap["mobileNumber"] = it.positionInParent().y
            },
        label = "Mobile Number*",
        isError = errorStateMap["MobileNumber"]?.isError ?: false,
        errorMessage = errorStateMap["MobileNumber"]?.errorMessage ?: "",
        initialValue = mobile ?: "",
        onFocusChange = {
            if (it) {
                errorStateMap["MobileNumber"] = EnterError(false)
            } else {
                // Checks mobile, the normalized value captured when this composition ran, not the
                // text the lambda just received. Validation on blur therefore sees whatever number
                // was stored when the screen was last drawn.
                if (!mobile.isNullOrEmpty()) {
                    changeFieldState(
                        "MobileNumber",
                        FieldValue.StringValue(mobile), errorStateMap
                    )
                }
            }
        }
    )
}

/**
 * The preview wraps an empty GomoTheme body, so it does not draw any part of this form.
 */
@Preview
@Composable
private fun PreviewEditAddressFormScreen() {
    GomoTheme {

    }
}
