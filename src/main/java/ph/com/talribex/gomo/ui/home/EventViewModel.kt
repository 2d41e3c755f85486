/*
 * Submits a sampled share of page-view analytics events. Each sampled call builds a field map on
 * the view model's coroutine scope from the cached user and the device id. It then adds the
 * caller's custom pairs and sends the map through the event domain manager as a registered or
 * unregistered event. Nothing is sent until setEventSubmitPercentage gets a value from 1 to 100.
 */
package ph.com.talribex.gomo.ui.home

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.EventDomainManager
import kotlinx.coroutines.launch
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams
import app.prefs.PreferencesManager

class EventViewModel(
    private val preferencesManager: PreferencesManager,
    private val eventDomainManager: EventDomainManager,
) : ViewModel() {

    /**
     * This is the share of page views to submit, from 0 to 100, and 0 means none are sent.
     */
    private var eventSubmitPercentage: Int = 0

    fun sendPageViewEvent(page: String, vararg customParam: Pair<String, String>) {
        // Only a sampled share of page views is submitted
        val randomNumber = (1..100).random()
        // With a percentage of 30, draws from 1 to 30 pass, so about 30 in 100 calls are sent.
        if (randomNumber <= eventSubmitPercentage) {
            viewModelScope.launch {
                val cache = preferencesManager.userPrefsRepository.getUser()
                // No cached user, or a null or empty account id, counts as unregistered, so the device id becomes
                // id_value and id_type is 100.
                val isUnregistered = cache?.accountId.isNullOrEmpty()
                val deviceId = preferencesManager.deviceIdRepository.getDeviceId()

                val map = mutableMapOf<String, Any>(
                    "id_type" to (if (isUnregistered) 100 else 2),
                    "event_type" to "page_view",
                    "application_id" to "ph.com.talribex.gomo",
                    "id_value" to (if (isUnregistered) deviceId else cache?.accountId.orEmpty()),
                    "ui_element" to page,
                    "user_pseudo_id" to deviceId,
                    "device" to "mobile",
                    "epoch_millis" to System.currentTimeMillis(),
                    "os" to "Android",
                    "interface" to "Mobile APP",
                    "device_used" to "${Build.MANUFACTURER} ${Build.PRODUCT}",
                    "os_version" to Build.VERSION.SDK_INT.toString()
                )

                // Custom pairs are written after the base fields, so a pair whose key matches a
                // base field, such as ui_element, replaces that field.
                for (param in customParam) {
                    map[param.first] = param.second
                }

                if (isUnregistered) {
                    val params = SubmitUnregisterEventParams(listOf(map))
                    eventDomainManager.submitUnregisterEvent(params)
                } else {
                    val params = SubmitEventParams(target_id = cache?.accountId.orEmpty(), events = listOf(map))
                    eventDomainManager.submitEvent(params)
                }
            }
        }
    }

    fun setEventSubmitPercentage(value: Int) {
        // Out-of-range values such as 0, -5 or 150 become 0, which stops all submissions, while
        // 100 sends every call.
        eventSubmitPercentage = if (value <= 0 || value > 100) 0 else value
    }

}
