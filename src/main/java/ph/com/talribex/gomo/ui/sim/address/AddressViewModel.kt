/*
 * Keeps a stored address and an editable copy of it for a screen. initAddress loads the stored
 * address and, if it is valid, publishes it and copies its fields into EditAddress. onUseAddress
 * turns the edited fields back into an InputAddress, saves it and reloads.
 */
package ph.com.talribex.gomo.ui.sim.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.account.address.model.EditAddress
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.preference.Province
import app.data.PreferenceDomainManager

class AddressViewModel(
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {
    /**
     * Stays null until initAddress or onUseAddress finds a valid address.
     */
    private val _address = MutableLiveData<InputAddress?>(null)
    val address: LiveData<InputAddress?> = _address
    private val _editAddress = MutableLiveData<EditAddress?>(EditAddress())
    val editAddress: LiveData<EditAddress?> = _editAddress

    fun initAddress() {
        viewModelScope.launch {
            // Reads the current value once. If it is null or invalid, both LiveData keep their
            // previous values.
            preferenceDomainManager.getInputAddress().value?.let {
                if (it.isValid()) {
                    _address.value = it
                    _editAddress.value = EditAddress(
                        it.firstName,
                        it.lastName,
                        it.buildingName,
                        it.streetNo,
                        it.village,
                        it.province,
                        it.city,
                        it.barangay,
                        it.area,
                        it.email,
                        it.phoneNumber
                    )
                }
            }
        }
    }

    /**
     * Builds an address from the edited fields and saves it when valid.
     * Returns false if the address is not valid.
     */
    fun onUseAddress(): Boolean {
        // Reassigning a copy makes editAddress notify its observers again.
        _editAddress.value = editAddress.value?.copy()
        // Missing fields become empty strings or two-empty-string Province, City and Barangay
        // values, so a null editAddress still gives an address for isValid to judge.
        val address = InputAddress(
            editAddress.value?.firstName ?: "",
            editAddress.value?.lastName ?: "",
            editAddress.value?.unitNo ?: "",
            editAddress.value?.streetName ?: "",
            editAddress.value?.village ?: "",
            editAddress.value?.province ?: Province("", ""),
            editAddress.value?.city ?: City("", ""),
            editAddress.value?.barangay ?: Barangay("", ""),
            editAddress.value?.area ?: "",
            editAddress.value?.email ?: "",
            editAddress.value?.mobileNumber ?: ""
        )
        // An invalid address is neither published nor saved.
        if (!address.isValid()) return false
        // This is set right away, before the launched save runs.
        _address.value = address
        viewModelScope.launch {
            preferenceDomainManager.saveInputAddress(address)
            // Runs only after saveInputAddress returns, so the reload reads the saved address.
            initAddress()
        }
        // True means the address was accepted and its save was launched, not that the save has
        // finished.
        return true
    }
}
