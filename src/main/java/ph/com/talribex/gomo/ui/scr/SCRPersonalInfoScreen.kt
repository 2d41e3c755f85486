/*
 * Builds a personal details form that writes each edit straight into a PersonalInfo, with a modal
 * sheet for choices. SCRPersonalInfoScreen creates the sheet state and shared flags and hands the
 * same objects to BottomSheetContent and ScreenContent, so the sheet and the form act on one set
 * of state. ContentView draws the fields and keeps per-field errors in a map keyed by field name.
 * On a button press it runs a chain of checks: the listed fields, then the PIN match, then age,
 * and it calls the button's listener only if every step passes.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.common.address.checkAllField
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The personal information step: the form ([ScreenContent]) under a sheet ([BottomSheetContent])
 * that picks the birthday, gender or suffix. Edits are written into the personalInfo fields.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SCRPersonalInfoScreen(
    personalInfo: PersonalInfo,
    uiInfo: SCRUIInfo,
    showGotoReview: Boolean = false,
    onNextClickListener: () -> Unit = {},
    onGotoReviewClickListener: () -> Unit = {},
    onSIMRegistrationClickListener: () -> Unit = {},
    onDataPrivacyClickListener: () -> Unit = {},
    onPrivacyPolicyClickListener: () -> Unit = {},
) {
    // The scope and the sheet state go to both BottomSheetContent and ScreenContent, so both work
    // with a single sheet.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded makes it move only between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Holds which picker the sheet shows; it is BIRTHDAY until something changes it.
    val showBottomSheetType = remember { mutableStateOf(PersonalInfoBottomSheetType.BIRTHDAY) }
    val showBottomSheetState = remember { mutableStateOf(false) }
    // The age dialog flag is remembered once and given to both the sheet and the form, so both
    // read and may set the same value.
    val showBirthdayDialog = Ref.ObjectRef<MutableState<Boolean>>().apply { element = remember { mutableStateOf(false) } }
    ModalBottomSheetLayout(
        sheetContent = {
            with(BottomSheetContent(personalInfo, showBottomSheetType, showBirthdayDialog, scope, sheetState, showBottomSheetState)) {
                Content()
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        // ScreenContent gets the same type, visibility, scope and sheet state objects as the sheet
        // content.
        ScreenContent(
            personalInfo, uiInfo, showBirthdayDialog, showGotoReview, onNextClickListener, onGotoReviewClickListener,
            onSIMRegistrationClickListener, onDataPrivacyClickListener, onPrivacyPolicyClickListener,
            showBottomSheetType, showBottomSheetState, scope, sheetState
        ).Content()
    }
}

/** True when [birthday] is at least eighteen years ago; null when no birthday is set. */
fun checkBirthdayBeforeEighteen(birthday: Date?): Boolean? {
    // A missing birthday gives null, so callers can tell a missing date from an underage one.
    if (birthday == null) return null
    // The cutoff is now minus eighteen years, with the time of day kept.
    val eighteenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
    // "Not after" means on or before the cutoff. A birthday exactly eighteen years before now
    // gives true, and one a day later gives false.
    return !birthday.after(eighteenYearsAgo.time)
}

/**
 * The personal information form. Errors are kept per field key in a map; the buttons check every
 * field and go on only when all pass.
 */
