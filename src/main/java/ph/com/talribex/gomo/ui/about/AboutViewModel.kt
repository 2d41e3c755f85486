/*
 * Builds a rating analytics event and submits it, exposing a loading flag that the UI observes.
 * sendRateAppEvent reads the stored user and device id, then chooses the registered or
 * unregistered submission path. For low ratings it sets loading to true before submitting, and
 * after the submit call returns it shows a toast and sets the flag to false. resetLoading sets the
 * flag back to null.
 */
package ph.com.talribex.gomo.ui.about

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.EventDomainManager
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams
import app.prefs.PreferencesManager

class AboutViewModel(
    private val preferencesManager: PreferencesManager,
    private val eventDomainManager: EventDomainManager
) : ViewModel() {
    /**
     * Null is the idle state, true means a low-rating submission is underway, and false means it
     * has finished; only resetLoading returns the flag to null.
     */
    private val _loading: MutableLiveData<Boolean?> = MutableLiveData(null)
    val loading: LiveData<Boolean?> = _loading

    fun resetLoading() {
        _loading.value = null
    }

    fun sendRateAppEvent(rating: Int, comments: String?) {
        viewModelScope.launch {
            val it = preferencesManager.userPrefsRepository.getUser()
            // Users without an account id are reported as unregistered, identified by the device id
            val isUnregisterEvent: Boolean = if (it?.accountId.isNullOrEmpty()) true else false
            val deviceId = preferencesManager.deviceIdRepository.getDeviceId()

            // Only ratings below 4 drive the loading flag. For example, a rating of 3 shows
            // progress and then the toast, while a rating of 5 submits with no UI feedback.
            if (rating < 4) {
                _loading.value = true
            }
            val event = mutableMapOf<String, Any>(
                "rating" to rating.toString(),
                "id_type" to if (isUnregisterEvent) 100 else 2,
                "event_type" to "page_click",
                "application_id" to "ph.com.talribex.gomo",
                "id_value" to (if (isUnregisterEvent) deviceId else (it?.accountId ?: "")) ,
                "os" to "Android",
                "action" to "Click",
                "interface" to "Mobile APP",
                "target" to if (rating < 4) "rating_submit" else "rating_star",
                "ui_element" to "rating",
                "user_pseudo_id" to deviceId,
                "device_used" to "${Build.MANUFACTURER} ${Build.PRODUCT}",
                "os_version" to Build.VERSION.SDK_INT.toString(),
                "device" to "mobile",
                "epoch_millis" to System.currentTimeMillis()
            )

            // The comments key is added only when text was entered, so an empty string is omitted.
            if (!comments.isNullOrEmpty()) {
                event["rating_comments"] = comments
            }

            if (isUnregisterEvent) {
                eventDomainManager.submitUnregisterEvent(SubmitUnregisterEventParams((listOf(event))))
            } else {
                eventDomainManager.submitEvent(SubmitEventParams((it?.accountId ?: ""), 0, listOf(event)))
            }

            // Checking the flag rather than the rating ties the toast to the same path that set it
            // to true.
            if (_loading.value == true) {
                ToastManager.showToastText("Submitted Successfully")
                _loading.value = false
            }
        }
    }
}
