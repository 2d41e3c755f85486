/*
 * Declares Retrofit endpoints for user data, each a suspend POST under api/v3/user relative to the
 * client's base URL. Every call takes a per-request header map and a body object that the
 * configured converter serializes. Results come wrapped in Response, so callers must check the
 * status and read the body themselves.
 */
package app.user.network

import ph.com.talribex.model.user.GetSubscriberParams
import ph.com.talribex.model.user.GetSubscriberResponse
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.GetUserInfoResponse
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams
import ph.com.talribex.model.user.response.UpdateNotificationInfoResponse
import ph.com.talribex.model.user.response.UpdateSecretParams
import ph.com.talribex.model.user.response.UpdateUserParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UserApi {

  @POST("api/v3/user/get_user")
  suspend fun getUserInfo(
    @HeaderMap headers: Map<String, String?>,
    @Body getUserInfoParams: GetUserInfoParams
  ): Response<GetUserInfoResponse>

  /**
   * The body type is Any, so no response shape is fixed here.
   */
  @POST("api/v3/user/update_info")
  suspend fun updateUserInfo(
    @HeaderMap headers: Map<String, String?>,
    @Body updateUserParams: UpdateUserParams
  ): Response<Any>

  @POST("api/v3/user/get_subscriber")
  suspend fun getSubscriber(
    @HeaderMap headers: Map<String, String?>,
    @Body getSubscriberParams: GetSubscriberParams
  ): Response<GetSubscriberResponse>

  @POST("api/v3/user/update_notification_info")
  suspend fun updateNotificationInfo(
    @HeaderMap headers: Map<String, String?>,
    @Body updateNotificationInfoParams: UpdateNotificationInfoParams
  ): Response<UpdateNotificationInfoResponse>

  /**
   * Like updateUserInfo, this returns an untyped body.
   */
  @POST("api/v3/user/update_secret")
  suspend fun updateSecret(
    @HeaderMap headers: Map<String, String?>,
    @Body updateSecretParams: UpdateSecretParams
  ): Response<Any>

  /**
   * Uses the same params and response types as updateNotificationInfo but posts to a separate
   * path.
   */
  @POST("api/v3/user/update_push_token")
  suspend fun updatePushToken(
    @HeaderMap headers: Map<String, String?>,
    @Body updateNotificationInfoParams: UpdateNotificationInfoParams
  ): Response<UpdateNotificationInfoResponse>

}
