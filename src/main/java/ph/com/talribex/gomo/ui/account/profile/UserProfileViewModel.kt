/*
 * Holds the editable fields of a user-profile screen as LiveData, validates them, and saves
 * changes through the user repository. Setters store a field, and the name setters also re-run a
 * validator that publishes a validity flag for that field. save() checks the required fields,
 * skips the network when nothing differs from UserSession.currentUser, then calls updateUser,
 * calls updateNotificationInfo if the email changed, and reloads the user. Outcomes reach the UI
 * as OneTimeEvent values on updateUserInfoResult and userStatus, with isLoading set around the
 * network work.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.CredentialValidator
import app.datetime.OneTimeEvent
import app.data.PreferenceDomainManager
import auth.AuthDomainManager
import app.user.UserRepository
import app.di.UserSession
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import java.util.Date
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.login.UserStatus
import ph.com.talribex.gomo.ui.login.mapToUser
import ph.com.talribex.gomo.ui.login.mapToUserStatus
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams
import ph.com.talribex.model.user.response.UpdateUserParams

/**
 * The preference manager is only passed to UserSession.saveUser, so the reloaded user is persisted
 * along with the session.
 */
class UserProfileViewModel(private val userDomainManager: UserRepository,
                           private val authDomainManager: AuthDomainManager,
                           private val preferenceDomainManager: PreferenceDomainManager) : ViewModel() {
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _firstName: MutableLiveData<String> = MutableLiveData("")
    val firstName: LiveData<String> get() = _firstName

    private val _lastName: MutableLiveData<String> = MutableLiveData("")
    val lastName: LiveData<String> get() = _lastName

    private val _nickName: MutableLiveData<String> = MutableLiveData("")
    val nickName: LiveData<String> get() = _nickName

    private val _nationality: MutableLiveData<String> = MutableLiveData("")
    val nationality: LiveData<String> get() = _nationality

    /**
     * Starts with no value. In save's unchanged check, its epoch milliseconds are compared as a
     * string with the session birthday, so Date(0) compares as "0".
     */
    private val _birthday: MutableLiveData<Date> = MutableLiveData()
    val birthday: LiveData<Date> get() = _birthday

    /**
     * Null until chosen. Its text is both compared with the session gender and sent as the
     * update's gender, so an unset gender is sent as null.
     */
    private val _gender: MutableLiveData<Gender?> = MutableLiveData()
    val gender: LiveData<Gender?> get() = _gender

    private val _emailAddress: MutableLiveData<String> = MutableLiveData("")
    val emailAddress: LiveData<String> get() = _emailAddress

    /**
     * Only validateEmailAddress computes this flag. updateEmailAddress resets it to true, which
     * hides any earlier error while the user edits.
     */
    private val _isEmailValid: MutableLiveData<Boolean> = MutableLiveData()
    val isEmailValid: LiveData<Boolean> get() = _isEmailValid

    private val _isConfirmFirstNameValid: MutableLiveData<Boolean> = MutableLiveData()
    val isConfirmFirstNameValid: LiveData<Boolean> get() = _isConfirmFirstNameValid

    private val _isConfirmLastNameValid: MutableLiveData<Boolean> = MutableLiveData()
    val isConfirmLastNameValid: LiveData<Boolean> get() = _isConfirmLastNameValid

    private val _isConfirmNickNameValid: MutableLiveData<Boolean> = MutableLiveData()
    val isConfirmNickNameValid: LiveData<Boolean> get() = _isConfirmNickNameValid

    /**
     * Failed is emitted if either network call errors. Success is emitted only on the
     * changed-email path.
     */
    private val _updateUserInfoResult: MutableLiveData<OneTimeEvent<UpdateUserInfoResult>> = MutableLiveData()
    val updateUserInfoResult: LiveData<OneTimeEvent<UpdateUserInfoResult>> = _updateUserInfoResult

    private val _userStatus: MutableLiveData<OneTimeEvent<UserStatus>> = MutableLiveData()
    val userStatus: LiveData<OneTimeEvent<UserStatus>> = _userStatus


    /**
     * Looks up the session user's id, or an empty string when there is no session user. On error
     * it clears loading and emits GET_INFO_FAILED. Otherwise it maps the response to a user,
     * stores it in UserSession and emits that user's derived status. It sets LiveData values
     * directly, so it relies on the main-thread viewModelScope that save launches it from.
     */
    private suspend fun getUserInfo() {

        val getUserInfoResult = userDomainManager.getUserInfo(
                GetUserInfoParams(target_id = UserSession.currentUser?.userId ?: ""))
        if (getUserInfoResult.error != null) {

            val error = getUserInfoResult.error as GeneralError

            _isLoading.value = false
            _userStatus.value = OneTimeEvent(UserStatus.GET_INFO_FAILED)
            return
        }
        // Handle successful result here
        val getUserInfoResponse = getUserInfoResult.value
        _isLoading.value = false
        val user = getUserInfoResponse.mapToUser()
        UserSession.saveUser(preferenceDomainManager, user)

        _userStatus.value = OneTimeEvent(user.mapToUserStatus())

    }

    /**
     * Each check shows a toast or sets a flag and stops at the first failure. Because of that,
     * later fields' validity flags are not refreshed on that call.
     */
    fun save() {
        if (_firstName.value.isNullOrEmpty()) {
            ToastManager.showToastText("First name is empty")
            return
        }

        if (_lastName.value.isNullOrEmpty()) {
            ToastManager.showToastText("Last name is empty")
            return
        }

        if (_emailAddress.value.isNullOrEmpty()) {
            ToastManager.showToastText("Email Address is empty")
            return
        }

        // These validators also publish their flags, so a failed save shows the inline error for
        // the first invalid name.
        if (!isFirstNameValid()) {
            return
        }

        if (!isLastNameValid()) {
            return
        }

        if (!isNickNameValid()) {
            return
        }

        val user = UserSession.currentUser

        // If the user only changed the nickname from "Jo" to "Joe", this check fails and the
        // update proceeds. If every field matches, SUCCESS is emitted with no network call. With
        // no session user the first comparison already fails, because firstName is non-empty at
        // this point.
        if (firstName.value == user?.firstName &&
                lastName.value == user?.lastName &&
                nickName.value == user?.nickName &&
                gender.value?.text == user?.gender &&
                emailAddress.value == user?.email &&
                birthday.value?.time?.toString() == user?.birthday &&
                nationality.value == user?.nationality) {
            _userStatus.value = OneTimeEvent(UserStatus.SUCCESS)
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            // The email is not part of this request. A changed email is sent separately below as a
            // notification identifier.
            val updateUserInfoResult = userDomainManager.updateUser(UpdateUserParams(
                target_id = UserSession.currentUser?.userId ?: "",
                first_name = _firstName.value,
                last_name = _lastName.value,
                nick_name = _nickName.value,
                nationality = _nationality.value,
                gender = _gender.value?.text,
                birthday = _birthday.value?.time,
            ))


            if (updateUserInfoResult.error != null) {

                val error = updateUserInfoResult.error as GeneralError

                _isLoading.value = false
                _updateUserInfoResult.value = OneTimeEvent(UpdateUserInfoResult.Failed)
                return@launch
            }
            // Handle successful result here
            val updateUserInfoResponse = updateUserInfoResult.value

            // This compares against the session user before getUserInfo reloads it, so it sees the
            // email as it was before saving.
            if (emailAddress.value != UserSession.currentUser?.email) {

                // isLoading is already true from the launch above, and it stays set through the
                // second call.
                _isLoading.value = true

                val updateNotificationInfoResult = userDomainManager.updateNotificationInfo(
                        UpdateNotificationInfoParams(
                                target_id = UserSession.currentUser?.userId ?: "",
                                notification_identifier = emailAddress.value
                                        ?: "",
                                notification_identifier_type = "email"
                        ))


                if (updateNotificationInfoResult.error != null) {

                    val error = updateNotificationInfoResult.error as GeneralError

                    _isLoading.value = false
                    _updateUserInfoResult.value = OneTimeEvent(UpdateUserInfoResult.Failed)
                    return@launch
                }
                // Handle successful result here
                val updateNotificationInfoResponse = updateNotificationInfoResult.value


                // Success is emitted before the reload. The UI can therefore see Success followed
                // by a userStatus event, which may be GET_INFO_FAILED.
                _updateUserInfoResult.value = OneTimeEvent(UpdateUserInfoResult.Success)

                getUserInfo()

                return@launch
            }

            // When the email is unchanged, no updateUserInfoResult is emitted. The outcome arrives
            // only through userStatus, and getUserInfo also clears isLoading.
            getUserInfo()


        }
    }

    /**
     * Passes the current value to CredentialValidator, then publishes and returns the result. save
     * and updateFirstName share it.
     */
    private fun isFirstNameValid(): Boolean {
        val isValid = CredentialValidator.isValidName(_firstName.value)
        _isConfirmFirstNameValid.value = isValid
        return isValid
    }

    private fun isLastNameValid(): Boolean {
        val isValid = CredentialValidator.isValidName(_lastName.value)
        _isConfirmLastNameValid.value = isValid
        return isValid
    }

    /**
     * save does not call this. It runs only when the UI invokes it, for example when leaving the
     * email field.
     */
    fun validateEmailAddress(): Boolean {
        val isValid = CredentialValidator.isValidEmail(_emailAddress.value)
        _isEmailValid.value = isValid
        return isValid
    }

    fun isNickNameValid(): Boolean {
        val isValid = CredentialValidator.isValidName(_nickName.value)
        _isConfirmNickNameValid.value = isValid
        return isValid
    }


    fun updateBirthday(value: Date?) {
        _birthday.value = value
    }
    /**
     * The email is not checked here. Setting the flag to true clears any shown error until
     * validateEmailAddress runs again.
     */
    fun updateEmailAddress(value: String) {
        _emailAddress.value = value
        _isEmailValid.value = true
    }

    /**
     * Validates on every change, so the first-name error flag follows the text as it is typed.
     */
    fun updateFirstName(value: String) {
        _firstName.value = value
        isFirstNameValid()
    }
    fun updateGender(value: Gender?) {
        _gender.value = value
    }
    /**
     * Like updateFirstName, this re-checks the value on every change and updates the last-name
     * flag.
     */
    fun updateLastName(value: String) {
        _lastName.value = value
        isLastNameValid()
    }
    fun updateNationality(value: String) {
        _nationality.value = value
    }
    /**
     * The nickname is validated on every change even though save does not require it to be
     * non-empty.
     */
    fun updateNickName(value: String) {
        _nickName.value = value
        isNickNameValid()
    }
}
