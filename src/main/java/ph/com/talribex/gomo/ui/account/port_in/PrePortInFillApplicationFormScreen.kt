/*
 * A form that collects port-in application details. Each field's value is LiveData on
 * FillApplicationInfoViewModel, observed as state, and edits go back through its update methods.
 * Validation writes EnterError entries into a shared errors map under the keys "USC", "FirstName",
 * "LastName", "Email", "Birthday" and "Gender". Each field reads its error flag and message from
 * the same key, and a positions map records each field's vertical offset under that key. Submit
 * checks every field. It then either passes generatePortInSummary() to onSubmitClickListener or
 * scrolls to the first field with an error. Birthday and gender are chosen outside this screen
 * through their click callbacks, and the mobile number is read-only.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import android.util.Patterns
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.datetime.DateFormatter
import app.datetime.DateFormatPattern
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.components.ClickToShowBottomText
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.porting.domain.PortInSummary
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.common.address.checkAllField

/**
 * Every parameter keeps its default: a view model from the nearest owner and no-op callbacks.
 */
val prePortInFillApplicationFormLambda: @Composable () -> Unit = {
    PrePortInFillApplicationFormScreen()
}

/**
 * The default view model comes from the nearest ViewModelStoreOwner. Callers that fill birthday or
 * gender elsewhere must pass the same instance so those values show up here.
 */
