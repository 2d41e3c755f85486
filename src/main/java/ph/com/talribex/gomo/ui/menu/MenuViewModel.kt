/*
 * Exposes a fixed string as read-only LiveData; the mutable backing field is private and is never
 * updated here.
 */
package ph.com.talribex.gomo.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MenuViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is Menu Fragment"
    }
    val text: LiveData<String> = _text
}
