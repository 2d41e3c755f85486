package ph.com.talribex.gomo.ui.common.photo_picker

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.di.HiltFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens the system picker for an image, hands the picked image's uri back under "photo_pick_done"
 * as "pick_uri" (none when the user backs out), then leaves.
 */
@AndroidEntryPoint
class PhotoPickerFragment : HiltFragment() {

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        setFragmentResult("photo_pick_done", bundleOf("pick_uri" to uri?.toString()))
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) pickPhoto.launch("image/*")
    }
}
