/*
 * Supplies composable lambdas for text-field previews. One draws the password-hide icon. Another
 * calls TextFieldColumn, which places lambda_2 inside a Column. lambda_2 renders a GoMoTextField
 * whose remembered text and error flag update on each edit.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTextFieldKt {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      Icon(painterResource(R.drawable.password_hide_icon), null)
    }
  }
  
      @JvmField var lambda_1: @Composable () -> Unit = {
          TextFieldColumn()
      }
  
      /**
       * isError is worked out again from every new value. The error shows only while the text is
       * exactly "11111"; typing a sixth 1 clears it again.
       */
      @JvmField var lambda_2: @Composable () -> Unit = {
          var isError by remember { mutableStateOf(false) }
          var text by remember { mutableStateOf("") }
          GoMoTextField(
              value = text,
              onValueChange = {
                  text = it
                  isError = it == "11111"
              },
              modifier = Modifier.padding(all = 20.dp),
              isError = isError,
              label = "Label",
              errorMessage = "Error happen"
          )
      }
}

/** The preview column: the error-on-"11111" sample field. */
@Composable
private fun TextFieldColumn() = Column { ComposableSingletonsTextFieldKt.lambda_2() }
