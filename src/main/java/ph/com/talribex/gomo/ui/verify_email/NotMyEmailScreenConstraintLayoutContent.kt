/*
 * Renders an email-edit form inside a caller-supplied ConstraintLayoutScope. A column with an
 * Email field and a Confirm email field is pinned to the parent top, and a Save button is pinned
 * to the parent bottom. Both entries live in remembered local state. Each field's error flag and
 * message come from the shared errorStateMap under the keys "Email" and "ConfirmEmail". Pressing
 * Save clears focus and passes both entries through changeFieldState with that map, then calls
 * onSaveClickListener only if editing is allowed, the map holds no error and the two strings
 * match.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.typography

class NotMyEmailScreenConstraintLayoutContent (
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val errorStateMap: SnapshotStateMap<String, EnterError>,
    private val hasUpdateEmail: Boolean,
    private val updateEmailViewModel: UpdateEmailViewModel,
    private val onSaveClickListener: (String) -> Unit
){
    /**
     * Calling an instance as a function emits the whole form, so the caller must invoke it from
     * inside the ConstraintLayout that owns scope.
     */
    @Composable
    operator fun invoke()
    {
        with(scope) {
            // Clears the references and helpers the scope created before, so createRefs yields a
            // fresh pair on each recomposition instead of adding to earlier ones.
            reset()
            val (formRef, saveButtonRef) = createRefs()
            // Remembered so typed text survives recomposition; both fields start empty whenever
            // this content first enters composition.
            val email = remember {
                mutableStateOf("")
            }
            val confirmEmail = remember {
                mutableStateOf("")
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .constrainAs(formRef) {
                        top.linkTo(parent.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Edit Email",
                    style = typography.h2,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(55.dp))
                Text(
                    text = "Email",
                    style = typography.subtitle1
                )
                Spacer(modifier = Modifier.height(10.dp))
                // A missing "Email" entry in errorStateMap means no error and a null message. The
                // field is disabled when hasUpdateEmail is false.
                GoMoTextField(
                    value = email.value,
                    onValueChange = remember(email) {
                        { value: String -> email.value = value }
                    },
                    isError = errorStateMap["Email"]?.isError ?: false,
                    errorMessage = errorStateMap["Email"]?.errorMessage,
                    enabled = hasUpdateEmail,
                    placeholder = "Email",
                    singleLine = true,
                    modifier = Modifier.padding(top = 10.dp),
                    specialInput = listOf('\n')
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Confirm email",
                    style = typography.subtitle1
                )
                Spacer(modifier = Modifier.height(10.dp))
                GoMoTextField(
                    value = confirmEmail.value,
                    onValueChange = remember(confirmEmail) {
                        { value: String -> confirmEmail.value = value }
                    },
                    isError = errorStateMap["ConfirmEmail"]?.isError ?: false,
                    errorMessage = errorStateMap["ConfirmEmail"]?.errorMessage,
                    enabled = hasUpdateEmail,
                    placeholder = "Confirm email",
                    singleLine = true,
                    modifier = Modifier.padding(top = 10.dp),
                    specialInput = listOf('\n')
                )
            }
            // Read here during composition, because a CompositionLocal cannot be read inside the
            // onClick lambda.
            val focusManager = LocalFocusManager.current
            // Pinned to the parent bottom, independent of the form column, so its position does
            // not depend on how tall the form grows.
            GradientButton(
                text = "Save",
                height = GomoButtonHeight.MEDIUM,
                modifier = Modifier.padding(20.dp)
                    .constrainAs(saveButtonRef) {
                        bottom.linkTo(parent.bottom)
                    },
                onClick = {
                    focusManager.clearFocus()
                    changeFieldState("Email", FieldValue.StringValue(email.value), errorStateMap)
                    changeFieldState("ConfirmEmail", FieldValue.StringValue(confirmEmail.value), errorStateMap)
                    // Only submit when editing is allowed, no field shows an error and both entries match
                    if (hasUpdateEmail &&
                        errorStateMap.values.none { it.isError } &&
                        email.value == confirmEmail.value
                    ) {
                        onSaveClickListener(email.value)
                    }
                }
            )
        }
    }
}
