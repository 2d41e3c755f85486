/*
 * Manages a subscriber's address book and the address form for the account screens, calling
 * AddressDomainManager inside viewModelScope. getAddress loads the address map into
 * getAddressResult and picks the default or first entry. It may also make that entry the selected
 * address after a deliverability check. Add, update and remove each publish a loading result, then
 * success or error, and call getAddress again on success. The form lives in editAddress and
 * setDefaultAddress; prefillAddressInfo fills it from a Parts, and editAddress2Part turns it back
 * into one. Add and update look for the current default in the cached address map, so getAddress
 * should have loaded it first.
 */
package ph.com.talribex.gomo.ui.account.address

import address.AddressDomainManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.findKeyByValue
import app.di.UserSession
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.account.address.model.EditAddress
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.GetAddressParams
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.address.RemoveAddressParams
import ph.com.talribex.model.address.UpdateAddressParams
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

/**
 * Gates the load, add, update and remove calls: false when there is no user or the subscriber id
 * is null or empty.
 */
fun isSubscriberIdExist(): Boolean {
  return !UserSession.user?.subscriberId.isNullOrEmpty()
}

class AddressViewModel(
    private val addressDomainManager: AddressDomainManager
) : ViewModel() {

    /**
     * Assigning this also overwrites the form through prefillAddressInfo; assigning null blanks
     * every form field and sets setDefaultAddress to null.
     */
    var currentEditAddress: Parts? = null
        set(value) {
            field = value
            prefillAddressInfo(value)
        }

    companion object {
        /**
         * Id held by selectedAddressId while the temporary address is selected. getAddress keeps
         * it when the list comes back empty, and updateTemporaryAddress clears it when the
         * temporary address is set to null.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val TEMPORARY_ADDRESS_ID = "-1"
    }

    /**
     * Null means nothing is chosen, which lets getAddress fill it with the default or first
     * address if that address is deliverable.
     */
    val selectedAddressId = MutableLiveData<String?>(null)
    /**
     * Default entry from the last load, or the first entry when none is marked default; null when
     * the list is empty.
     */
    private val _defaultOrFirstAddress = MutableLiveData<Parts?>()
    val defaultOrFirstAddress: LiveData<Parts?> = _defaultOrFirstAddress

    /**
     * Note: It will always copy value of [editAddress] before building the [Parts].
     */
    fun editAddress2Part(): Parts = editAddress.value.apply { updateEditAddress(this?.copy()) }.let {
        // The apply step above posts a copy of the form back through updateEditAddress, which
        // notifies editAddress observers; each field is then read from that copy. An empty unit
        // number or village becomes null, while other missing values become empty strings and a
        // null default flag becomes false. So unitNo "" yields null, but a missing streetName
        // yields "".
        Parts(
            editAddress.value?.firstName ?: "",
            editAddress.value?.lastName ?: "",
            editAddress.value?.unitNo?.takeIf { it.isNotEmpty() },
            editAddress.value?.streetName ?: "",
            editAddress.value?.village?.takeIf { it.isNotEmpty() },
            editAddress.value?.province?.name ?: "",
            editAddress.value?.province?.code ?: "",
            editAddress.value?.city?.name ?: "",
            editAddress.value?.city?.code ?: "",
            editAddress.value?.barangay?.name ?: "",
            editAddress.value?.barangay?.code ?: "",
            editAddress.value?.area ?: "",
            editAddress.value?.mobileNumber,
            UserSession.user?.email ?: "",
            setDefaultAddress.value ?: false
        )
    }

    /**
     * The address currently being edited.
     */
    private val _editAddress: MutableLiveData<EditAddress?> = MutableLiveData(EditAddress())
    val editAddress: LiveData<EditAddress?> = _editAddress

    /**
     * Whether the edited address is set as default.
     * Default address is unset by default.
     */
    private val _setDefaultAddress: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Starts as false, but prefillAddressInfo may set it to null.
     */
    val setDefaultAddress: LiveData<Boolean?> = _setDefaultAddress

    /**
     * Initialized with [GetAddressResult] by default.
     */
    private val _getAddressResult: MutableLiveData<GetAddressResult> = MutableLiveData(GetAddressResult())
    val getAddressResult: LiveData<GetAddressResult> = _getAddressResult

    /**
     * Runs during construction, before the properties declared below it are initialized, so
     * anything getAddress and setDefaultSelectedAddress touch must stay declared above this block.
     */
    init {
        init()
    }

    /**
     * Read by BottomAddressFragment when it builds the list to show.
     */
    var isInSelectMode = false

    //region Edit Address (add or update)
    //Add
    var temporaryAddress: Parts? = null
    var isEditingTemporaryAddress: Boolean = false

    /**
     * Has no initial value, so observers get nothing until the first add or reset.
     */
    private val _addAddressResult = MutableLiveData<AddAddressResult>()
    val addAddressResult: LiveData<AddAddressResult> = _addAddressResult
    //endregion

    //region Update
    /**
     * Call [resetUpdateAddressResult] to reset to the default state.
     */
    private val _updateAddressResult = MutableLiveData<UpdateAddressResult>()

    val updateAddressResult: LiveData<UpdateAddressResult> = _updateAddressResult
    //endregion

    //region Remove Address
    /**
     * Call [resetRemoveAddressResult] to reset to the default state.
     */
    private val _removeAddressResult = MutableLiveData<RemoveAddressResult>()
    val removeAddressResult: LiveData<RemoveAddressResult> = _removeAddressResult
    //endregion

    /**
     * Save to address book (default false).
     */
    private val _isSaveToBookChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSaveToBookChecked: LiveData<Boolean> = _isSaveToBookChecked

    fun init() {
        getAddress()
    }

    /**
     * Loads the address list. If it is empty, the selected address is cleared
     * unless [TEMPORARY_ADDRESS_ID] is selected.
     */
    fun getAddress() {
        // Returns without a request when there is no subscriber, leaving getAddressResult
        // unchanged.
        if (!isSubscriberIdExist()) return

        //skip duplicate execution
        if (getAddressResult.value?.loading == true) return

        // The loading flag set first stays true until a final result is written, including while
        // setDefaultSelectedAddress runs its query, so calls made in that time return at the
        // duplicate check above.
        viewModelScope.launch {
            _getAddressResult.value = _getAddressResult.value?.copy(loading = true) ?: GetAddressResult(loading = true)
            val subscriberId = UserSession.user?.subscriberId ?: ""

            addressDomainManager.getAddress(GetAddressParams(target_id = subscriberId)).also { result ->
                when (result.error) {
                    null -> result.value.let { data ->
                        data.addresses.run {
                            // A null or empty map ends the load here with empty = true and no
                            // addressMap.
                            if (isNullOrEmpty()) {
                                _getAddressResult.value = GetAddressResult(empty = true)
                                _defaultOrFirstAddress.value = null
                                if (selectedAddressId.value != TEMPORARY_ADDRESS_ID) { //keep a selected temporary address
                                    selectedAddressId.value = null //no selected address
                                }
                                return@launch
                            }

                            //initialize default address and set default address as selected address
                            (values.find { it.default == true } ?: values.firstOrNull()).apply {
                                // Example: with entries a (not default) and b (default), b is
                                // chosen; with neither marked default, the first value in the
                                // map's iteration order is chosen.
                                _defaultOrFirstAddress.value = this
                                if (this != null && selectedAddressId.value == null) { //if selected address not recorded, initialize it with default or first address
                                    // The id comes from findKeyByValue on this Parts. The list is
                                    // published only after the deliverability query returns, and
                                    // an error from that query replaces the list with the error.
                                    setDefaultSelectedAddress(data.addresses?.let { it.findKeyByValue(this) } as String?, this, {
                                        _getAddressResult.value = GetAddressResult(addressMap = data.addresses)
                                    }, { error ->
                                        _getAddressResult.value = GetAddressResult(error = error)
                                    })
                                } else {
                                    // A selection already exists and is kept, so the list is
                                    // published right away.
                                    _getAddressResult.value = GetAddressResult(addressMap = data.addresses)
                                }
                            }
                        }
                    }
                    else -> _getAddressResult.value = GetAddressResult(error = result.error)
                }
            }
        }
    }

    /**
     * Selects [addressId] if the barangay of [defaultAddress] is deliverable, then calls [success].
     * Calls [failure] if the address info query fails.
     */
    private fun setDefaultSelectedAddress(addressId: String?, defaultAddress: Parts, success: () -> Unit, failure: (error: GeneralError) -> Unit) {
        // Queries with type "city" and the default address's city code, then takes the first entry
        // whose address_code equals its barangay_code. success runs whether or not that barangay
        // is deliverable, so only the selection depends on it.
        viewModelScope.launch {
            val result = addressDomainManager.queryAddressInfo(
                QueryAddressInfoParams("city", defaultAddress.city_code))
            when (val error = result.error) {
                null -> {
                    val matched = result.value.filter { it?.address_code == defaultAddress.barangay_code }
                    if (matched.isNotEmpty() && matched[0]?.is_deliverable == true) {
                        selectedAddressId.value = addressId
                    }
                    success()
                }
                else -> failure(error)
            }
        }
    }

    /**
     * Adds [addressInfo]. If it is marked as default, the current default address is unset first.
     */
    fun addAddress(addressInfo: Parts) {
        if (!isSubscriberIdExist()) {
            ToastManager.showToastText("subscriber id is not exist!")
            return
        }

        //1.Get default part or default address id
        val addressMap = getAddressResult.value?.addressMap ?: mapOf()
        // Only an address marked default looks for the current default, in the map cached by the
        // last getAddress; an empty or unloaded cache means there is no unset step.
        val newDefaultAddrParts = if (addressInfo.default) addressMap.values.find { it.default == true } else null
        val newDefaultAddrId = newDefaultAddrParts?.let { addressMap.findKeyByValue(it) as String? }

        viewModelScope.launch {
            _addAddressResult.value = AddAddressResult(loading = true)

            //2.Unset default address
            if (newDefaultAddrId != null) {
                // Sends the whole old Parts with only default set to false, so the old default
                // keeps its other fields. If this request fails, the new address is not added.
                val updateDefaultAddrResult = addressDomainManager.updateAddress(UpdateAddressParams(
                    id = newDefaultAddrId,
                    parts = newDefaultAddrParts!!.copy(default = false),
                    target_id = UserSession.user?.subscriberId ?: ""
                ))
                if (updateDefaultAddrResult.error != null) {
                    _addAddressResult.value = AddAddressResult(error = updateDefaultAddrResult.error)
                    return@launch
                }
            }

            //3.Add address
            val subscriberId = UserSession.user?.subscriberId ?: ""
            addressDomainManager.addAddress(AddAddressParams(addressInfo, subscriberId)).also { result ->
                when (result.error) {
                    null -> result.value.let {
                        _addAddressResult.value = AddAddressResult(success = true)
                        // Reloading refreshes the map and the default entry, and may select an
                        // address if none is selected.
                        getAddress()
                    }
                    else -> _addAddressResult.value = AddAddressResult(error = result.error)
                }
            }
        }
    }

    /**
     * Reverse lookup in the cached map; null for null input or when no map has been loaded.
     */
    fun getAddressIdByInfo(addressInfo: Parts?) = if (addressInfo == null) null else getAddressResult.value?.addressMap?.let { it.findKeyByValue(addressInfo) } as String?

    fun prefillAddressInfo(addressInfo: Parts?) {
        // Missing values become empty strings so the form shows blanks rather than nulls; unit_no
        // and village are passed through unchanged.
        val newFirstName = addressInfo?.first_name ?: ""
        val newLastName = addressInfo?.last_name ?: ""
        val newStreetName = addressInfo?.street_name ?: ""
        val newProvinceName = addressInfo?.province ?: ""
        val newProvinceCode = addressInfo?.province_code ?: ""
        val newCityName = addressInfo?.city ?: ""
        val newCityCode = addressInfo?.city_code ?: ""
        val newBarangayName = addressInfo?.barangay ?: ""
        val newBarangayCode = addressInfo?.barangay_code ?: ""
        val newArea = addressInfo?.area ?: ""
        val newNumber = addressInfo?.number ?: ""

        // A new form object is set rather than the old one being mutated, so editAddress observers
        // are notified.
        _editAddress.value = EditAddress(
            newFirstName,
            newLastName,
            addressInfo?.unit_no,
            newStreetName,
            addressInfo?.village,
            Province(newProvinceName, newProvinceCode),
            City(newCityName, newCityCode),
            Barangay(newBarangayName, newBarangayCode),
            newArea,
            mobileNumber = newNumber
        )
        // Copied as is, so null input leaves null here rather than false.
        _setDefaultAddress.value = addressInfo?.default
    }

    fun removeAddress(addressId: String) {
        if (!isSubscriberIdExist()) {
            ToastManager.showToastText("subscriber id is not exist")
            return
        }

        viewModelScope.launch {
            // Publishes loading before the request; success publishes a success result and
            // triggers a list reload.
            _removeAddressResult.value = RemoveAddressResult(loading = true)

            viewModelScope.launch {
                val subscriberId = UserSession.user?.subscriberId ?: ""
                addressDomainManager.removeAddress(RemoveAddressParams(
                    id = addressId,
                    target_id = subscriberId
                )).also { result ->
                    when (result.error) {
                        null -> result.value.let {
                            _removeAddressResult.value = RemoveAddressResult(success = true)
                            getAddress()
                        }
                        else -> {
                            _removeAddressResult.value = RemoveAddressResult(error = result.error)
                        }
                    }
                }
            }
        }
    }

    fun resetAddAddressResult() {
        // Success and error also go back to null, since those fields take their defaults.
        _addAddressResult.value = AddAddressResult(loading = false)
    }

    fun resetAddressResult() {
        _getAddressResult.value = GetAddressResult()
    }

    fun resetRemoveAddressResult() {
        _removeAddressResult.value = RemoveAddressResult(loading = false)
    }

    fun resetUpdateAddressResult() {
        _updateAddressResult.value = UpdateAddressResult(loading = false)
    }

    fun setDefaultAddress(isDefault: Boolean) {
        _setDefaultAddress.value = isDefault
    }

    /**
     * Calling with no argument clears the selection, so the next getAddress can pick the default
     * or first address again.
     */
    fun setSelectedAddress(addressId: String? = null) {
        selectedAddressId.value = addressId
    }

    /**
     * Update current existed address. If it is marked as default, the current default address is unset first.
     * After update, [getAddress] is called to refresh the address list.
     */
    fun updateAddress(addressId: String, addressInfo: Parts) {
        if (!isSubscriberIdExist()) {
            ToastManager.showToastText("subscriber id is not exist!")
            return
        }

        //1.Get default part or default address id
        val addressMap = getAddressResult.value?.addressMap ?: mapOf()
        val newDefaultAddrParts = if (addressInfo.default) addressMap.values.find { it.default == true } else null
        // The takeIf skips the unset step when the edited address is itself the current default.
        // Example: with a as the default, updating a with default true sends one request, while
        // updating b with default true first unsets a.
        val newDefaultAddrId = newDefaultAddrParts?.let { addressMap.findKeyByValue(it) as String? }?.takeIf { it != addressId }

        viewModelScope.launch {
            _updateAddressResult.value = UpdateAddressResult(loading = true)

            //2.Unset default address
            if (newDefaultAddrId != null) {
                val updateDefaultAddrResult = addressDomainManager.updateAddress(UpdateAddressParams(
                    id = newDefaultAddrId,
                    parts = newDefaultAddrParts!!.copy(default = false),
                    target_id = UserSession.user?.subscriberId ?: ""
                ))
                if (updateDefaultAddrResult.error != null) {
                    _updateAddressResult.value = UpdateAddressResult(error = updateDefaultAddrResult.error)
                    return@launch
                }
            }

            //3.Update current address
            val subscriberId = UserSession.user?.subscriberId ?: ""
            // addressInfo is sent whole as the new content of addressId.
            addressDomainManager.updateAddress(UpdateAddressParams(
                id = addressId,
                parts = addressInfo,
                target_id = subscriberId
            )).also { result ->
                when (result.error) {
                    null -> result.value.let {
                        _updateAddressResult.value = UpdateAddressResult(success = true)
                        getAddress()
                    }
                    else -> {
                        _updateAddressResult.value = UpdateAddressResult(error = result.error)
                    }
                }
            }
        }
    }

    /**
     * Sets a new form object and notifies observers; mutating the current object in place, as
     * BottomAddressFragment does, does not notify them.
     */
    fun updateEditAddress(editAddress: EditAddress?) {
        _editAddress.value = editAddress
    }

    fun updateSaveToBookChecked(checked: Boolean) {
        _isSaveToBookChecked.value = checked
    }

    fun updateTemporaryAddress(part: Parts?) {
        temporaryAddress = part
        // remove temporary option from selected address,
        // if temporary address has set to null and it's previously selected
        if (selectedAddressId.value == TEMPORARY_ADDRESS_ID && temporaryAddress == null) {
            selectedAddressId.value = null
        }
    }
}
