/*
 * Shows bottom sheets with the app's sheet theme, sized to three quarters of the screen and opened
 * fully expanded. onCreateDialog keeps the created dialog, and onStart then finds its sheet
 * container, applies the height, a transparent background and the drag setting, and stores the
 * sheet behavior for changeDraggable.
 */
package ph.com.talribex.gomo.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.datetime.DensityUtils
import ph.com.talribex.gomo.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>
    private lateinit var dialog: BottomSheetDialog
    open var isDraggable = true

    /**
     * Works only after onStart has assigned behavior, and throws if called earlier. Use it to
     * change dragging once the sheet is shown, because isDraggable is read only in onStart.
     */
    fun changeDraggable(isDraggable: Boolean) {
        behavior.isDraggable = isDraggable
    }

    // Three quarters of the screen height
    open fun getDisplayHeight(): Int {
        val height = DensityUtils.getScreenHeight(context)
        // Uses integer maths: a 2000 px screen gives 2000 - 2000 / 4 = 2000 - 500 = 1500.
        return height - (height / 4)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog =
        if (context == null) super.onCreateDialog(savedInstanceState)
        else BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetAppTheme
        ).also {
            dialog = it
        }

    override fun onStart() {
        super.onStart()
        dialog.delegate
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                background = ColorDrawable(Color.TRANSPARENT)
                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    height = getDisplayHeight()
                }
                behavior = BottomSheetBehavior.from(this)
                behavior.isDraggable = isDraggable
                // The peek height equals the sheet's full height, so even the collapsed state
                // shows the whole sheet.
                behavior.peekHeight = getDisplayHeight()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