@Composable
fun ContentView(
    personInfo: PersonalInfo,
    scrUiInfo: SCRUIInfo,
    showBirthdayDialog: MutableState<Boolean>,
    showGotoReview: Boolean = false,
    onNextClickListener: () -> Unit = {},
    onGotoReviewClickListener: () -> Unit = {},
    onGenderClickListener: (String?) -> Unit = {},
    onBirthdayClickListener: (Date?) -> Unit = {},
    onSuffixClickListener: (String?) -> Unit = {},
    onSIMRegistrationClickListener: () -> Unit = {},
    onDataPrivacyClickListener: () -> Unit = {},
    onPrivacyPolicyClickListener: () -> Unit = {},
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Maps each field key to its current error; a missing key means no error is shown.
    val errorStateMap = remember { mutableStateMapOf<String, EnterError>() }
    // Lives only in composition and is seeded from pinField, so a PIN that is already set starts
    // out matching its confirmation.
    val confirmPIN = remember { mutableStateOf(personInfo.pinField ?: "") }

    // checkFields sets this when the age check fails, and the dialog's dismiss action sets it back
    // to false.
    if (showBirthdayDialog.value) {
        GomoRemindDialog(
            { showBirthdayDialog.value = false },
            "You must be at least 18 years old to register. A parent or legal guardian must register for you.",
            textRemindStyle = typography.body1.copy(fontSize = 18.sp)
        )
    }

    // Shared by every text field. The key ties the field to its errorStateMap entry, and pin turns
    // on masking and a numeric password keyboard.
    @Composable
    fun textField(key: String, label: String, value: String, onValueChange: (String) -> Unit, pin: Boolean = false) {
        GoMoTextField(
            value = value,
            onValueChange = onValueChange,
            label = label,
            singleLine = true,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .onFocusChanged {
                    // Focusing a field clears its error. Leaving a non-empty field checks just
                    // that field, so an empty field is left alone until a button check runs.
                    if (it.isFocused) errorStateMap[key] = EnterError(false)
                    else if (value.isNotEmpty()) changeFieldState(key, FieldValue.StringValue(value), errorStateMap)
                },
            visualTransformation = if (pin) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
            keyboardOptions = if (pin) KeyboardOptions(keyboardType = KeyboardType.NumberPassword) else KeyboardOptions.Default,
            isError = errorStateMap[key]?.isError ?: false,
            errorMessage = errorStateMap[key]?.errorMessage
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    // Clears focus first, closing any field being edited.
    fun checkFields(onClick: () -> Unit) {
        focusManager.clearFocus()
        // The LinkedHashMap keeps the listed order: first name, last name, gender, birthday,
        // email, then the PIN pair when enabled. Middle name and suffix are not checked here.
        val values = linkedMapOf<String, FieldValue?>(
            "FirstName" to FieldValue.StringValue(personInfo.firstNameField),
            "LastName" to FieldValue.StringValue(personInfo.lastNameField),
            "Gender" to FieldValue.GenderValue(personInfo.genderField),
            "Birthday" to FieldValue.DateValue(personInfo.birthdayField),
            "Email" to FieldValue.StringValue(personInfo.emailField),
        )
        if (scrUiInfo.enableChangePin) {
            values["SetPIN"] = FieldValue.StringValue(personInfo.pinField)
            values["ConfirmPIN"] = FieldValue.StringValue(confirmPIN.value)
        }
        // A null result from checkAllField counts as every field passing.
        var valid = checkAllField(values, errorStateMap) == null
        // The match check runs only once each field is valid on its own. For example, set 123456
        // and confirm 123465 both pass alone, then this step marks Confirm PIN and stops.
        if (scrUiInfo.enableChangePin && valid && personInfo.pinField != confirmPIN.value) {
            errorStateMap["ConfirmPIN"] = EnterError(true, context.getString(ph.com.talribex.gomo.R.string.invalid_2fa_pin))
            valid = false
        }
        // The age check comes last. A null result, meaning no birthday, does not open the dialog
        // here.
        if (valid && checkBirthdayBeforeEighteen(personInfo.birthdayField) == false) {
            showBirthdayDialog.value = true
            valid = false
        }
        // The button's listener runs only when every step passed.
        if (valid) onClick()
    }

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "All fields with * are required.",
            style = typography.body2.copy(color = auxiliaryYellow800, lineHeight = 15.sp),
            modifier = Modifier.padding(horizontal = 20.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Edits write directly into the personInfo fields.
        textField("FirstName", "First Name*", personInfo.firstNameField, { personInfo.firstNameField = it })
        // Middle name is optional and is not in checkFields, though its blur check still runs.
        textField("MiddleName", "Middle Name", personInfo.middleNameField ?: "", { personInfo.middleNameField = it })
        textField("LastName", "Last Name*", personInfo.lastNameField, { personInfo.lastNameField = it })
        // Suffix opens the chooser with the current text and has no error state.
        ClickToChooseText(
            "Suffix",
            Modifier.padding(horizontal = 20.dp),
            personInfo.suffixField?.text,
            onClickListener = { focusManager.clearFocus(); onSuffixClickListener(personInfo.suffixField?.text) }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Tapping Gender or Birthday clears its error before the chooser opens, because these
        // fields have no focus event to do it.
        ClickToChooseText(
            "Gender*",
            Modifier.padding(horizontal = 20.dp),
            personInfo.genderField?.text,
            onClickListener = {
                errorStateMap["Gender"] = EnterError(false)
                focusManager.clearFocus()
                onGenderClickListener(personInfo.genderField?.text)
            },
            isError = errorStateMap["Gender"]?.isError ?: false,
            errorMessage = errorStateMap["Gender"]?.errorMessage
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The date is shown as MM/dd/yyyy in the US locale, and the field is empty when unset.
        ClickToChooseText(
            "Birthday*",
            Modifier.padding(horizontal = 20.dp),
            personInfo.birthdayField?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) },
            onClickListener = {
                errorStateMap["Birthday"] = EnterError(false)
                focusManager.clearFocus()
                onBirthdayClickListener(personInfo.birthdayField)
            },
            isError = errorStateMap["Birthday"]?.isError ?: false,
            errorMessage = errorStateMap["Birthday"]?.errorMessage
        )
        Spacer(modifier = Modifier.height(20.dp))
        textField("Email", "Email Address*", personInfo.emailField ?: "", { personInfo.emailField = it })
        // The PIN pair appears only when enableChangePin is set, which matches the fields
        // checkFields adds.
        if (scrUiInfo.enableChangePin) {
            // take(6) keeps at most six characters, so pasting 1234567 stores 123456.
            textField("SetPIN", "Set 6-digit PIN*", personInfo.pinField ?: "", { personInfo.pinField = it.take(6) }, pin = true)
            textField("ConfirmPIN", "Confirm PIN*", confirmPIN.value, { confirmPIN.value = it.take(6) }, pin = true)
        }
        // The link is picked by character offset in the sentence: 0 to 34, 35 to 57, and 58
        // onward. A tap at offset 40, inside "Privacy" of "Data Privacy Act", calls
        // onDataPrivacyClickListener. A tap at 60, in "Privacy Policy", calls
        // onPrivacyPolicyClickListener.
        ClickableText(
            text = AnnotatedString("Read the SIM Registration Act, the Data Privacy Act and our Privacy Policy."),
            style = typography.body2,
            modifier = Modifier.padding(horizontal = 20.dp),
            onClick = { offset ->
                when {
                    offset < 35 -> onSIMRegistrationClickListener()
                    offset < 58 -> onDataPrivacyClickListener()
                    else -> onPrivacyPolicyClickListener()
                }
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
        // When review is offered, Go to Review takes the gradient style and Next moves to the dark
        // button. Both run the same checks before calling their listener.
        if (showGotoReview) {
            GradientButton(
                text = "Go to Review",
                height = GomoButtonHeight.MEDIUM,
                onClick = { checkFields(onGotoReviewClickListener) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            Spacer(modifier = Modifier.height(15.dp))
            FilledDarkButton(
                text = "Next",
                height = GomoButtonHeight.MEDIUM,
                onClick = { checkFields(onNextClickListener) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        } else {
            // Without review, Next is the only button.
            GradientButton(
                text = "Next",
                height = GomoButtonHeight.MEDIUM,
                onClick = { checkFields(onNextClickListener) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
