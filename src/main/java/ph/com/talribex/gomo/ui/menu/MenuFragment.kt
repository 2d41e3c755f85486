/*
 * Shows the string held by MenuViewModel in the menuText view, binding it once the fragment's view
 * is created.
 */
package ph.com.talribex.gomo.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.base.ToolbarLightFragment
import ph.com.talribex.gomo.databinding.FragmentMenuBinding

@AndroidEntryPoint
class MenuFragment :
    ToolbarLightFragment<FragmentMenuBinding>(FragmentMenuBinding::inflate) {

    private val menuViewModel: MenuViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; LiveData
        // delivers the preset value on first observe.
        menuViewModel.text.observe(viewLifecycleOwner) { text ->
            binding.menuText.text = text
        }
    }
}
