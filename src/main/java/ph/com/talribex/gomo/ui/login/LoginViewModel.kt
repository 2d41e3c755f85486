package ph.com.talribex.gomo.ui.login

import ph.com.talribex.model.user.response.GetUserInfoResponse
import util.findKeyByValue

/**
 * Missing user_info gives an empty userId, false for both flags and null elsewhere; only
 * is_ekyc_completed == 3 counts as verified.
 */
fun GetUserInfoResponse.mapToUser() = User(
    userId = user_info?.user_id ?: "",
    isEmailVerified = user_info?.notification_identifiers?.find { it.identifier_type == "email" }?.verified == true,
    emailAddress = user_info?.notification_identifiers?.find { it.identifier_type == "email" }?.identifier,
    firstName = user_info?.properties?.first_name,
    lastName = user_info?.properties?.last_name,
    nickname = user_info?.properties?.nick_name,
    nationality = user_info?.properties?.nationality,
    gender = user_info?.properties?.gender,
    birthday = user_info?.properties?.birthday?.toString(),
    accountId = user_info?.owned_resources?.findKeyByValue(2),
    subscriberId = user_info?.owned_resources?.findKeyByValue(1),
    msisdn = user_info?.notification_identifiers?.find { it.identifier_type == "msisdn" }?.identifier,
    isUserInfoVerified = user_info?.flags?.is_ekyc_completed == 3,
)

/**
 * Checks run in order: a user with no verified email is UNVERIFIED even when account and
 * subscriber ids are also missing.
 */
fun User.mapToUserStatus() = when {
    isEmailVerified == false -> UserStatus.UNVERIFIED
    accountId == null -> UserStatus.NO_ACCOUNT
    subscriberId == null -> UserStatus.NO_SUBSCRIBER
    else -> UserStatus.SUCCESS
}
