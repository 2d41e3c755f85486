/*
 * Holds the fields of the SIM application form as LiveData, so a screen can observe them and
 * change them through the update functions. Each field pairs a private MutableLiveData with a
 * public read-only LiveData view, which means writes go only through the matching update call.
 * Text fields start as "", while birthday and gender have no value until they are updated.
 * generatePortInSummary reads the current values at the moment it is called, so it reflects only
 * updates made before that call.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.datetime.DateFormatter
import app.datetime.DateFormatPattern
import java.util.Date
import ph.com.talribex.model.porting.domain.PortInSummary

class FillApplicationInfoViewModel : ViewModel() {
  private val _city: MutableLiveData<String> = MutableLiveData("")

  private val _barangay: MutableLiveData<String> = MutableLiveData("")

  /**
   * There is no initial value, so birthday.value stays null until updateBirthday runs.
   */
  private val _birthday: MutableLiveData<Date> = MutableLiveData()

  private val _emailAddress: MutableLiveData<String> = MutableLiveData("")

  private val _firstName: MutableLiveData<String> = MutableLiveData("")

  /**
   * Gender also starts unset, and the summary then uses "" for gender.
   */
  private val _gender: MutableLiveData<Gender> = MutableLiveData()

  private val _lastName: MutableLiveData<String> = MutableLiveData("")

  private val _mobileNumber: MutableLiveData<String> = MutableLiveData("")

  private val _province: MutableLiveData<String> = MutableLiveData("")

  private val _usc: MutableLiveData<String> = MutableLiveData("")

  val barangay: LiveData<String> = _barangay

  val birthday: LiveData<Date> = _birthday

  val city: LiveData<String> = _city

  val emailAddress: LiveData<String> = _emailAddress

  val firstName: LiveData<String> = _firstName

  val gender: LiveData<Gender> = _gender

  val lastName: LiveData<String> = _lastName

  val mobileNumber: LiveData<String> = _mobileNumber

  val province: LiveData<String> = _province

  val usc: LiveData<String> = _usc

  /**
   * Missing text values become "", so only birthday can depend on a null input. Null birthday is
   * passed straight to DateFormatter. City, barangay and province are not included in the summary.
   */
  fun generatePortInSummary(): PortInSummary = PortInSummary(
      usc = usc.value ?: "",
              firstName = firstName.value ?: "",
              lastName = lastName.value ?: "",
              email = emailAddress.value ?: "",
              number = mobileNumber.value ?: "",
              birthday = DateFormatter.format(
                  birthday.value?.time,
                  DateFormatPattern.SlashDatePattern.INSTANCE,
                  null
              ),
              gender = gender.value?.text ?: ""
          )

  /**
   * Like every update function here, this assigns value directly, which LiveData allows only on
   * the main thread.
   */
  fun updateBarangay(`value`: String) {
    _barangay.value = value
  }

  fun updateBirthday(`value`: Date) {
    _birthday.value = value
  }

  fun updateCity(`value`: String) {
    _city.value = value
  }

  fun updateEmailAddress(`value`: String) {
    _emailAddress.value = value
  }

  fun updateFirstName(`value`: String) {
    _firstName.value = value
  }

  fun updateGender(`value`: Gender) {
    _gender.value = value
  }

  fun updateLastName(`value`: String) {
    _lastName.value = value
  }

  fun updateMobileNumber(`value`: String) {
    _mobileNumber.value = value
  }

  fun updateProvince(`value`: String) {
    _province.value = value
  }

  fun updateUsc(`value`: String) {
    _usc.value = value
  }
}
