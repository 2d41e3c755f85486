/*
 * Hosts a birthday picker in a non-draggable bottom sheet whose content is a Compose screen themed
 * by GomoTheme. The selectedBirthday argument is parsed with toLongOrNull, so a null or
 * non-numeric value gives the screen null. Picking a date dismisses the sheet, publishes the
 * date's epoch milliseconds as a string under a result key, then navigates up.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.compose.ui.platform.ComposeView
import app.di.HiltBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme

@AndroidEntryPoint
class CommonBottomChooseBirthdayFragment :
  HiltBottomSheetDialogFragment() {
  override var isDraggable: Boolean = false
  override fun getDisplayHeight() = -2
  val args: CommonBottomChooseBirthdayFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = context?.let {
    ComposeView(it).apply {
      setContent {
        GomoTheme {
          CommonBottomChooseBirthdayScreen(
            args.selectedBirthday?.toLongOrNull()
          ) { date ->
            dismiss()
            setFragmentResult(
              "common_choose_result_key",
              bundleOf(
                "new_selected_birthday_item" to date.time.toString(),
              )
            )
            findNavController().navigateUp()
          }
        }
      }
    }
  }
}
