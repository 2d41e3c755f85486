/*
 * Closed set of singleton failure cases for fetching a subscriber, so a when over them can be
 * exhaustive.
 */
package ph.com.talribex.common.errors.user

sealed class GetSubscriberError {

    object SubscriberIdNotProvided : GetSubscriberError()

    object SubscriberInfoNotFound : GetSubscriberError()

    object NoInternet : GetSubscriberError()

    object Timeout : GetSubscriberError()

    object General : GetSubscriberError()
}