@Composable
fun PrePortInFillApplicationFormScreen(
    viewModel: FillApplicationInfoViewModel = viewModel(),
    onSubmitClickListener: (PortInSummary) -> Unit = {},
    onBackListener: () -> Unit = {},
    onBirthdayClickListener: () -> Unit = {},
    onGenderClickListener: () -> Unit = {},
) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            GoMoToolbar(
                title = "Port in Application",
                onLeftIconClickListener = onBackListener,
            )
            // The same scroll state drives the form column and the scroll-to-error in the Submit
            // handler.
            val state = rememberScrollState()

            // Vertical position of each field, used to scroll to the first field with an error
            val positions = remember {
                // The keys must match the error keys and the list used at Submit. A field with no
                // entry scrolls to 0.
                mutableStateMapOf<String, Float>()
            }

            val scope = rememberCoroutineScope()

            val errors = remember {
                // Both the focus-loss checks and checkAllField write into this map. Because it is
                // snapshot state, any change recomposes the fields that read it.
                mutableStateMapOf<String, EnterError>()
            }
            val focusManager = LocalFocusManager.current

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(state),
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = "All fields with * are required.",
                    style = typography.body2.copy(color = auxiliaryYellow800, lineHeight = 15.sp),
                )
                Spacer(modifier = Modifier.height(20.dp))

                val usc by viewModel.usc.observeAsState()
                // USC is checked only when focus leaves a non-empty field, so an empty USC is
                // flagged only at Submit.
                GoMoTextField(
                    value = usc.orEmpty(),
                    onValueChange = { value -> viewModel.updateUsc(value) },
                    modifier = Modifier.onGloballyPositioned { positions["USC"] = it.positionInParent().y },
                    label = "USC*",
                    isError = errors["USC"]?.isError ?: false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    errorMessage = errors["USC"]?.errorMessage ?: "",
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                    onFocusChange = { focused ->
                        if (!focused && !usc.isNullOrEmpty()) {
                            // changeFieldState stores its verdict for this value in errors under
                            // "USC".
                            changeFieldState("USC", FieldValue.StringValue(usc), errors)
                        }
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))

                val firstName by viewModel.firstName.observeAsState()
                // Unlike USC and Email, the name fields hook focus loss through the onFocusChanged
                // modifier, not the onFocusChange parameter.
                GoMoTextField(
                    value = firstName.orEmpty(),
                    onValueChange = { value -> viewModel.updateFirstName(value) },
                    modifier = Modifier
                        .onGloballyPositioned { positions["FirstName"] = it.positionInParent().y }
                        .onFocusChanged { focusState ->
                            if (!focusState.isFocused && !firstName.isNullOrEmpty()) {
                                changeFieldState("FirstName", FieldValue.StringValue(firstName), errors)
                            }
                        },
                    label = "First Name*",
                    isError = errors["FirstName"]?.isError ?: false,
                    singleLine = true,
                    errorMessage = errors["FirstName"]?.errorMessage ?: "",
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                    specialInput = listOf('\n'),
                )
                Spacer(modifier = Modifier.height(20.dp))

                val lastName by viewModel.lastName.observeAsState()
                GoMoTextField(
                    value = lastName.orEmpty(),
                    onValueChange = { value -> viewModel.updateLastName(value) },
                    modifier = Modifier
                        .onGloballyPositioned { positions["LastName"] = it.positionInParent().y }
                        .onFocusChanged { focusState ->
                            if (!focusState.isFocused && !lastName.isNullOrEmpty()) {
                                changeFieldState("LastName", FieldValue.StringValue(lastName), errors)
                            }
                        },
                    label = "Last Name*",
                    isError = errors["LastName"]?.isError ?: false,
                    singleLine = true,
                    errorMessage = errors["LastName"]?.errorMessage ?: "",
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                    specialInput = listOf('\n'),
                )
                Spacer(modifier = Modifier.height(20.dp))

                val email by viewModel.emailAddress.observeAsState()
                GoMoTextField(
                    value = email.orEmpty(),
                    onValueChange = { value -> viewModel.updateEmailAddress(value) },
                    modifier = Modifier.onGloballyPositioned { positions["Email"] = it.positionInParent().y },
                    label = "Email*",
                    isError = errors["Email"]?.isError ?: false,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email, autoCorrectEnabled = false),
                    errorMessage = errors["Email"]?.errorMessage,
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                    onFocusChange = { focused ->
                        if (!focused && !email.isNullOrEmpty()) {
                            // An entry is always written, with isError set from the pattern match.
                            // A valid address therefore replaces an earlier error with a non-error
                            // entry.
                            errors["Email"] = EnterError(
                                isError = !Patterns.EMAIL_ADDRESS.matcher(email.orEmpty()).matches(),
                                errorMessage = "Please enter a valid email address.",
                            )
                        }
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))

                val mobileNumber by viewModel.mobileNumber.observeAsState()
                // The mobile number is disabled and has no position or error key. checkAllField
                // does not check it.
                GoMoTextField(
                    value = mobileNumber.orEmpty(),
                    onValueChange = { value -> viewModel.updateMobileNumber(value) },
                    enabled = false,
                    label = "Mobile Number*",
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                )
                Spacer(modifier = Modifier.height(20.dp))

                val birthday by viewModel.birthday.observeAsState()
                // The text stays null until a birthday is set in the view model.
                val birthdayText = birthday?.let {
                    // Shown in the slash form the summary carries.
                    DateFormatter.formatDate(it.time, DateFormatPattern.SlashDatePattern.INSTANCE)
                }
                ClickToShowBottomText(
                    "Birthday*",
                    Modifier.onGloballyPositioned { positions["Birthday"] = it.positionInParent().y },
                    birthdayText,
                    {
                        // Clearing focus first runs the focused field's focus-loss check. Removing
                        // the Birthday entry hides any old error while the picker is open.
                        focusManager.clearFocus()
                        errors.remove("Birthday")
                        onBirthdayClickListener()
                    },
                    isError = errors["Birthday"]?.isError ?: false,
                    errorMessage = errors["Birthday"]?.errorMessage,
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                )
                Spacer(modifier = Modifier.height(20.dp))

                val gender by viewModel.gender.observeAsState()
                ClickToShowBottomText(
                    "Gender*",
                    Modifier.onGloballyPositioned { positions["Gender"] = it.positionInParent().y },
                    gender?.text,
                    {
                        // Same order as for Birthday: clear focus, drop the old Gender error, then
                        // open the chooser.
                        focusManager.clearFocus()
                        errors.remove("Gender")
                        onGenderClickListener()
                    },
                    isError = errors["Gender"]?.isError ?: false,
                    errorMessage = errors["Gender"]?.errorMessage,
                    errorMessageModifier = Modifier.padding(top = 10.dp),
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Key of the first field with an error, scrolled to after a failed submit
                var firstErrorKey = ""
                // Submit clears focus, then checks every field into the error map. A failing
                // field means the form did not pass, and the map is then read to find the field
                // to scroll to.
                GradientButton(
                    text = "Submit",
                    height = GomoButtonHeight.MEDIUM,
                    onClick = {
                        focusManager.clearFocus()
                        val invalid = checkAllField(linkedMapOf(
                            "USC" to FieldValue.StringValue(usc), "FirstName" to FieldValue.StringValue(firstName),
                            "LastName" to FieldValue.StringValue(lastName), "Email" to FieldValue.StringValue(email),
                            "Birthday" to FieldValue.DateValue(birthday), "Gender" to FieldValue.GenderValue(gender),
                        ), errors)
                        if (invalid == null) {
                            // The code treats a null result from checkAllField as every field
                            // passing. The summary is then built from the view model's current
                            // values, not from the local copies above.
                            onSubmitClickListener(viewModel.generatePortInSummary())
                        } else {
                            // Takes the first field, in form order, whose entry has isError set. If
                            // there is none, the key is "", which has no stored position, so the
                            // scroll goes to the top.
                            firstErrorKey = listOf("USC", "FirstName", "LastName", "Email", "Birthday", "Gender")
                                .firstOrNull { errors[it]?.isError == true } ?: ""
                            // Worked case: if Email and Gender are both flagged, the list gives
                            // "Email", and the column scrolls to positions["Email"].
                            // rememberCoroutineScope cancels the scroll if the screen leaves
                            // composition.
                            scope.launch {
                                state.animateScrollTo(positions[firstErrorKey]?.toInt() ?: 0)
                            }
                        }
                    },
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }

    }
}

@Preview
@Composable
fun PreviewFillApplicationFormScreen() {
    GomoTheme {
    }
}
