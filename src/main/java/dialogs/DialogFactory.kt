/*
 * Builds non-cancelable custom dialogs with one or two buttons from string resource IDs, inflating
 * a bound layout into a CustomAlertDialogBuilder. Each dialog is created before its button
 * listeners are attached, because every listener holds that dialog so it can dismiss it before
 * running the caller's callback. Both methods return the dialog without calling show(), so the
 * caller has to display it.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.databinding.DialogOneButtonBinding
import ph.com.talribex.gomo.databinding.DialogTwoButtonBinding
import ph.com.talribex.gomo.widget.overlays_and_dialogs.CustomAlertDialogBuilder

class DialogFactory {
    fun showOneButtonDialog(
        context: Context,
        @StringRes dialogTitle: Int,
        @StringRes dialogDescription: Int = 0,
        @StringRes buttonText: Int = R.string.yes,
        callback: (() -> Unit)? = null
    ): AlertDialog {
        val builder = CustomAlertDialogBuilder(context)
        val title = context.getString(dialogTitle)
        // A value of 0 (the default) means no description: the text view gets an empty string and
        // no resource lookup is made, since 0 is not a valid resource ID.
        val description = if (dialogDescription == 0) {
            ""
        } else {
            context.getString(dialogDescription)
        }
        val text = context.getString(buttonText)

        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.dialog_one_button, null, false)
        val binding = DialogOneButtonBinding.bind(view)

        // Non-cancelable, so a back press or an outside tap does not close the dialog; it is
        // dismissed only by its button's listener.
        val dialog = builder.setCancelable(false).setView(binding.root).create()

        with(binding) {
            tvOneButtonDialogTitle.text = title
            tvOneButtonDialogDescription.text = description
            btnOneButtonDialog.text = text
            btnOneButtonDialog.setOnClickListener(
                OneButtonClickListener(dialog, callback)
            )
        }
        return dialog
    }

    fun showTwoButtonDialog(
        context: Context,
        title: Int,
        description: Int,
        yesButtonText: Int,
        noButtonText: Int,
        yesCallback: () -> Unit,
        noCallback: () -> Unit
    ): AlertDialog {
        val builder = CustomAlertDialogBuilder(context)
        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.dialog_two_button, null, false)
        val binding = DialogTwoButtonBinding.bind(view)

        val dialog = builder.setCancelable(false).setView(binding.root).create()

        // Each ID is passed straight to setText(Int), so every one must be a real string resource;
        // unlike the one-button dialog, there is no check for 0.
        with(binding) {
            tvTwoButtonDialogTitle.setText(title)
            tvTwoButtonDialogDescription.setText(description)
            btnTwoButtonDialogYes.setText(yesButtonText)
            btnTwoButtonDialogNo.setText(noButtonText)
            btnTwoButtonDialogYes.setOnClickListener(YesClickListener(dialog, yesCallback))
            btnTwoButtonDialogNo.setOnClickListener(NoClickListener(dialog, noCallback))
            // The image view in this layout is always hidden for this dialog.
            ivTwoButtonDialogDrawable.isVisible = false
        }
        return dialog
    }
}
