/*
 * Passes each Uri to a DeepLinkHandler and publishes whatever the handler's callback delivers as
 * an EventWithResult on LiveData. A subscriber reports back through onResult, and a true result
 * clears the event so later observers see null.
 */
package ph.com.talribex.gomo.ui.base

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.datetime.EventWithResult

class DeepLinkViewModel: ViewModel() {
    private val _handleDeepLink = MutableLiveData<EventWithResult<DeepLinkObject?, Boolean>>()
    val handleDeepLink: LiveData<EventWithResult<DeepLinkObject?, Boolean>> = _handleDeepLink

    /**
     * postValue is used, so the value may be set from any thread and reaches observers later on
     * the main thread.
     */
    private val deepLinkHandler = DeepLinkHandler { deepLinkObject ->
        _handleDeepLink.postValue(EventWithResult(event = deepLinkObject, onResult = {data, isHandled ->
            // Drop the payload once a subscriber reports it as handled
            if (isHandled == true){
                data.event = null
            }
        }))
    }

    fun handleDeepLink(uri: Uri) : DeepLinkObject? {
       return  deepLinkHandler.setDeepLink(uri)
    }

}
